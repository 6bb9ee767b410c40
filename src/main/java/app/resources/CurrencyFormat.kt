package app.resources

import java.text.NumberFormat
import java.util.Locale

/**
 * Formats amounts given in cents as US dollars, e.g. 1234 as "$12.34". A null amount counts as 0,
 * except in formatCurrency.
 */
object CurrencyFormat {

    private fun dollars(cents: Int, showCents: Boolean, showSymbol: Boolean): String {
        val format = if (showSymbol) NumberFormat.getCurrencyInstance(Locale.US) else NumberFormat.getNumberInstance(Locale.US)
        val digits = if (showCents) 2 else 0
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        return format.format(cents / 100.0)
    }

    @JvmStatic
    @JvmOverloads
    fun format(cents: Int?, showCents: Boolean = true, showSymbol: Boolean = true): String =
        dollars(cents ?: 0, showCents, showSymbol)

    @JvmStatic
    @JvmOverloads
    fun formatCents(cents: Int?, showCents: Boolean = true): String = dollars(cents ?: 0, showCents, true)

    /** null when there is no amount */
    @JvmStatic
    fun formatCurrency(cents: Int?): String? = cents?.let { dollars(it, true, true) }

    /** whole dollars, e.g. 1200 as "$12" */
    @JvmStatic
    fun formatDollarsOnly(cents: Int?): String = dollars(cents ?: 0, false, true)

    /** with its sign, e.g. "+$12.34" or "-$12.34" */
    @JvmStatic
    fun formatSigned(cents: Int?): String {
        val amount = cents ?: 0
        return if (amount < 0) dollars(amount, true, true) else "+" + dollars(amount, true, true)
    }
}
