/*
 * Creates the orange "unverified" tag for an input field, but only when the email is not verified.
 */
package app.verification

import android.content.Context
import app.extensions2.getStringWithArgs
import com.teltanix.driver.R
import us.cylevik.common.view.InputEditTextView

object UnverifiedBadgeFactory {
    fun unverifiedBadge(emailVerified: Boolean, context: Context): InputEditTextView.TagConfig? {
        // Returning null tells the caller to show no tag at all.
        if (emailVerified) return null

        return InputEditTextView.TagConfig(
            text = context.getStringWithArgs(R.string.unverified),
            backgroundRes = R.drawable.solid_rectangle_rounded_orange_serenade_4,
            textColor = R.color.orange_jaffa
        )
    }
}
