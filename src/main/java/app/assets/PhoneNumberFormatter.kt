package app.assets

import app.extensions2.removeNonDigits

object PhoneNumberFormatter {

    fun formatForDisplay(phoneNumber: String): String {
        // The length check counts digits only, punctuation excluded.
        if (phoneNumber.removeNonDigits().length < 10) {
            return phoneNumber // If not a valid number, return the original string
        }
        // Keeps the last ten digits, so "+1 555-123-4567" becomes "(555) 123-4567".
        val digits = phoneNumber.removeNonDigits().takeLast(10)

        val areaCode = digits.take(3)
        val exchangeCode = digits.drop(3).take(3)
        val subscriberNumber = digits.drop(3).drop(3)

        return "($areaCode) $exchangeCode-$subscriberNumber"
    }

    fun formatE164(phoneNumber: String): String {
        val digits = phoneNumber.removeNonDigits().takeLast(10)
        // Fewer than ten digits returns the bare digits; otherwise "+1" is prefixed, giving
        // "+15551234567".
        if (digits.length < 10) {
            return digits.toString()
        }
        return "+1$digits"
    }
}
