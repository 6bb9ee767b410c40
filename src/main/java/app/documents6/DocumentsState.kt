/*
 * Represents the documents list's alternative states: loaded section items, loading, empty, or an
 * error carrying a message.
 */
package app.documents6

import documents.DocumentSectionItem

internal sealed interface DocumentsState {
    class ItemsState(val items: List<DocumentSectionItem>) : DocumentsState
    object LoadingState : DocumentsState
    object EmptyState : DocumentsState
    class ErrorState(val message: String) : DocumentsState
}
