package app.document.confirm

import app.extensions2.isBlankText
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel

class DocumentSection(
        val sectionKey: String,
        val sectionName: String,
        val editTextModels: List<DocumentInfoEditTextModel>
) {
    fun hasFilledField(): Boolean {
        return editTextModels.any { it.text.isBlankText() }
    }

    /**
     * Value equality over all three fields. editTextModels is compared element by element, so the
     * item equals applies.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentSection) return false
        if (sectionKey != other.sectionKey) return false
        if (sectionName != other.sectionName) return false
        if (editTextModels != other.editTextModels) return false
        return true
    }

    override fun hashCode(): Int {
        // Combined as ((31·h(sectionKey)) + h(sectionName))·31 + h(editTextModels), matching the
        // field order in equals.
        var result = sectionKey.hashCode()
        result = 31 * result + sectionName.hashCode()
        result = 31 * result + editTextModels.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentSection(sectionKey=$sectionKey, " +
                "sectionName=$sectionName, editTextModels=$editTextModels)"
    }
}
