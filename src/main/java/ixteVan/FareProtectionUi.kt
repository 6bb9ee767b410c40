package ixteVan

import us.cylevik.common.web.WebViewActivity

object FareProtectionUi {
    /**
     * Help page shown with the page's own title in the toolbar, without JavaScript.
     */
    fun createHelpModel() = WebViewActivity.UiModel(
        "https://help.driverapp.example/fare-protection-BkpylkpJh",
        automaticToolbarTitle = true,
        enableJavaScript = false
    )
}
