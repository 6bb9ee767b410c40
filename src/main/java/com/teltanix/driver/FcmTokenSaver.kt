/*
 * When a non-null FCM token arrives, records it in Bugsnag's "account" metadata; a null token is
 * ignored.
 */
package com.teltanix.driver

import com.bugsnag.android.Bugsnag

object FcmTokenSaver : (String?) -> Unit {
    override fun invoke(token: String?) {
        token?.let {
            Bugsnag.addMetadata(
                "account",
                "FCM_registration_id",
                token
            )
        }
    }
}
