package us.cylevik.client.data

import app.extensions.intOrZero

class BillingDetails {

    var billingInfo: List<BillingLineItem>? = null
    var pricingInfo: List<BillingLineItem>? = null

    var disclaimerText: String? = null
        private set

    /**
     * Counts items across both lists, with null lists adding nothing. One item in each list gives
     * 2.
     */
    private fun getNumberOfLineItems() = pricingInfo?.size.intOrZero() + billingInfo?.size.intOrZero()

    /**
     * The price is hidden only when both lists are null or empty.
     */
    fun shouldHidePrice(): Boolean =
        getNumberOfLineItems() == 0

    /**
     * This determines whether or not the user is given a breakdown of their fare.
     */
    fun shouldShowFareBreakdown(): Boolean =
        getNumberOfLineItems() > 1

    private var duringPeak: Boolean? = null

    /**
     * A null duringPeak reads as false.
     */
    fun duringPeak() = duringPeak == true

    /**
     * Returns the value of the first line item available in `billingInfo/pricingInfo`
     */
    val firstDisplayValue: String?
        get() = billingInfo?.firstOrNull()?.display
                ?: pricingInfo?.firstOrNull()?.display

    /**
     * Retrieves the LineItem specified in the parameter. Importantly, `billingInfo`
     * is checked prior to `pricingInfo`
     */
    fun getLineItem(kind: String): BillingLineItem? {
         // Kind matching ignores case, so "TOTAL" also matches KEY_TOTAL.
         return billingInfo?.firstOrNull { kind.equals(it.kind, ignoreCase = true) }
            ?: pricingInfo?.firstOrNull { kind.equals(it.kind, ignoreCase = true) }
    }

    /**
     * Gets the LineItem for KEY_TOTAL, and if not found returns the
     * first available value in `billingInfo/pricingInfo`
     */
    val totalValueOrFirstToDisplay : String? get () = getLineItem(KEY_TOTAL)?.display ?: firstDisplayValue

    /**
     * Returns this so the call can be chained.
     */
    fun setDisclaimerText(disclaimerText: String?): BillingDetails {
        this.disclaimerText = disclaimerText
        return this
    }

    companion object {
        const val KEY_TOTAL = "total"
    }

}
