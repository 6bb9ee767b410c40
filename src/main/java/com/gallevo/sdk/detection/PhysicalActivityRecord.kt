/*
 * Holds one detected activity type with a confidence value. Equality and hashing use both fields,
 * so equal readings match as set members or map keys.
 */
package com.gallevo.sdk.detection

class PhysicalActivityRecord(val type: ActivityType, val confidence: Int) {

    enum class ActivityType(val code: Int) {
        VEHICLE(0),
        BICYCLE(1),
        FOOT(2),
        STILL(3),
        UNKNOWN(4),
        TILTING(5),
        /**
         * Codes are not contiguous: 6 is unused, so from WALKING on, code differs from ordinal
         * (WALKING has ordinal 6 but code 7).
         */
        WALKING(7),
        RUNNING(8);

        companion object
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhysicalActivityRecord) return false
        return this.type == other.type && this.confidence == other.confidence
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Standard 31-multiplier combination of the two fields used by equals, keeping hashCode
        // consistent with it.
        result = 31 * result + confidence
        return result
    }

    override fun toString(): String = "PhysicalActivity(type=$type, confidence=$confidence)"
}
