/*
 * Immutable record for one driver document with its expiry details, plus optional upload link,
 * upload title and footer text.
 */
package com.teltanix.driver.home.homeScreen.model

import androidx.annotation.Keep

@Keep
class DriverDocument(
    val name: String,
    val description: String,
    val expiresSoon: Boolean,
    val expirationDate: String,
    val uploadUrl: String? = null,
    val uploadTitle: String? = null,
    val footerText: String? = null,
)
