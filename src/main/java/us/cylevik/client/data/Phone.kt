/*
 * Holds a phone number with its type label and a contact medium code. Equality and hashing use
 * only the digits, so "(555) 123-4567" equals "555.123.4567". formattedNumber strips non-digits
 * and renders ten digits as an area-code form, and toString joins that with the type.
 */
package us.cylevik.client.data

class Phone(
    var number: String,
    var phoneType: String
) {
    /**
     * Meant to hold CONTACT_MEDIUM_CALL or CONTACT_MEDIUM_TEXT; the default 0 matches neither, and
     * the source-only annotation enforces nothing at runtime.
     */
    @ContactMedium
    @JvmField
    var contactMedium: Int = 0

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // An exact class match is required, so a subclass instance never equals a Phone.
            other == null || this.javaClass != other::class.java -> false
            else -> digitsOnly() == (other as Phone).digitsOnly()
        }
    }

    fun formattedNumber(): String {
        val replaced = "\\D".toRegex().replace(this.number, "")
        val len = replaced.length
        val areaCode: String
        val prefix: String
        val end: String
        when {
            // More than ten digits keeps only the last ten, e.g. "15551234567" gives newStart 1,
            // then "5551234567", then "(555) 123-4567".
            len > MAX_LEN_WITH_AREA_CODE -> {
                val newStart = len - MAX_LEN_WITH_AREA_CODE
                val subbed = replaced.substring(newStart)
                areaCode = subbed.substring(0,3)
                prefix = subbed.substring(3,6)
                end = subbed.substring(6)
                return "($areaCode) $prefix-$end"
            }
            len == MAX_LEN_WITH_AREA_CODE -> {
                areaCode = replaced.substring(0,3)
                prefix = replaced.substring(3,6)
                end = replaced.substring(6)
                return "($areaCode) $prefix-$end"
            }
            else -> {
                // Fewer than ten digits returns the stored text unchanged, punctuation included.
                return this.number
            }
        }
    }

    override fun hashCode(): Int {
        return digitsOnly().hashCode()
    }

    fun digitsOnly(): String {
        return this.number.replace("\\D".toRegex(), "")
    }

    override fun toString(): String {
        return "${this.formattedNumber()} \u2022 ${this.phoneType}"
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ContactMedium

    companion object {
        private const val MAX_LEN_WITH_AREA_CODE = 10
        const val CONTACT_MEDIUM_CALL = 1
        const val CONTACT_MEDIUM_TEXT = 2
    }
}
