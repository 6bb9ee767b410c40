/*
 * Card presenter that validates content unchanged, turning null into an empty string.
 */
package cards.presenter

import validation.TextValidator

class NullSafePresenter(
    id: Int,
    validator: TextValidator
) : CardPresenter(id, validator) {
    override fun transform(content: String?): String = content ?: ""
}
