/*
 * Gathers the settings sections of one response, from links and trip settings to referral, no-show
 * and daily safety check options. Every field is nullable, so a caller must handle any section
 * being absent.
 */
package us.cylevik.client.response.settings

import androidx.annotation.Keep
import us.cylevik.client.response.CovidCheckItem
import us.cylevik.client.response.DriverPausedInfo
import us.cylevik.client.response.Links
import us.cylevik.client.response.MarketplaceConfig
import us.cylevik.client.response.ProhibitedMenuItem
import us.cylevik.client.response.TripSettings

/**
 * Keep stops the shrinker from removing or renaming these fields, which reflective JSON mapping
 * matches by name.
 */
@Keep
class SettingsContainerResponse(
    val links: Links?,
    val trips: TripSettings?,
    val driverReferralAmountCents: Int?,
    val driverProhibitedMenuItems: List<ProhibitedMenuItem>?,
    val sanitizationCheckItems: List<CovidCheckItem>?,
    val covidHealthCheckItems: List<CovidCheckItem>?,
    val driverPausedInfo: DriverPausedInfo?,
    val marketplace: MarketplaceConfig?,
    val pushNotificationsEnabled: Boolean?,
    val sendLocationFrequencySeconds: Int?,
    val urgentRideSettings: UrgentRideSettingsResponse?,
    val referral: ReferralSettingsResponse?,
    val noShow: NoShowOptions?,
    val dailySafetyCheck: DailySafetyCheck?,
)
