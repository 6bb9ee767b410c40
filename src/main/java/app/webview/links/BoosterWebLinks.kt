package app.webview.links

import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.R
import us.cylevik.common.web.WebViewActivity

/**
 * Both models open in the same window with loading shown from the start; only the URL and title
 * differ.
 */
object BoosterWebLinks {

    fun getBoosterRequestModel(res: ResourceFormatter): WebViewActivity.UiModel =
        WebViewActivity.UiModel(
            pageUrl = "https://booster-request.example",
            title = res.getString(R.string.add_booster_request),
            newWindow = false,
            loading = true
        )

    fun getVehicleChangeModel(res: ResourceFormatter): WebViewActivity.UiModel =
        WebViewActivity.UiModel(
            pageUrl = "https://vehicle-change-request.example",
            title = res.getString(R.string.vehicle_change_request),
            newWindow = false,
            loading = true
        )
}
