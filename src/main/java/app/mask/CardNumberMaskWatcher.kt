/*
 * Text watcher that rewrites a field's text into the card-number mask: onTextChanged computes the
 * formatted text, and afterTextChanged writes it back into the field.
 */
package app.mask

import android.text.Editable
import android.text.TextWatcher
import masking.DigitUtils
import masking.EditableUtils

class CardNumberMaskWatcher : MaskHolder, TextWatcher {
    override var mask: String = "#### #### #### #### ###"

    companion object {}

    private var formatted = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Each pass formats the same text, so the loop ends as soon as a pass reproduces the stored
     * result.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reformat until the result stops changing
        do {
            val previous = formatted
            formatted = DigitUtils.formatWithMask(s.toString(), mask)
        } while (previous != formatted)
    }

    override fun afterTextChanged(s: Editable?) {
        // Skipping text that already matches keeps the replacement's own change callbacks from
        // rewriting the field again.
        if (s != null && s.toString() != formatted) {
            EditableUtils.replaceText(s, 0, s.length, formatted)
        }
    }
}
