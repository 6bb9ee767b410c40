package validationmapping

import us.cylevik.client.response.ValidationType
import us.cylevik.common.model.validation.ValidationTypeUi

/**
 * Both enums hold the same constants, so each maps to its namesake.
 */
fun ValidationType.toValidationTypeUi(): ValidationTypeUi = ValidationTypeUi.valueOf(name)
