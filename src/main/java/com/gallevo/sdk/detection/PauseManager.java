/*
 * Decides whether automatic trip tracking is paused, and may change the stored pause state while
 * doing so. An SDK that is not set up always counts as paused. A stored pause whose end time is
 * still ahead counts as paused. A stored pause that has ended is cleared, and a resume task is
 * posted with its old values. When not paused and business hours are enabled, the current time in
 * the schedule's timezone is checked against today's shifts. Outside them, the start of the next
 * shift is computed and auto tracking is paused until then, with reason BusinessHours. Setup and
 * the stored pause are then checked again to produce the result.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.GallevoDayOfWeek;
import com.gallevo.sdk.GallevoPauseAutoTrackingResult;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public final class PauseManager {

  /**
   * Returns TRUE if auto trip tracking is paused, either because the SDK is not set up or
   * because a scheduled pause has not ended yet. If business hours are enabled and the current
   * time is outside them, auto trip tracking is paused until the start of the next shift.
   */
  @kotlin.jvm.JvmStatic
  public static final boolean isAutoTripTrackingPaused(Context context) {
    // If the SDK is not set up, auto trip tracking counts as paused
    boolean sdkKeyDriverKeyAbsent = !TrackerCore.isSdkSetup(context);

    // Seeding with the setup check means the stored pause is only read when the SDK is set up.
    boolean pauseRecording = sdkKeyDriverKeyAbsent;
    if (!pauseRecording) {
      long currentTime = ClockUtil.currentTimeMillis();

      GallevoPreferences zdvSharedPreferences = GallevoPreferences.getInstance(context);
      Long pausedTillTimestamp = zdvSharedPreferences.getPausedTillTimestamp();
      Long pausedAtTimestamp = zdvSharedPreferences.getPausedAtTimestamp();
      // -1 is the stored marker for no pause. Both timestamps must differ from it for a pause to
      // count as scheduled.
      if ((pausedTillTimestamp == null || pausedTillTimestamp != -1L )
          && (pausedAtTimestamp == null || pausedAtTimestamp != -1L)) {
        // There is a pause scheduled
        UploadWindow pauseReason = zdvSharedPreferences.getPauseReason();
        // The comparison is strict, so a pause ending exactly at currentTime counts as over.
        if (pausedTillTimestamp > currentTime) {
          //The auto trip tracking has been paused
          pauseRecording = true;
        } else {
          // Though auto trip tracking is not paused at this time, it has been paused for the duration
          // so resume it
          HandlerHolder.post(
              new AutoTrackingResumeChecker.Companion.ResumeTask(pausedAtTimestamp,
                  pausedTillTimestamp,
                  pauseReason));
          // Clear the scheduled pause
          zdvSharedPreferences.setPausedAtTimestamp(-1L);
          // The resume task has already received the old values. Resetting both timestamps to -1
          // and the reason to null makes later calls see no pause.
          zdvSharedPreferences.setPausedTillTimestamp(-1L);
          zdvSharedPreferences.setPauseReason((UploadWindow)null);

          GallevoLogger.logDebugTagged(
              "PauseManager$Companion",
              "isAutoTripTrackingPaused",
              "Gallevo: Auto tracking resumed automatically",
              new Object[0]);

          pauseRecording = false;
        }
      } else {
        pauseRecording = false;
      }
    }

    // An active pause returns immediately, and the business-hours check is skipped.
    if (pauseRecording) {
      return true;
    } else {
      boolean enableBusinessHours = ShiftParser.isBusinessHoursEnabled(context);
      if (enableBusinessHours) {
        long currentTimeMillis = ClockUtil.currentTimeMillis();

        GallevoPreferences zdvSharedPreferences = GallevoPreferences.getInstance(context);

        DailyBusinessHoursSchedule dailyBusinessHoursSchedule = zdvSharedPreferences.getBusinessHoursScheduleParsed();
        boolean isWithinBusinessHours;
        if (dailyBusinessHoursSchedule != null) {
          Calendar dateTime = ShiftParser.createCalendar(currentTimeMillis, dailyBusinessHoursSchedule.getTimezone());
          // Calendar field 7 is DAY_OF_WEEK. Its name in GallevoDayOfWeek is the key into the
          // schedule map.
          String currentDayOfWeek = GallevoDayOfWeek.fromValue(dateTime.get(7)).name();
          HashMap<String,ArrayList<ShiftInterval>> scheduleDict = dailyBusinessHoursSchedule.getDailyScheduleDict();
          boolean shiftExistsOnDay = scheduleDict.containsKey(currentDayOfWeek);
          isWithinBusinessHours = false;
          if (shiftExistsOnDay) {
            // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, in the schedule's timezone.
            int currentHour = dateTime.get(11);
            int currentMinute = dateTime.get(12);
            ArrayList<ShiftInterval> shifts = scheduleDict.get(currentDayOfWeek);
            if (shifts != null) {
              Iterator<ShiftInterval> iterator = shifts.iterator();

              while (iterator.hasNext()) {
                ShiftInterval shift = iterator.next();
                // Both ends are inclusive at minute precision. For a 09:30 to 17:15 shift, 09:30,
                // 12:00 and 17:15 are inside, while 09:29 fails the start-minute test and 17:16
                // fails the end-minute test.
                if (currentHour >= shift.getStartTime().getHour() && currentHour <= shift.getEndTime().getHour() && (currentHour != shift.getStartTime().getHour() || currentMinute >= shift.getStartTime().getMinutes()) && (currentHour != shift.getEndTime().getHour() || currentMinute <= shift.getEndTime().getMinutes())) {
                  isWithinBusinessHours = true;
                  break;
                }
              }
            }
          }
        } else {
          // Without a parsed schedule, the time counts as within business hours, so nothing is
          // paused here.
          isWithinBusinessHours = true;
        }

        if (!isWithinBusinessHours) {
          GallevoLogger.logDebugTagged("BusinessHoursManager", "pauseSdkIfOutsideBusinessHours", "The current timestamp " + currentTimeMillis + " is not within business hours. Pausing the SDK.", new Object[0]);
          AutoTrackingResumeChecker.Companion resumeCheckerCompanion = AutoTrackingResumeChecker.Companion;

          GallevoPreferences businessHoursPreferences = GallevoPreferences.getInstance(context);

          DailyBusinessHoursSchedule schedule = businessHoursPreferences.getBusinessHoursScheduleParsed();
          long pauseAutoTrackingTillMilliSeconds;
          if (schedule != null) {
            HashMap<String, ArrayList<ShiftInterval>> shiftsMap = schedule.getDailyScheduleDict();
            Calendar now = ShiftParser.createCalendar(currentTimeMillis, schedule.getTimezone());
            int currentDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
            ShiftInterval upcomingShift = null;
            int dayOfWeekOfUpcomingShift = currentDayOfWeek;
            // Walk through the week starting today until a shift that has not started yet is found
            while(true) {
              String dayOfWeek = GallevoDayOfWeek.fromValue(dayOfWeekOfUpcomingShift).name();
              if (shiftsMap.containsKey(dayOfWeek)) {
                if (currentDayOfWeek == dayOfWeekOfUpcomingShift) {
                  ArrayList<ShiftInterval> value = shiftsMap.get(dayOfWeek);
                  if (value != null) {
                    for (ShiftInterval it : value) {
                      int hour = now.get(Calendar.HOUR_OF_DAY);
                      int minute = now.get(Calendar.MINUTE);
                      // Shifts that started at or before now are skipped. At 10:45, a 10:30 shift
                      // is skipped because the hours are equal and 45 >= 30, while 10:50 or 13:00
                      // would be chosen.
                      if (hour > it.getStartTime().getHour()
                          || hour >= it.getStartTime().getHour() && minute >= it.getStartTime().getMinutes()) {
                        continue;
                      }
                      upcomingShift = it;
                      break;
                    }
                  }
                } else {
                  ArrayList<ShiftInterval> shifts = shiftsMap.get(dayOfWeek);
                  if (shifts != null) {
                    upcomingShift = shifts.get(0);
                  } else {
                    upcomingShift = null;
                  }
                }

                if (null != upcomingShift) {
                  break;
                }
              }

              // Day numbers follow Calendar.DAY_OF_WEEK, 1 to 7, and wrap from 7 back to 1.
              ++dayOfWeekOfUpcomingShift;
              if (dayOfWeekOfUpcomingShift > 7) {
                dayOfWeekOfUpcomingShift = 1;
              }

              // Coming back to today means every day has been checked without a match.
              if (dayOfWeekOfUpcomingShift == currentDayOfWeek) {
                break;
              }
            }

            // No later shift found: use today's first shift one week from now
            boolean thisWeek = false;
            if (null == upcomingShift) {
              thisWeek = true;
              // The fallback is today's first shift, one week ahead.
              ArrayList<ShiftInterval> shifts = shiftsMap.get(GallevoDayOfWeek.fromValue(currentDayOfWeek).name());
              if (shifts != null) {
                upcomingShift = shifts.get(0);
              }
            }

            ShiftTime startTime = upcomingShift.getStartTime();
            if (thisWeek) {
              // Moves one week ahead, one day per GallevoDayOfWeek constant.
              now.add(Calendar.DATE, GallevoDayOfWeek.values().length);
            } else {
              int startDayOfWeek;
              // When the shift's weekday is earlier in the numbering, the count wraps into next
              // week. For example, Friday (6) to Monday (2) adds 7 - 6 + 2 = 3 days.
              if (currentDayOfWeek > (startDayOfWeek = startTime.getDayOfWeek().getValue())) {
                int daysToAdd = GallevoDayOfWeek.values().length - currentDayOfWeek;
                daysToAdd += startDayOfWeek;

                now.add(Calendar.DATE, daysToAdd);
              } else if (currentDayOfWeek >= startDayOfWeek) {
                // Here the weekdays are equal, so the shift is later today and no days are added.
                now.add(Calendar.DATE, 0);
              } else {
                // For a later weekday this week, Monday (2) to Thursday (5) adds 3 days.
                now.add(Calendar.DATE, startDayOfWeek - currentDayOfWeek);
              }
            }

            // Only hour and minute are set. Seconds and milliseconds keep the values from the
            // current time.
            now.set(Calendar.HOUR_OF_DAY, startTime.getHour());
            now.set(Calendar.MINUTE, startTime.getMinutes());
            pauseAutoTrackingTillMilliSeconds = now.getTimeInMillis();
          } else {
            // Without a schedule, -1 is passed as the pause end.
            pauseAutoTrackingTillMilliSeconds = -1L;
          }

          // The outcome is only logged. The value returned by this method comes from the stored
          // state checked below.
          GallevoPauseAutoTrackingResult resultMessage = resumeCheckerCompanion.pauseAutoTracking(
              context,
              pauseAutoTrackingTillMilliSeconds,
              UploadWindow.BusinessHours);
          if (resultMessage != GallevoPauseAutoTrackingResult.SUCCESS) {
            GallevoLogger.logDebugTagged(
                "BusinessHoursManager",
                "pauseSdkIfOutsideBusinessHours",
                "Unable to pause the SDK outside business hours due to: " + resultMessage.name(),
                new Object[0]);
          } else {
            GallevoLogger.logDebugTagged(
                "BusinessHoursManager",
                "pauseSdkIfOutsideBusinessHours",
                "Successfully paused the SDK outside business hours.",
                new Object[0]);
          }
        }
      }

      // Setup and the stored pause are read again here, so a pause written in the business-hours
      // branch above is reflected in the result.
      if (!TrackerCore.isSdkSetup(context)) {
        return true;
      } else {
        long currentTime = ClockUtil.currentTimeMillis();

        GallevoPreferences sharedPreferences = GallevoPreferences.getInstance(context);

        // pauseStartTime holds the paused-till value and pauseEndTime the paused-at value. They
        // reach the resume task in the same order as in the first check.
        Long pauseStartTime = sharedPreferences.getPausedTillTimestamp();
        Long pauseEndTime = sharedPreferences.getPausedAtTimestamp();
        if ((pauseStartTime == null || pauseStartTime != -1L) && (pauseEndTime == null || pauseEndTime != -1L)) {
          UploadWindow pauseReason = sharedPreferences.getPauseReason();
          // The same strict comparison applies: an end equal to now counts as over.
          if (pauseStartTime > currentTime) {
            return true;
          } else {
            HandlerHolder.post(new AutoTrackingResumeChecker.Companion.ResumeTask(pauseEndTime, pauseStartTime, pauseReason));
            sharedPreferences.setPausedAtTimestamp(-1L);
            sharedPreferences.setPausedTillTimestamp(-1L);
            sharedPreferences.setPauseReason((UploadWindow)null);
            GallevoLogger.logDebugTagged("PauseManager$Companion", "isAutoTripTrackingPaused", "Gallevo: Auto tracking resumed automatically", new Object[0]);
            return false;
          }
        } else {
          return false;
        }
      }
    }
  }
}
