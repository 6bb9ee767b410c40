package phonenumber

import android.text.Editable

/**
 * Told by a phone number box about each text change and about taps on the box.
 */
interface PhoneNumberListener {
    fun onNumberTextChanged(text: Editable)

    fun onNumberFieldClicked()
}
