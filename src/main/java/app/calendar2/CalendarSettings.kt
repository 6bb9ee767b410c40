/*
 * Holds the calendar grid's layout sizes, its on/off flags and its per-day state. The per-day
 * state is a lazily created map of DayConfig entries by date, plus lists of enabled, disabled and
 * selected days. Lookups in the lists match days through DateTimeUtils. DayConfig lookups use
 * plain map keys, so they hit only when the given DateTime equals the stored start-of-day key.
 * Most fields have public getters and change only through the setters here.
 */
package app.calendar2

import androidx.collection.ArrayMap
import app.assets.DateTimeUtils
import app.calendar.picker.DayDecorator
import app.calendar.picker.SelectionListener
import org.joda.time.DateTime

class CalendarSettings {
	var dayWidth = 0
		private set
	var dayHeight = 0
		private set
	var rowSpacing = 0
		private set
	var columnSpacing = 0
		private set
	var cornerRadius = 0
		private set
	@Suppress("UNUSED_PROPERTY")
	val dynamicHeight = false
	var maxDays = 0
		private set
	var monthStyle: SelectionListener? = null
		private set
	var enabled = true
		private set
	var selectable = true
		private set
	var visible = true
		private set
	val decorator: DayDecorator?
		get() = null
	var textSize = 0
		private set
	private var dayConfigs: MutableMap<DateTime, DayConfig>? = null
	private var marginStart = 0
	private var marginTop = 0
	/**
	 * Set to the start of the current day when the object is built; setToday stores its argument
	 * as given, without cutting it to start of day.
	 */
	var today: DateTime? = DateTime().withTimeAtStartOfDay()
		private set
	private var enabledDays: MutableList<DateTime>? = ArrayList()
	private var disabledDays: MutableList<DateTime>? = ArrayList()
	var selectedDays: MutableList<DateTime>? = ArrayList()
		private set
	/**
	 * Parameters are positional and not in field order: marginTop comes before cornerRadius, and
	 * marginStart comes after it.
	 */
	fun setDimensions(
		dayWidth: Int,
		dayHeight: Int,
		rowSpacing: Int,
		columnSpacing: Int,
		marginTop: Int,
		cornerRadius: Int,
		marginStart: Int,
		textSize: Int
	) {
		this.dayWidth = dayWidth
		this.dayHeight = dayHeight
		this.rowSpacing = rowSpacing
		this.columnSpacing = columnSpacing
		this.marginTop = marginTop
		this.cornerRadius = cornerRadius
		this.marginStart = marginStart
		this.textSize = textSize
	}

	@Suppress("unused")
	fun setDecorator(decorator: DayDecorator?) {
	}

	/**
	 * Keys by config.date, which DayConfig has already cut to start of day, so a second config for
	 * the same date replaces the first.
	 */
	fun putDayConfig(config: DayConfig) {
		if (dayConfigs == null) dayConfigs = ArrayMap<DateTime, DayConfig>()
		dayConfigs!![config.date] = config
	}

	/**
	 * Skips days already present by DateTimeUtils date match; if selectedDays was set to null,
	 * nothing is stored.
	 */
	fun addSelectedDay(day: DateTime) {
		if (DateTimeUtils.containsDate(selectedDays, day)) return
		selectedDays?.add(day)
	}

	/**
	 * A day listed in enabledDays is never disabled; otherwise it counts as disabled when
	 * disabledDays is empty or holds it. Example: with both lists empty, every day gives true.
	 */
	fun isDayDisabled(day: DateTime): Boolean {
		val indexOfEnabled = DateTimeUtils.indexOfDate(enabledDays, day)
		val indexOfDisabled = DateTimeUtils.indexOfDate(disabledDays, day)
		return if (indexOfEnabled == -1) when {
			disabledDays?.isEmpty() == true -> true
			indexOfDisabled != -1 -> true
			else -> false
		} else false
	}

	fun containsSelectedDay(day: DateTime): Boolean {
		return DateTimeUtils.containsDate(selectedDays, day)
	}

	/**
	 * Removes only the first matching date.
	 */
	fun removeSelectedDay(day: DateTime) {
		val index = DateTimeUtils.indexOfDate(selectedDays, day)
		if (index == -1) return
		selectedDays?.removeAt(index)
	}

	/**
	 * Copies the given map, so later edits to the caller's map are not seen here; null drops all
	 * configs.
	 */
	fun setDayConfigs(map: Map<DateTime, DayConfig>?) {
		dayConfigs = if (map != null) map.toMutableMap() else null
	}

	fun setRowSpacing(value: Int) {
		rowSpacing = value
	}

	fun setSelectable(value: Boolean) {
		selectable = value
	}

	fun setEnabledDays(days: MutableList<DateTime>?) {
		enabledDays = days
	}

	fun setDayWidth(value: Int) {
		dayWidth = value
	}

	fun setDisabledDays(days: MutableList<DateTime>?) {
		disabledDays = days
	}

	fun setVisible(value: Boolean) {
		visible = value
	}

	fun setMaxDays(value: Int) {
		maxDays = value
	}

	fun setMonthStyle(listener: SelectionListener?) {
		monthStyle = listener
	}

	fun setDayHeight(value: Int) {
		dayHeight = value
	}

	/**
	 * Stores the caller's list itself; addSelectedDay, removeSelectedDay and clearSelectedDays
	 * then change that same list.
	 */
	fun setSelectedDays(days: MutableList<DateTime>?) {
		selectedDays = days
	}

	fun clearDayConfigs() {
		if (dayConfigs != null) dayConfigs!!.clear()
	}

	fun clearSelectedDays() {
		selectedDays?.clear()
	}

	fun getDayConfig(date: DateTime?): DayConfig? {
		return if (dayConfigs != null) dayConfigs!![date] else null
	}

	fun hasDayConfig(date: DateTime?): Boolean {
		return dayConfigs != null && dayConfigs!!.containsKey(date)
	}

	fun setToday(date: DateTime?) {
		today = date
	}
}
