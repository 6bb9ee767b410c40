/*
 * One billing line: its kind, label, display text and cents amount.
 */
package us.cylevik.client.data

class BillingLineItem(
    val kind: String?,
    val label: String?,
    val display: String?,
    val cents: Int?
)
