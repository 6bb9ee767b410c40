/*
 * Adds a mode setter to mask holders used by the watchers.
 */
package app.textmask

import app.mask.MaskHolder
import datepicker.DatePickerMode

interface MaskInput : MaskHolder {
    fun setMode(mode: DatePickerMode)

}
