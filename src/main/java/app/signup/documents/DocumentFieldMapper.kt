/*
 * Turns server-described data fields for one document type into the model for the manual document
 * entry screen. toSingleDocumentInfoModel maps each field through toEditTextModel, which picks the
 * keyboard input type and the input filter from the field's type. The title comes from the
 * document type fixed at construction.
 */
package app.signup.documents

import android.text.InputFilter
import android.text.InputType
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel
import com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.model.SingleDocumentInfoModel
import us.cylevik.client.response.driverSignUp.documents.DataFieldType
import us.cylevik.client.response.driverSignUp.documents.DocumentDataField

class DocumentFieldMapper(private val documentType: DocumentTypeUi) {

    /**
     * The when has no else branch, so a new DocumentTypeUi value will not compile until it gets a
     * title here.
     */
    fun titleResId() = when(documentType) {
        DocumentTypeUi.DRIVERS_LICENSE -> R.string.drivers_license
        DocumentTypeUi.VEHICLE_REGISTRATION -> R.string.vehicle_registration
        DocumentTypeUi.VEHICLE_INSURANCE -> R.string.vehicle_insurance
    }

    fun inputTypeFor(
        fieldType: DataFieldType
    ) = when (fieldType) {
        DataFieldType.STRING -> InputType.TYPE_CLASS_TEXT
        DataFieldType.YEAR -> InputType.TYPE_CLASS_NUMBER
        // Bitwise or combines the datetime class with the date variation, so the keyboard offers
        // date entry.
        DataFieldType.DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
    }

    /**
     * Each call returns a new one-element array holding the filter object for that field type.
     */
    fun inputFiltersFor(fieldType: DataFieldType): Array<InputFilter> = when(fieldType) {
        DataFieldType.STRING -> arrayOf<InputFilter>(DocumentInfoEditTextModel.StringInputFilter)
        DataFieldType.DATE -> arrayOf<InputFilter>(DocumentInfoEditTextModel.DateInputFilter)
        DataFieldType.YEAR -> arrayOf<InputFilter>(DocumentInfoEditTextModel.YearInputFilter)
    }

    /**
     * A null key, title or value becomes empty text. A field with no type is treated as STRING for
     * both the input type and the filters, and every field is editable.
     */
    fun toEditTextModel(dataField: DocumentDataField) = DocumentInfoEditTextModel(
        key = dataField.key.orEmpty(),
        label = dataField.title.orEmpty(),
        text = dataField.value.orEmpty(),
        editable = true,
        inputType = inputTypeFor(dataField.type ?: DataFieldType.STRING),
        filters = inputFiltersFor(dataField.type ?: DataFieldType.STRING),
        rules = dataField.rules
    )

    /**
     * Keeps field order: editTextModels follows dataModel one to one, and an empty list gives a
     * model with no edit texts.
     */
    fun toSingleDocumentInfoModel(
        dataModel: List<DocumentDataField>
    ): SingleDocumentInfoModel = SingleDocumentInfoModel(
        docType = documentType,
        documentName = titleResId(),
        editTextModels = dataModel.map { documentField ->
            toEditTextModel(documentField)
        })
}
