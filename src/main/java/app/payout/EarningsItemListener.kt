/*
 * Callback that receives a String when an item is selected.
 */
package app.payout

interface EarningsItemListener {

    fun onSelected(selection: String)

}
