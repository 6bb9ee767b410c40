/*
 * Holds coupon details with a null-safe redeemable check and a manual copy.
 */
package us.cylevik.client.data

class Coupon : ClientObject() {

    var id: String? = null
    var redeemable: Boolean? = null
        private set
    var freeTripsGranted: Int = 0
        private set
    var accountCreditGranted: Int = 0
        private set

    val isRedeemable: Boolean
        get() = redeemable == true

    /**
     * Copies the four coupon fields only; errors and user messages inherited from ClientObject are
     * not carried over.
     */
    fun copy(): Coupon {
        val copy = Coupon()
        copy.id = id
        copy.redeemable = redeemable
        copy.freeTripsGranted = freeTripsGranted
        copy.accountCreditGranted = accountCreditGranted
        return copy
    }
}
