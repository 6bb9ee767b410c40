/*
 * Turns a list of contact methods into SupportItem rows, one per entry and in the same order, each
 * with its own icon, localized title and the shared background drawable. buildOptions maps each
 * method through createOption, whose exhaustive when hands it to one builder per method.
 * Duplicates in the input yield duplicate rows, and an empty list yields an empty list. The call
 * row is the only one whose title is two-line styled text rather than a plain string.
 */
package support

import android.content.Context
import androidx.annotation.DrawableRes
import app.assets.TextHelper
import app.extensions2.getStringWithArgs
import com.teltanix.driver.R
import support.ContactMethod
import support.SupportItem

object ContactOptionsProvider {

    /**
     * backgroundDrawable defaults to the rounded white rectangle, and an explicit null is allowed
     * and forwarded unchanged to every item.
     */
    fun buildOptions(types: List<ContactMethod>, context: Context,
                      @DrawableRes backgroundDrawable: Int? = R.drawable.solid_rectangle_rounded_white_4
    ): List<SupportItem> =
        types.map { type -> createOption(type, context, backgroundDrawable) }

    private fun createOption(type: ContactMethod, context: Context,
        @DrawableRes backgroundDrawable: Int?
    ): SupportItem = when (type) {
        ContactMethod.WEBSITE -> createWebsiteOption(context, backgroundDrawable)
        ContactMethod.CALL_SUPPORT -> createCallOption(context, backgroundDrawable)
        ContactMethod.FEEDBACK_APP -> createFeedbackOption(context, backgroundDrawable)
        ContactMethod.CHAT -> createChatOption(context, backgroundDrawable)
        ContactMethod.RESOURCE_CENTER -> createResourceCenterOption(context, backgroundDrawable)
    }

    private fun createFeedbackOption(context: Context, @DrawableRes backgroundDrawable: Int?): SupportItem =
        SupportItem(
            R.drawable.feedback,
            context.getStringWithArgs(R.string.provide_feedback_mobile),
            ContactMethod.FEEDBACK_APP, background = backgroundDrawable)

    /**
     * Fills the "%1\n%2" template with the call prompt and the abbreviated number, styling the
     * first line grey and the second in the blue body style; the !! makes a null result from
     * formatWithTextAppearance throw here.
     */
    private fun createCallOption(context: Context, @DrawableRes backgroundDrawable: Int?): SupportItem =
        TextHelper.formatWithTextAppearance(
            context,
            "%1\n%2",
            arrayOf(context.getStringWithArgs(R.string.call_us_at),
                    context.getStringWithArgs(R.string.abbreviated_number)),
            intArrayOf(R.style.Body_SM_Grey,R.style.Body_MineShaftBlue))!!.let { title ->
            SupportItem(R.drawable.phone, title, ContactMethod.CALL_SUPPORT, background = backgroundDrawable)
        }

    private fun createChatOption(context: Context, @DrawableRes backgroundDrawable: Int?): SupportItem =
        SupportItem(
            R.drawable.chat_bubble,
            context.getStringWithArgs(R.string.chat_with_us),
            ContactMethod.CHAT, background = backgroundDrawable)

    private fun createResourceCenterOption(context: Context, @DrawableRes backgroundDrawable: Int?): SupportItem =
        SupportItem(
            R.drawable.resource_center_icon,
            context.getStringWithArgs(R.string.resource_center_button_title),
            ContactMethod.RESOURCE_CENTER, background = backgroundDrawable)

    private fun createWebsiteOption(context: Context, @DrawableRes backgroundDrawable: Int?): SupportItem =
        SupportItem(
            R.drawable.buoy_blue,
            context.getStringWithArgs(R.string.go_to_the_help_center),
            ContactMethod.WEBSITE, background = backgroundDrawable)
}
