/*
 * Builds the web view model for the resource center page, with its localized title and
 * allowBackNavigation set to true.
 */
package support

import android.content.Context
import app.extensions2.getStringWithArgs
import com.teltanix.driver.R
import us.cylevik.common.web.WebViewActivity

object ResourceCenterModels {

    fun buildModel(context: Context): WebViewActivity.UiModel {
        return WebViewActivity.UiModel(
            "https://www.company.example/driver-resources",
            context.getStringWithArgs(R.string.resource_center_webview_title),
            allowBackNavigation = true)
    }
}
