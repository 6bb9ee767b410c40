/*
 * Base type combining text-change callbacks with mask and mode control.
 */
package app.textmask

import android.text.TextWatcher

abstract class MaskedTextWatcher : TextWatcher, MaskInput
