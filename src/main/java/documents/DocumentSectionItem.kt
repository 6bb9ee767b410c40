/*
 * One list row, either a header or a document, tagged with a status and a view type.
 */
package documents

import app.documents6.DocumentStatus

internal class DocumentSectionItem(
    val header: DocumentSectionHeader? = null,
    val document: DocumentUiModel? = null,
    val status: DocumentStatus,
    val viewType: Int,
) {
    companion object {
        /**
         * These are the values that DocumentSectionAdapter switches on.
         */
        const val TYPE_HEADER = 1
        const val TYPE_ITEM = 2
    }
}
