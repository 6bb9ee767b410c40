/*
 * Turns a documents-summary response into a read-only confirmation form. toSections maps each
 * DocumentSummary to a DocumentSection through getDocumentSectionModel, and that maps each data
 * field to an edit-text model through mapLabelInfoEditTextModel. The field's DataFieldType then
 * picks the keyboard input type and the input filters. A missing string becomes empty, a missing
 * list becomes empty, and a missing type is treated as STRING.
 */
package driver.documents

import android.text.InputFilter
import android.text.InputType
import app.document.confirm.ConfirmDocumentsInfo
import app.document.confirm.DocumentSection
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel
import us.cylevik.client.response.driverSignUp.documents.DataFieldType
import us.cylevik.client.response.driverSignUp.documents.DocumentDataField
import us.cylevik.client.response.driverSignUp.documents.DocumentSummary
import us.cylevik.client.response.driverSignUp.documents.DocumentsSummaryResponse

object DocumentFormMapper {

    /**
     * Builds one field model: key feeds the first argument and title the second, and the fourth
     * argument is always false. The third positional argument carries dataField.value, while the
     * named placeHolder argument gets dataField.placeholder, a separate field.
     */
    private fun mapLabelInfoEditTextModel(dataField: DocumentDataField): DocumentInfoEditTextModel {
        val label = dataField.key ?: ""
        val fieldKey = dataField.title ?: ""
        val placeHolder = dataField.value ?: ""
        val fieldType = dataField.type ?: DataFieldType.STRING
        val inputType = getInputTypeFromFieldType(fieldType)
        val inputFilters = getInputFilterFromFieldType(fieldType)
        return DocumentInfoEditTextModel(
            label,
            fieldKey,
            placeHolder,
            false,
            inputType = inputType,
            filters = inputFilters,
            rules = dataField.rules,
            placeHolder = dataField.placeholder
        )
    }

    /**
     * Each type maps to a one-element filter array. The when is used as an expression with no else
     * branch, so a new DataFieldType has to be mapped here and in getInputTypeFromFieldType.
     */
    private fun getInputFilterFromFieldType(fieldType: DataFieldType): Array<InputFilter> {
        return when (fieldType) {
            DataFieldType.STRING -> {
                arrayOf(DocumentInfoEditTextModel.StringInputFilter)
            }

            DataFieldType.DATE -> {
                arrayOf(DocumentInfoEditTextModel.DateInputFilter)
            }

            DataFieldType.YEAR -> arrayOf(DocumentInfoEditTextModel.YearInputFilter)
        }
    }

    private fun getInputTypeFromFieldType(fieldType: DataFieldType): Int {
        return when (fieldType) {
            DataFieldType.STRING -> InputType.TYPE_CLASS_TEXT
            // Class and variation flags are combined bitwise, for example TYPE_CLASS_DATETIME
            // (0x4) or TYPE_DATETIME_VARIATION_DATE (0x10) gives 0x14.
            DataFieldType.DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            DataFieldType.YEAR -> InputType.TYPE_CLASS_NUMBER
        }
    }

    private fun getDocumentSectionModel(dataModel: DocumentSummary): DocumentSection {
        val label = dataModel.sectionKey ?: ""
        val fieldKey = dataModel.sectionTitle ?: ""
        val fields = dataModel.dataFields ?: listOf()
        val dataFieldModel = fields.map { mapLabelInfoEditTextModel(it) }
        return DocumentSection(label, fieldKey, dataFieldModel)
    }

    /**
     * Returns null only for a null response. A response whose documentsSummary is null yields an
     * info with no sections, and editable is always false.
     */
    fun toSections(dataModel: DocumentsSummaryResponse?): ConfirmDocumentsInfo? {
        if (dataModel == null) return null
        val summary = (dataModel.documentsSummary ?: listOf())
        return ConfirmDocumentsInfo(editable = false, documentModels = summary.map {
            getDocumentSectionModel(
                it
            )
        })
    }
}
