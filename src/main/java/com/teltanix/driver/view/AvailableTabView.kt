/*
 * A day tab that shows the weekday and day of month of an optional Joda DateTime, and counts two
 * tabs as equal when isSameLocalDate holds for their dates. Only the date-taking constructor sets
 * date and fills the labels, while the XML constructor leaves both empty.
 */
package com.teltanix.driver.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.AvailableTabBinding
import datetime.dayOfMonth
import datetime.isSameLocalDate
import datetime.weekdayName
import app.extensions.intOrZero
import org.joda.time.DateTime

class AvailableTabView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet?,
                                                 defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AvailableTabBinding =
            AvailableTabBinding.inflate(LayoutInflater.from(context), this, true)

    var date: DateTime? = null
        private set

    constructor(date: DateTime?, context: Context) : this(context, null) {
        this.date = date
        bindDate(date)
    }

    private fun bindDate(date: DateTime?) {
        binding.availableDayOfWeek.setText(date.weekdayName(null))
        binding.availableDayOfMonth.setText(date.dayOfMonth(null))
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AvailableTabView) return false
        return other.date.isSameLocalDate(date)
    }

    /**
     * Hashes only the calendar date, so tabs whose dates differ only in time of day get the same
     * hash.
     */
    override fun hashCode(): Int = date?.toLocalDate()?.hashCode().intOrZero
}
