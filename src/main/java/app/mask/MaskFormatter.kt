package app.mask

import card.CardType

/**
 * Picks the mask for a card; the base implementation returns [mask] unchanged
 */
open class MaskFormatter {
    /**
     * Not open; subclasses can change the result only by overriding applyMask.
     */
    fun format(cardType: CardType, name: String, bin: String, mask: String): String {
        return applyMask(cardType, name, bin, mask)
    }

    @Suppress("UNUSED_PARAMETER")
    protected open fun applyMask(cardType: CardType, name: String, bin: String, mask: String): String {
        return mask
    }
}
