/*
 * Turns rider needs (booster seat, front-seat permission, must be met at drop-off) into display
 * tags. Single riders go through buildTags for uncounted tags. fromRiders counts each need over a
 * group and passes the counts to the tag factories for their wording. Tags always come in booster,
 * front seat, must-be-met order, and each finished list passes through nullIfEmpty, so callers
 * must handle a null result.
 */
package rider.tags

import android.content.Context
import android.graphics.Color
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import app.extensions2.getColorCompat
import app.extensions2.getPluralString
import app.extensions2.nullIfEmpty
import us.cylevik.client.data.Passenger
import us.cylevik.client.response.marketplace.Rider

object RiderTagBuilder {

    /**
     * Without a count the singular label is used. With one, a plurals resource picks the wording,
     * and the !! throws if getPluralString returns null.
     */
    fun boosterTag(context: Context, count: Int? = null) = DynamicTagItem(
        (if (count == null) context.getString(R.string.needs_booster) else context.getPluralString(R.plurals.boosters_cap, count))!!,
        textColor = Color.WHITE,
        backgroundColor = context.getColorCompat(R.color.green_persian),
        icon = R.drawable.booster_seat_profile)
    /**
     * Unlike the other two factories, the counted front-seat label comes from a format string, not
     * a plurals resource.
     */
    fun frontSeatTag(context: Context, count: Int? = null) = DynamicTagItem(
        if (count == null) context.getString(R.string.can_sit_up_front) else context.getString(R.string.count_can_sit_up_front_cap, count),
        textColor = Color.WHITE,
        backgroundColor = context.getColorCompat(R.color.rolling_stone_grey),
        icon = R.drawable.circle_outline_check)
    fun mustBeMetTag(context: Context, count: Int? = null) = DynamicTagItem(
        (if (count == null) context.getString(R.string.must_be_met_dropoff) else context.getPluralString(R.plurals.count_must_be_met_at_drop_off_cap, count))!!,
        textColor = Color.WHITE,
        backgroundColor = context.getColorCompat(R.color.red_persimmon),
        icon = R.drawable.parent_waving_with_child)

    fun fromSimpleRider(rider: SimpleRider, context: Context): List<DynamicTagItem>? {
        return buildTags(rider.isNeedsBooster, rider.isMaySitInFrontSeat, rider.isMustBeMet, context)
    }

    fun fromRiders(allRiders: List<Rider>?, context: Context): List<DynamicTagItem>? {
        // A null or empty rider list yields null, not an empty list.
        if(allRiders.isNullOrEmpty()) {
            return null
        }
        //how many boosters/frontsets/met
        var boosterCount = 0
        var frontSeatCount = 0
        var mustbeMetCount = 0
        allRiders.forEach {
            if(it.isBoosterSeatRequired == true){
                boosterCount++
            }
        }
        allRiders.forEach {
            if(it.isFrontSeatAuthorized == true){
                frontSeatCount++
            }
        }
        allRiders.forEach {
            if(it.mustBeMet == true){
                mustbeMetCount++
            }
        }


        // A tag is added only when its count is above zero.
        val results = mutableListOf<DynamicTagItem>()
        if(boosterCount > 0){
            results.add(boosterTag(context, boosterCount))
        }
        if(frontSeatCount > 0){
            results.add(frontSeatTag(context, frontSeatCount))
        }
        if(mustbeMetCount > 0){
            results.add(mustBeMetTag(context, mustbeMetCount))
        }
        return results.nullIfEmpty()
    }

    fun fromPassenger(rider: Passenger, context: Context): List<DynamicTagItem>? {
        // Null booster or mustBeMet flags count as false, and front-seat permission comes from
        // frontSeatAuthorized().
        return buildTags(rider.boosterSeat == true, rider.frontSeatAuthorized(), rider.mustBeMet == true, context)
    }

    fun buildTags(booster: Boolean, frontSeat: Boolean, mustBeMet: Boolean, context: Context): List<DynamicTagItem>? {
        val results = mutableListOf<DynamicTagItem>()
        if(booster){
            results.add(boosterTag(context))
        }
        if(frontSeat){
            results.add(frontSeatTag(context))
        }
        if(mustBeMet){
            results.add(mustBeMetTag(context))
        }
        return results.nullIfEmpty()
    }
}
