/*
 * Describes a document section heading by its description text and a count.
 */
package documents

internal class DocumentSectionHeader(
    val description: String,
    val count: Int,
)
