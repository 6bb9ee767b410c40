/*
 * Immutable holder of preformatted earnings strings under one date header, plus nullable other
 * payments and trip payment items.
 */
package app.earnings.summary

import payments.PaymentRecord
import solnolin.TripPaymentItem

class EarningsSummary(
    val dateHeader: String,
    val driveTime: String,
    val milesDriven: String,
    val earningsPerMinute: String,
    val earningsPerMile: String,
    val grossPay: String,
    val otherPayments: List<PaymentRecord>?,
    val trips: List<TripPaymentItem>,
)
