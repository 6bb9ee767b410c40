/*
 * Treats a URL as external only when it contains none of "hsd-driver", "hsd-organizer" or
 * "mailto:".
 */
package app.webview

import android.app.Application
import app.viewmodel.ErrorHandlingViewModel

class UrlHandlingViewModel(
    application: Application
) : ErrorHandlingViewModel(application) {

    fun isExternalUrl(url: String): Boolean =
        !url.contains("hsd-driver") &&
            !url.contains("hsd-organizer") &&
            !url.contains("mailto:")
}
