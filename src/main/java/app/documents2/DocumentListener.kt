/*
 * Callback contract for receiving a changed document entry as a ReferrerEntry.
 */
package app.documents2

import syvaVio.ReferrerEntry

interface DocumentListener {

    fun onDocumentChanged(documentEntry: ReferrerEntry)
}
