/*
 * Holds the data for one named shift: its name, its id, a map from string keys to lists of
 * ShiftInterval, and a timezone string. Equality, hashing and toString all work field by field.
 */
package com.gallevo.sdk.detection;

import java.util.ArrayList;
import java.util.HashMap;

public final class DailyBusinessHoursSchedule {

    private final String shiftName;

    private final String shiftId;

    private final HashMap<String, ArrayList<ShiftInterval>> dailyScheduleDict;

    private final String timezone;

    /**
     * shiftId, dailyScheduleDict and timezone are checked with Kotlin's checkNotNullParameter,
     * which throws on null; only shiftName may be null.
     */
    public DailyBusinessHoursSchedule(String shiftName, String shiftId, HashMap<String, ArrayList<ShiftInterval>> dailyScheduleDict, String timezone) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shiftId, "shiftId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dailyScheduleDict, "dailyScheduleDict");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timezone, "timezone");
        this.shiftName = shiftName;
        this.shiftId = shiftId;
        this.dailyScheduleDict = dailyScheduleDict;
        this.timezone = timezone;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it show up in this
     * object's equals and hashCode.
     */
    public final HashMap<String, ArrayList<ShiftInterval>> getDailyScheduleDict() {
        return this.dailyScheduleDict;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise all four fields must match, with areEqual
        // treating two nulls as equal.
        if (this != other) {
            if (other instanceof DailyBusinessHoursSchedule) {
                DailyBusinessHoursSchedule dailyBusinessHoursSchedule = (DailyBusinessHoursSchedule) other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.shiftName, dailyBusinessHoursSchedule.shiftName) && kotlin.jvm.internal.Intrinsics.areEqual(this.shiftId, dailyBusinessHoursSchedule.shiftId) && kotlin.jvm.internal.Intrinsics.areEqual(this.dailyScheduleDict, dailyBusinessHoursSchedule.dailyScheduleDict) && kotlin.jvm.internal.Intrinsics.areEqual(this.timezone, dailyBusinessHoursSchedule.timezone)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields in declaration order as ((a*31 + b)*31 + c)*31 + d, with a null
        // field counting as 0, so objects that are equal under equals get equal hashes.
        String str = this.shiftName;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.shiftId;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        HashMap<String, ArrayList<ShiftInterval>> hashMap = this.dailyScheduleDict;
        int hashCode3 = (hashCode2 + (hashMap != null ? hashMap.hashCode() : 0)) * 31;
        String str3 = this.timezone;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        return "DailyBusinessHoursSchedule(shiftName=" + this.shiftName + ", shiftId=" + this.shiftId + ", dailyScheduleDict=" + this.dailyScheduleDict + ", timezone=" + this.timezone + ")";
    }
}
