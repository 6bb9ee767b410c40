/*
 * Holds the texts, the expiry flag and the optional upload link, button label and footer that a
 * document row displays.
 */
package com.teltanix.driver.profile.documents.adapterOld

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
