/*
 * Builds the notes screen setup model for a rider by passing its riderInfo and locationNotes to
 * RiderNotesUiMapper. By default it assumes full access and a started trip, so callers with
 * restricted permission or a trip not yet started must pass those values.
 */
package rider.details

import android.content.Context
import app.dorvanex.mapper.RiderNotesUiMapper
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity
import us.cylevik.client.response.DriverViewPermission

fun RiderDetailsItem.createUiSetUpModel(
    context: Context,
    permission: DriverViewPermission = DriverViewPermission.FULL_ACCESS,
    tripStarted: Boolean = true
): DorvaNexActivity.UiSetUpModel = RiderNotesUiMapper
    .toUiSetUpModel(
        riderInfo = riderInfo,
        notes = locationNotes,
        permission = permission,
        tripStarted = tripStarted,
        context = context
    )
