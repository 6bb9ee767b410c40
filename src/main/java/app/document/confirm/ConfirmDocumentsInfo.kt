package app.document.confirm

class ConfirmDocumentsInfo(
        var editable: Boolean,
        val documentModels: List<DocumentSection>
) {

    fun hasEditableDocuments(): Boolean {
        return documentModels.any { it.hasFilledField() }
    }

    /**
     * editable is a var, so equality and the hash change if it is mutated while the model sits in
     * a hashed collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmDocumentsInfo) return false

        if (editable != other.editable) return false
        if (documentModels != other.documentModels) return false

        return true
    }

    override fun hashCode(): Int {
        // The Boolean maps to 1 or 0 before the 31-based combining.
        var result = if (editable) 1 else 0
        result = 31 * result + documentModels.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfirmDocumentsInfo(editable=$editable, documentModels=$documentModels)"
    }
}
