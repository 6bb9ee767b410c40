package app.validation

import android.os.Parcelable
import com.teltanix.driver.R
import app.driver.profile2.ResourceFormatter
import app.extensions2.matchesValidation
import us.cylevik.common.model.validation.ValidationRuleUi
import app.upload.fileTypes.SupportedFileTypes

class FileAndFieldValidator(private val resources: ResourceFormatter) {
    fun validateFileExtension(fileExtension: String?): ValidationResult {
        val errorMessage = resources.getString(R.string.error_wrong_file_type)
        // A null extension gets the same wrong-type message as an unsupported one.
        if (fileExtension == null) return ValidationResult.Error(errorMessage)
        // The match is exact string equality, with no case folding here.
        if (!SupportedFileTypes.allExtensions.contains(fileExtension)) return ValidationResult.Error(errorMessage)
        return ValidationResult.Valid
    }

    fun validateFileSize(bytes: ByteArray?): ValidationResult {
        // Null and zero-length input both fail before the size check.
        if (bytes == null || bytes.isEmpty())
            return ValidationResult.Error(resources.getString(R.string.cannot_process_file))
        // 25 MiB
        if (bytes.size > 26214400)
            return ValidationResult.Error(resources.getString(R.string.file_too_large))
        return ValidationResult.Valid
    }

    /**
     * @return Returns validation state according to PDF limit
     * @param fileKey is an identifier of file
     * @param fileExtension is an extension of given file, e.g. "pdf"; may be null
     * @param existingExtensions it is the map of fileIdentifiers with their extensions of existing files
     * if the fileKey is already present in this map as a pdf, then it will not count into the "limit"
     */
    fun validatePdfLimit(
        fileKey: Parcelable,
        fileExtension: String?,
        existingExtensions: Map<Parcelable, String>
    ): ValidationResult {
        // Replacing a file already stored as "pdf" leaves the count unchanged, so it always
        // passes.
        if (existingExtensions[fileKey] == "pdf") return ValidationResult.Valid
        val numOfPdfs = existingExtensions.count { it.value == "pdf" }
        // At most one pdf is allowed. If another key already holds one, a new pdf fails, while
        // other extensions always pass.
        if (fileExtension == "pdf" && numOfPdfs >= 1) {
            return ValidationResult.Error(resources.getString(R.string.too_many_pdfs_error))
        }
        return ValidationResult.Valid
    }

    fun validateField(inputText: String, label: String, rules: List<ValidationRuleUi>?): ValidationResult {
        val isBlank = inputText.isBlank()
        // Blank input fails here first, so the rules never see it.
        if (isBlank) return ValidationResult.Error(resources.getString(R.string.field_name_cannot_be_blank, label))
        if (rules.isNullOrEmpty()) return ValidationResult.Valid
        // The first failing rule's message is returned, and later rules are skipped.
        rules.forEach { rule ->
            if (!inputText.matchesValidation(rule.type, rule.value)) {
                return ValidationResult.Error(rule.message.orEmpty())
            }
        }
        return ValidationResult.Valid
    }
}
