/*
 * Presenter that builds a CardModel from the content text with the most recently added
 * CardFactory, copies the card's fields into Card content, hands the card to the CardCallback and
 * then validates. Validation uses the TextValidator when dividers are disabled or the card is not
 * validated; otherwise it uses the card's note text and title rules. The resulting messages reach
 * listeners as in the base class.
 */
package cards.presenter

import cards.content.CardContent
import cards.model.CardFactory
import app.card.CardModel
import validation.NoteTextRule
import validation.NoteTitleRule
import validation.TextValidator
import validation.ValidationRule2

class DividerPresenter(
    id: Int,
    validator: TextValidator,
    private val listener: CardCallback?,
    private val divider: String?
) : CardPresenter(id, validator) {
    /**
     * Factories are inserted at index 0, so currentCard always uses the latest one added.
     */
    private val cards = ArrayList<CardFactory>()

    /**
     * When true, validation always goes through the TextValidator instead of the card's own rules.
     */
    private var dividersDisabled = false

    // Works on the current content text with the divider removed; the argument is not used.
    override fun transform(content: String?): String =
        currentState.content?.text?.replace(
            divider ?: " ",
            ""
        ) ?: ""

    /**
     * Validates the current content with the divider removed, for example "12-34" with divider "-"
     * becomes "1234"; in the rule branch, each failing rule adds its message, so only a failed
     * title rule gives one message.
     */
    private fun cardLines(card: CardModel): List<String> = card.run {
        transform(currentState.content?.text).let {
            when {
                dividersDisabled || !isValidated -> validator.validate(it)
                else ->
                    listOf<ValidationRule2>(
                        NoteTextRule(text),
                        NoteTitleRule(title)
                    ).mapNotNull { rc ->
                        if (!rc.isValid(it)) rc.message() else null
                    }
            }
        }
    }

    // Copies the card's fields into the content when it can hold them.
    private fun applyCard(card: CardModel) {
        (currentState.content as? CardContent.Card)?.run {
            heading = card.heading
            hint = card.hint
            detail = card.detail
            text = card.text
            footer = card.footer
        }
    }

    private fun buildState(card: CardModel): List<String> = card.run {
        when {
            // Same empty-text rule as the base class, but checked against the state that applyCard
            // has already updated.
            currentState.content?.text.isNullOrEmpty() && !currentState.isDisabled -> emptyList<String>()
            currentState.isValidationEnabled -> cardLines(this)
            else -> emptyList<String>()
        }
    }

    /**
     * With no factory added, a default CardModel is used.
     */
    private fun currentCard(): CardModel =
        if (cards.size > 0) cards[0].create(currentState.content?.text) else CardModel()

    /**
     * applyCard runs before validation, and it may replace the content text with the card's text,
     * which is then what gets validated.
     */
    override fun run() = currentCard().let { card ->
        applyCard(card)
        listener?.onCard(card)
        buildState(card).apply {
            currentState.isEmpty = isEmpty()
            currentState.lines = this
        }
        notifyListeners(currentState)
    }

    fun addCardFactory(factory: CardFactory?) {
        // A null factory is ignored.
        factory?.apply {
            cards.add(0, this)
        }
    }

    fun setDividersDisabled(disable: Boolean) {
        dividersDisabled = disable
    }

    fun interface CardCallback {
        fun onCard(card: CardModel)
    }
}
