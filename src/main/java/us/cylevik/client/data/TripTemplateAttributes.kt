/*
 * Collects the date range and weekdays for a trip template. Only setDays assigns the weekday flags
 * and the selected list, so the two stay in step; equals compares the dates and the list, while
 * hashCode uses the dates and the flags derived from it.
 */
package us.cylevik.client.data

import androidx.annotation.StringDef
import org.joda.time.DateTime
import us.cylevik.client.util.EqualityUtils
import java.util.Calendar

class TripTemplateAttributes {

    var startDate: DateTime? = null

    var endDate: DateTime? = null

    var sunday = false
        private set

    var monday = false
        private set

    var tuesday = false
        private set

    var wednesday = false
        private set

    var thursday = false
        private set

    var friday = false
        private set

    var saturday = false
        private set

    /**
     * Stays null until setDays is called, and then holds the list passed in as given.
     */
    var selectedDays: List<Int>? = null
        private set

    /**
     * The backing field is transient, so serializers that skip transient fields leave the time
     * zone out.
     */
    @Transient
    var timeZoneName: String? = null

    override fun equals(other: Any?): Boolean {
        if (other !is TripTemplateAttributes) {
            return false
        }
        return (EqualityUtils.equalsNullSafe(startDate, other.startDate)
                && EqualityUtils.equalsNullSafe(endDate, other.endDate)
                && EqualityUtils.sameContents(selectedDays, other.selectedDays))
    }

    override fun hashCode(): Int {
        var result = startDate?.hashCode() ?: 0
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + sunday.hashCode()
        result = 31 * result + monday.hashCode()
        result = 31 * result + tuesday.hashCode()
        result = 31 * result + wednesday.hashCode()
        result = 31 * result + thursday.hashCode()
        result = 31 * result + friday.hashCode()
        result = 31 * result + saturday.hashCode()
        return result
    }

    /**
     * Example: [Calendar.SUNDAY, Calendar.SATURDAY] sets sunday and saturday and clears the other
     * five; a number outside 1..7 stays in selectedDays but sets no flag.
     */
    fun setDays(days: List<Int>) {
        selectedDays = days
        this.sunday = days.contains(Calendar.SUNDAY)
        this.monday = days.contains(Calendar.MONDAY)
        this.tuesday = days.contains(Calendar.TUESDAY)
        this.wednesday = days.contains(Calendar.WEDNESDAY)
        this.thursday = days.contains(Calendar.THURSDAY)
        this.friday = days.contains(Calendar.FRIDAY)
        this.saturday = days.contains(Calendar.SATURDAY)
    }

    /**
     * False both when setDays was never called and when it was given an empty list.
     */
    fun hasSelectedAnyDays(): Boolean {
        return !selectedDays.isNullOrEmpty()
    }

    /**
     * Returns the same instance so the call can be chained.
     */
    fun withTimeZoneName(timeZoneName: String?): TripTemplateAttributes {
        this.timeZoneName = timeZoneName
        return this
    }

    @StringDef(UNIT_DAILY, UNIT_WEEKLY, UNIT_MONTHLY, UNIT_YEARLY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class IntervalUnit

    companion object {
        const val UNIT_DAILY = "daily"
        const val UNIT_WEEKLY = "weekly"
        const val UNIT_MONTHLY = "monthly"
        const val UNIT_YEARLY = "yearly"
    }
}
