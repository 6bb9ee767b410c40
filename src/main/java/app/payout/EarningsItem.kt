/*
 * Holds one earnings row: amount text, description, plus-sign and sum-line flags, and an optional
 * FAQ link.
 */
package app.payout

class EarningsItem(val earnings: String,
                   val description: CharSequence,
                   val showPlusSymbol: Boolean,
                   val showSumLine: Boolean,
                   val faqUrl: String?)
