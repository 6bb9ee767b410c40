/*
 * Card presenter that passes content through as is, with null becoming empty.
 */
package cards.presenter

import validation.TextValidator

class PassthroughPresenter(id: Int, validator: TextValidator) : CardPresenter(id, validator) {
    override fun transform(content: String?) = content ?: ""
}
