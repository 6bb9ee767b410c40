package ixteVan

import us.cylevik.common.web.WebViewActivity

object FareProtectionUi {
    /**
     * Help page shown with a toolbar and flagged as not needing JavaScript.
     */
    fun createHelpModel() = WebViewActivity.UiModel(
        "https://help.driverapp.example/fare-protection-BkpylkpJh",
        showToolbar = true,
        doesNotNeedJs = true
    )
}
