/*
 * Gives each referrer source a localized label and an API enum value. localizeReferrerSource
 * resolves its text through referrerSourceStringRes with the given Context.
 */
package mp

import android.content.Context
import com.teltanix.driver.R
import com.teltanix.driver.signUp.enums.DriverReferrerSource
import us.cylevik.client.request.driverSignUp.ApiReferrerSource

fun DriverReferrerSource.localizeReferrerSource(context: Context): String =
    context.getString(referrerSourceStringRes())

fun DriverReferrerSource.referrerSourceStringRes(): Int =
    when (this) {
        DriverReferrerSource.SOCIAL_MEDIA -> R.string.referrer_social_media
        DriverReferrerSource.SEARCH_ENGINE -> R.string.referrer_search_engine
        DriverReferrerSource.TV -> R.string.referrer_tv
        // RADIO points at a resource named for both radio and podcasts, while the API value below
        // stays RADIO.
        DriverReferrerSource.RADIO -> R.string.referrer_radio_podcast
        DriverReferrerSource.MAILER -> R.string.referrer_mailer
        DriverReferrerSource.FRIEND -> R.string.referrer_friend
        // OTHER reuses R.string.other rather than a referrer-prefixed resource, so its text is
        // shared with every other use of that string.
        DriverReferrerSource.OTHER -> R.string.other
    }

internal fun DriverReferrerSource.toApiReferrerSource(): ApiReferrerSource =
    when (this) {
        DriverReferrerSource.SOCIAL_MEDIA -> ApiReferrerSource.SOCIAL_MEDIA
        DriverReferrerSource.SEARCH_ENGINE -> ApiReferrerSource.SEARCH_ENGINE
        DriverReferrerSource.TV -> ApiReferrerSource.TV
        DriverReferrerSource.RADIO -> ApiReferrerSource.RADIO
        DriverReferrerSource.MAILER -> ApiReferrerSource.MAILER
        DriverReferrerSource.FRIEND -> ApiReferrerSource.FRIEND
        DriverReferrerSource.OTHER -> ApiReferrerSource.OTHER
    }
