/*
 * Card presenter that validates trimmed content; missing content is treated as an empty string.
 */
package cards.presenter

import validation.TextValidator

class TrimmedPresenter(id: Int, validator: TextValidator) : CardPresenter(id, validator) {
    override fun transform(content: String?) =
        content?.trim()?.let {
            it.toString()
        } ?: ""
}
