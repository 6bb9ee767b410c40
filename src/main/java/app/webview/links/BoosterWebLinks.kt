/*
 * Builds web view page models for a booster request and a vehicle change request, each with a
 * fixed URL and a title read from string resources.
 */
package app.webview.links

import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.R
import us.cylevik.common.web.WebViewActivity

/**
 * Both models use the same page settings; only the URL and title differ.
 */
object BoosterWebLinks {

    /**
     * A new UiModel is built on each call, and only the title depends on res.
     */
    fun getBoosterRequestModel(res: ResourceFormatter): WebViewActivity.UiModel =
        WebViewActivity.UiModel(
            url = "https://booster-request.example",
            title = res.getString(R.string.add_booster_request)
        )

    fun getVehicleChangeModel(res: ResourceFormatter): WebViewActivity.UiModel =
        WebViewActivity.UiModel(
            url = "https://vehicle-change-request.example",
            title = res.getString(R.string.vehicle_change_request)
        )
}
