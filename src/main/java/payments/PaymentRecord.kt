/*
 * Payment entry held as strings: description, earnings and date, plus an optional memo.
 */
package payments

class PaymentRecord(
    val description: String,
    val earnings: String,
    val date: String,
    val memo: String?
)
