/*
 * Pairs a referrer's display name with its DriverReferrerSource type.
 */
package syvaVio

import com.teltanix.driver.signUp.enums.DriverReferrerSource

class ReferrerEntry(val name: String, val type: DriverReferrerSource)
