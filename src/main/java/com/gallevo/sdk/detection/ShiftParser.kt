/*
 * Turns business-hours JSON into shift schedules and reads one related setting. parseShiftConfig
 * parses each shift, splits shifts that cross midnight, groups the intervals by the weekday they
 * start on, and then sorts and merges each day's list. parseBusinessHours reads the same JSON but
 * keeps every shift whole and converts it to GallevoShiftInterval values. Times are parsed from
 * 12-hour clock strings in the document's timezone and kept as weekday, hour and minute.
 */
package com.gallevo.sdk.detection

import android.content.Context
import android.text.TextUtils
import com.gallevo.sdk.GallevoDayOfWeek
import com.gallevo.sdk.GallevoShiftDetail
import com.gallevo.sdk.GallevoShiftInterval
import com.gallevo.sdk.GallevoShiftTime
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

object ShiftParser {
  @JvmStatic
  fun parseShiftConfig(businessHoursStr: String?): DailyBusinessHoursSchedule? {
    if (TextUtils.isEmpty(businessHoursStr)) {
      return null
    }
    val businessHoursJson = JSONObject(businessHoursStr!!)

    val name = businessHoursJson.getString("shift_name")
    val id = businessHoursJson.getString("shift_id")
    val timezone = businessHoursJson.getString("timezone")
    val shiftsJson = businessHoursJson.getJSONArray("shift_intervals")
    val shiftIntervalMap = HashMap<String, ArrayList<ShiftInterval>>()

    for (i in 0 until shiftsJson.length()) {
      val shiftJsonObject = shiftsJson.getJSONObject(i)
      // Passing true splits cross-day shifts, and keying by the start day files the second half of
      // a split under the end day.
      for (shiftInterval in parseShiftIntervals(shiftJsonObject, true, timezone)) {
        val day = shiftInterval.startTime.dayOfWeek.name
        if (!shiftIntervalMap.containsKey(day)) {
          shiftIntervalMap.put(day, ArrayList())
        }
        shiftIntervalMap[day]!!.add(shiftInterval)
      }
    }

    mergeOverlappingIntervals(shiftIntervalMap)

    return DailyBusinessHoursSchedule(name, id, shiftIntervalMap, timezone)
  }

  @JvmStatic
  fun parseBusinessHours(businessHoursStr: String): GallevoShiftDetail {
    val businessHoursJson = JSONObject(businessHoursStr)

    val name = businessHoursJson.getString("shift_name")
    val id = businessHoursJson.getString("shift_id")
    val timezone = businessHoursJson.getString("timezone")
    val shiftList = ArrayList<GallevoShiftInterval>()
    val shiftsJson = businessHoursJson.getJSONArray("shift_intervals")

    for (i in 0 until shiftsJson.length()) {
      val shiftJsonObject = shiftsJson.getJSONObject(i)
      for (shiftInterval in parseShiftIntervals(shiftJsonObject, false, timezone)) {

        val startTime = shiftInterval.startTime
        val start = GallevoShiftTime(
          startTime.dayOfWeek,
          startTime.hour,
          startTime.minutes)
        val endTime = shiftInterval.endTime
        val end = GallevoShiftTime(
          endTime.dayOfWeek,
          endTime.hour,
          endTime.minutes)

        shiftList.add(GallevoShiftInterval(start, end))
      }
    }

    return GallevoShiftDetail(shiftList, timezone, id, name)
  }

  @JvmStatic
  fun isBusinessHoursEnabled(context: Context): Boolean {
    val sdkConfig = GallevoPreferences.getInstance(context).sdkConfig
    if (sdkConfig != null && sdkConfig.misc != null && sdkConfig.misc!!.businessHoursEnabled != null) {
      return sdkConfig.misc!!.businessHoursEnabled!!
    }
    return false
  }

  @JvmStatic
  fun createCalendar(timeMills: Long, timezone: String): Calendar {
    val calendar = Calendar.getInstance()
    calendar.setTimeInMillis(timeMills)
    calendar.setTimeZone(TimeZone.getTimeZone(timezone))
    return calendar
  }

  private fun parseShiftIntervals(jsonObject: JSONObject, isDaily: Boolean, timezone: String): ArrayList<ShiftInterval> {
    val shiftIntervals = ArrayList<ShiftInterval>()
    val startTimeJson = jsonObject.getJSONObject("start_time")
    val startTime = parseShiftTime(startTimeJson, timezone)
    val endTimeJson = jsonObject.getJSONObject("end_time")
    val endTime = parseShiftTime(endTimeJson, timezone)
    // A daily shift spanning two days is split at midnight into one interval per day.
    if (isDaily && startTime.dayOfWeek != endTime.dayOfWeek) {
      // A shift from Monday 22:00 to Tuesday 06:00 becomes Monday 22:00–23:59 and Tuesday
      // 00:00–06:00.
      val oneDayInterval = ShiftInterval(
        startTime,
        ShiftTime(startTime.dayOfWeek, 23, 59))
      shiftIntervals.add(oneDayInterval)
      val secondDayInterval = ShiftInterval(
        ShiftTime(endTime.dayOfWeek, 0, 0),
        endTime)
      shiftIntervals.add(secondDayInterval)
    } else {
      shiftIntervals.add(ShiftInterval(startTime, endTime))
    }
    return shiftIntervals
  }

  private fun parseShiftTime(jsonObject: JSONObject, timezone: String): ShiftTime {
    val dayOfWeek = jsonObject.getString("day_of_week")
    val dayOfWeekEnum = GallevoDayOfWeek.valueOf(dayOfWeek.uppercase(Locale.ROOT))
    val time = jsonObject.getString("time")
    // Parsing and reading both use the given zone, so the written clock time comes back in 24-hour
    // form: "07:30 PM" yields hour 19 and minute 30.
    val simpleDateFormat = SimpleDateFormat("hh:mm aa", Locale.ROOT)
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezone))
    val date = simpleDateFormat.parse(time)
    val timeMills = date!!.time

    val calendar = createCalendar(timeMills, timezone)
    return ShiftTime(dayOfWeekEnum, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
  }

  // Sorts each day's intervals by start time and merges overlapping ones in place.
  private fun mergeOverlappingIntervals(shiftMap: HashMap<String, ArrayList<ShiftInterval>>) {
    // Replacing the value of an existing key is not a structural change to a HashMap, so putting
    // while iterating its keys is allowed.
    for (dayOfWeek in shiftMap.keys) {
      val shiftList = shiftMap[dayOfWeek]!!
      shiftList.sortWith(compareBy<ShiftInterval>({ it.startTime.hour }, { it.startTime.minutes }))
      // j marks the last kept interval; no list is empty here, because a key is created only when
      // an interval is added.
      var j = 0
      for (i in 1 until shiftList.size) {
        // Touching counts as overlap: 09:00–12:00, 11:00–14:00 and 14:00–15:00 collapse into a
        // single 09:00–15:00 interval.
        if (shiftList[j].endTime.hour > shiftList[i].startTime.hour ||
          shiftList[j].endTime.hour == shiftList[i].startTime.hour &&
          shiftList[j].endTime.minutes >= shiftList[i].startTime.minutes) {
          val maxEndTime: ShiftTime =
            if (shiftList[j].endTime.hour > shiftList[i].endTime.hour ||
              shiftList[j].endTime.hour == shiftList[i].endTime.hour &&
              shiftList[j].endTime.minutes > shiftList[i].endTime.minutes) {
              shiftList[j].endTime
            } else {
              shiftList[i].endTime
            }
          shiftList[j].endTime = maxEndTime
        } else {
          // A gap starts a new kept interval, compacting the list in place so that slots 0..j hold
          // the result.
          j++
          shiftList[j] = shiftList[i]
        }
      }
      // Copying slots 0..j into a new list drops the leftover tail.
      val resultShiftIntervals = ArrayList<ShiftInterval>()
      for (i in 0..j) {
        resultShiftIntervals.add(shiftList[i])
      }
      shiftMap.put(dayOfWeek, resultShiftIntervals)
    }
  }
}
