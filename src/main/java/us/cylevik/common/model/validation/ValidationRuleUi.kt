package us.cylevik.common.model.validation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One rule a form field must meet, with the message shown when it does not.
 */
@Parcelize
data class ValidationRuleUi(
    val type: ValidationTypeUi,
    val value: String,
    val message: String?
) : Parcelable
