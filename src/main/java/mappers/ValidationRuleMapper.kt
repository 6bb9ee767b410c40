package mappers

import us.cylevik.client.response.ValidationRule
import us.cylevik.common.model.validation.ValidationRuleUi
import us.cylevik.common.model.validation.ValidationTypeUi

/**
 * The UI form of an API validation rule; both rule types hold the same constants.
 */
fun ValidationRule.toUi(): ValidationRuleUi =
    ValidationRuleUi(ValidationTypeUi.valueOf(type.name), value, message)
