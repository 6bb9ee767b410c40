package us.cylevik.common.calendar.view

import com.teltanix.driver.R

import adapter.CalendarDayAdapter
import adapter.CalendarPageAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import app.callbacks3.PageChangeListenerAdapter
import app.binding.CalendarViewBinding
import app.extensions.intOrZero
import app.calendar2.CalendarSettings
import app.calendar2.DayConfig
import org.joda.time.DateTime
import org.joda.time.Months
import app.calendar.picker.DayDecorator
import app.calendar.picker.DayView
import app.calendar.picker.DayViewInteraction
import app.calendar.picker.SelectionListener
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.ViewIds
import us.cylevik.common.calendar.header.HeaderViewHighlightable
import us.cylevik.common.calendar.header.HeaderViewStandard
import app.extensions2.goToNextPage
import app.extensions2.goToPreviousPage
import app.extensions2.setMargins
import app.extensions2.startOfDay

/**
 * A FrameLayout that shows seven weekday labels above a CalendarViewPager of month pages, with an
 * optional header attached from XML. It is also the header's DayViewInteraction, so header
 * callbacks turn pages.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DayViewInteraction {

    var headerView: DayView? = null
        private set

    private var weekdayLabels: Array<String>? = null

    /**
     * Whether the other-month day cells should be hidden/invisible.
     */
    private var hideOtherMonths: Boolean = true

    private lateinit var calendarPageAdapter: CalendarPageAdapter

    private val weekdayStringIds = listOf(
        StringIds.calendar_monday,
        StringIds.calendar_tuesday,
        StringIds.calendar_wednesday,
        StringIds.calendar_thursday,
        StringIds.calendar_friday,
        StringIds.calendar_saturday,
        StringIds.calendar_sunday
    )

    private lateinit var props: CalendarSettings

    private val dayLabels: Array<TextView>

    /**
     * Inflated as a property initializer, which runs before the init block, so dayLabels and the
     * pager already exist when init reads them.
     */
    private val binding = CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var viewPager: CalendarViewPager

    /**
     * Internal listener we use to update the header as the month page changes.
     */
    private val pageListener = object : PageChangeListenerAdapter() {
        override fun onPageSelected(position: Int) {
            val day = selectedMonth
            day?.let { headerView?.highlightDay(it, position, calendarPageAdapter.count) }
            updatePageState(position, day?.monthOfYear.intOrZero)
        }
    }

    init {
        dayLabels = arrayOf(
            binding.dayLabel1,
            binding.dayLabel2,
            binding.dayLabel3,
            binding.dayLabel4,
            binding.dayLabel5,
            binding.dayLabel6,
            binding.dayLabel7
        )

        // Order matters: loadWeekdayLabels assigns viewPager, setupPager needs it and creates
        // props, and setupStyleOverrides reads both. Any other order hits an uninitialized
        // lateinit.
        loadWeekdayLabels()
        setupPager()

        // Only views inflated from XML get overrides and a header. Views built in code keep the
        // defaults and have no header.
        attrs?.let { setupStyleOverrides(it) }
    }

    private fun loadWeekdayLabels() {
        viewPager = binding.calendarViewPager
        // Index 0 is Monday and 6 is Sunday, the same order as weekdayStringIds.
        weekdayLabels = Array(7) { "" }.also {
            for (i in 0..6) {
                val dayLabel = context.getString(weekdayStringIds[i])
                it[i] = dayLabel
            }
        }
    }

    private fun setupPager() {
        props = CalendarSettings().apply {
            val alto = ContextCompat.getColor(context, R.color.alto_grey)
            val altoGrey50 = ContextCompat.getColor(context, R.color.lavender_grey50)
            val nevadaGreyDark = ContextCompat.getColor(context, R.color.nevada_grey_dark)
            val white = ContextCompat.getColor(context, android.R.color.white)
            setDimensions(
                alto,
                altoGrey50,
                nevadaGreyDark,
                nevadaGreyDark,
                nevadaGreyDark,
                white,
                DrawableIds.calendar_background_transparent,
                DrawableIds.circle_outline_theme_clear_5
            )
        }
        calendarPageAdapter = CalendarPageAdapter(props).also {
            viewPager.adapter = it
        }
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(pageListener)
    }

    /**
     * Refresh the page shown at the given pager position, if it exists.
     */
    private fun refreshPage(position: Int) {
        // Pages are found by a tag equal to their position. A position the pager has not created,
        // such as -1, returns null and nothing is refreshed.
        val rows = viewPager.findViewWithTag<CalendarGridView>(position) ?: return
        (rows.adapter as CalendarDayAdapter).notifyDataSetChanged()
    }

    private fun updateWeekdayLabels(firstDayOfWeek: Int) {
        val labels = this.dayLabels ?: return
        val days = weekdayLabels ?: return
        // firstDayOfWeek must be 1..7 with 1 = Monday. For example, 7 gives labels Sunday, Monday
        // … Saturday from indices 6, 0, 1 … 5. A value of 0 would read index -1.
        var day = firstDayOfWeek - 1
        var index = 0
        repeat(7) {
            labels[index].text = days[day++.rem(7)]
            ++index
        }
    }

    /**
     * Select the dates of the given configurations that are marked as preselected.
     */
    private fun applyDayConfigurations(configurations: Collection<DayConfig>) {
        // Only preselected configs add to the selection. Existing selected days are not removed
        // here.
        configurations.forEach {
            if (it.preselected) {
                props.addSelectedDay(it.date)
            }
        }
    }

    /**
     * Set the left (or right) horizontal margin inside the calendar.
     *
     * @param margin The desired margin.
     */
    private fun setHorizontalMargin(margin: Int) {
        // The pager gets the margin on both sides, but the label row gets it only on its outer
        // ends, so the labels line up with the pager content.
        viewPager.setMargins(leftMargin = margin, rightMargin = margin)
        binding.dayLabel1.setMargins(leftMargin = margin)
        binding.dayLabel7.setMargins(rightMargin = margin)
    }

    /**
     * Set the style applied to the DayOfWeek labels within the header.
     *
     * @param dayOfWeekStyle The dayOfWeekStyle.
     */
    private fun setWeekdayLabelStyle(dayOfWeekStyle: Int) {
        dayLabels?.forEach { it.setTextAppearance(dayOfWeekStyle) }
    }

    /**
     * Helper to read the styled attributes pertaining to the read-only properties like `swipeLocked`
     * and to use those attribute values to programmatically apply the vals to their respective vars.
     */
    private fun setupStyleOverrides(attrs: AttributeSet) {
        // apply returns the TypedArray, so recycle runs only after every read.
        context.obtainStyledAttributes(attrs, R.styleable.CalendarView).apply {
                // -1 means the attribute is unset. A header style of -1 attaches no header.
                val hvs = getInt(R.styleable.CalendarView_cvHeaderStyle, -1)
                val first = getInt(R.styleable.CalendarView_cvFirstDayOfWeek, -1)
                val dow = getResourceId(R.styleable.CalendarView_cvDayOfWeekStyle, -1)
                // Unset booleans fall back to the current value, so they leave the existing state
                // unchanged.
                val swipeLocked = getBoolean(R.styleable.CalendarView_cvSwipeLocked, viewPager.swipeLocked)
                val hMargin = getDimensionPixelSize(R.styleable.CalendarView_cvHorizontalMargin, -1)
                props.setVisible(getBoolean(R.styleable.CalendarView_cvHideOtherMonths, hideOtherMonths))
                props.setSelectable(getBoolean(R.styleable.CalendarView_cvDisableNoConfigDates, props.selectable))
                props.setDayHeight(getColor(R.styleable.CalendarView_cvOtherMonthTextColor, props.dayHeight))
                props.setRowSpacing(getColor(R.styleable.CalendarView_cvDefaultMonthTextColor, props.rowSpacing))
                props.setDayWidth(getColor(R.styleable.CalendarView_cvDisabledTextColor, props.dayWidth))

                // Without this, updateWeekdayLabels never runs and the label texts stay as
                // inflated.
                if (first != -1) {
                    setFirstDayOfWeek(first)
                }

                if (dow != -1) {
                    setWeekdayLabelStyle(dow)
                }

                if (hMargin != -1) {
                    setHorizontalMargin(hMargin)
                }

                setSwipeLocked(swipeLocked)
                addHeader(hvs)
            }.recycle()
    }

    /**
     * The currently selected calendar month.
     */
    val selectedMonth: DateTime?
        get() = props.today?.withDayOfMonth(1)?.plusMonths(
            viewPager.currentItem.intOrZero
        )

    /**
     * Refresh the adapter for all visible pages.
     */
    fun refreshPages() {
        // Refreshes the neighbouring pages too; any that do not exist are skipped.
        refreshPreviousPage()
        refreshCurrentPage()
        refreshNextPage()
    }

    fun addSelectedDate(date: DateTime) {
        props.addSelectedDay(date.startOfDay())
    }

    fun addSelectedDates(dates: List<DateTime>) {
        dates.forEach {
            addSelectedDate(it)
        }
    }

    /**
     * Change the current calendar view to display the given months, optionally scrolling to the
     * given `todayIndex` within that calendar `Adapter`.
     *
     * @param earliestMonth The first month to appear in the calendar view.
     * @param latestMonth The last month to appear in the calendar view.
     * @param todayIndex Index of the month page to show; -1 shows the first page.
     */
    fun setDateAndDisplayableMonths(earliestMonth: DateTime, latestMonth: DateTime, todayIndex: Int = 0) {
        val first = earliestMonth.withTimeAtStartOfDay()
        val last = latestMonth.withTimeAtStartOfDay()

        props.setToday(first)
        // + 1 to include the last page.
        val pages = Months.monthsBetween(first.withDayOfMonth(1), last.withDayOfMonth(25)).months + 1
        // -1 shows the first page with today equal to the first month. Any other value is a page
        // offset from the first month.
        var newPage = todayIndex
        var today = first

        calendarPageAdapter.setPageCount(pages)
        if (newPage != -1) {
            today = first.plusMonths(newPage)
        } else {
            newPage = 0
        }

        headerView?.highlightDay(today, newPage, pages)
        // Must follow setPageCount and come before moving the page. ViewPager throws
        // IllegalStateException if the adapter count changed without a notify, and it clamps
        // currentItem against the count it knows.
        calendarPageAdapter.notifyDataSetChanged()
        viewPager.currentItem = newPage
    }

    /**
     * Set the [DayConfig] objects that may describe the documented values for a given
     * day cell, including whether the day should be selected or marked as disabled.
     *
     * @param dayConfigurations A map whose entries are date and corresponding config.
     * @see DayConfig
     */
    fun setDayConfigurations(dayConfigurations: Map<DateTime, DayConfig>?) {
        // A null map is passed on as null and selects nothing. Unlike the List overload, this one
        // does not clear the existing selection.
        props.setDayConfigs(dayConfigurations)
        dayConfigurations?.values.let {
            applyDayConfigurations(it ?: emptyList())
        }
    }

    /**
     * Set the first day of the week to be used in the calendar.
     */
    fun setFirstDayOfWeek(firstDayOfWeek: Int) {
        calendarPageAdapter.setFirstDayOfWeek(firstDayOfWeek)
        updateWeekdayLabels(firstDayOfWeek)
    }

    /**
     * Set a [SelectionListener] on the calendar to be notified when a day cell is clicked.
     */
    fun setOnDayClickListener(dayClickListener: SelectionListener) {
        props.setMonthStyle(dayClickListener)
    }

    /**
     * Replace the day configurations with the given ones and select the preselected days.
     */
    fun setDayConfigurations(dayConfigurations: List<DayConfig>) {
        // Configs and selection are both cleared first, so afterwards only the preselected days in
        // this list are selected.
        props.clearDayConfigs()
        for (config in dayConfigurations) {
            props.putDayConfig(config)
        }

        props.clearSelectedDays()
        applyDayConfigurations(dayConfigurations)
    }

    /**
     * Set the listener that is notified about calendar page changes.
     */
    fun setCalendarPageChangeListener(decorator: DayDecorator?) {
        props.setDecorator(decorator)
    }

    /**
     * Set the days to be disabled in the calendar.
     */
    fun setDisabledDays(disabledDays: List<DateTime>?) {
        // Null is passed through as null rather than as an empty list.
        props.setDisabledDays(disabledDays?.let { it.toMutableList() })
    }

    /**
     * Set the days to be enabled in the calendar.
     */
    fun setEnabledDays(enabledDays: List<DateTime>?) {
        props.setEnabledDays(enabledDays?.let { it.toMutableList() })
    }

    /**
     * Set the index of the list that displays the dates that are selected
     *
     * @param maxDaySelection The index to be set
     */
    fun setListIndex(maxDaySelection: Int) {
        props.setMaxDays(maxDaySelection)
    }

    /**
     * Set the days to be selected in the calendar.
     */
    fun setSelectedDays(selectedDays: List<DateTime>?) {
        props.setSelectedDays(selectedDays?.let { it.toMutableList() })
    }

    /**
     * Setter for a new header that implements [DayView]
     */
    private fun addHeader(headerStyle: Int) {
        // Values other than -1, 0 and 1 attach nothing but still reach the highlightDay call
        // below.
        when (headerStyle) {
            -1 -> return
            0 -> attachHeader(HeaderViewStandard(context))
            1 -> attachHeader(HeaderViewHighlightable(context))
            // Nothing to do.
        }

        // Gives the new header an initial state of page 0 of 0, before any months are set.
        headerView?.highlightDay(DateTime(), 0, 0)
    }

    /**
     * Attach the header to the calendar's constraint layout.
     *
     * @param header The DayView header to add to this [CalendarView].
     */
    private fun <V> attachHeader(header: V) where V : View, V : DayView {
        // ConstraintSet needs a real view id, and -1 is View.NO_ID.
        if (header.id == -1) {
            header.id = View.generateViewId()
        }

        headerView = header.apply {
            setInteraction(this@CalendarView)
        }

        // Index 0 makes the header the first child, so it is drawn before the other children.
        binding.constraintLayout.addView(header, 0)

        ConstraintSet().apply {
            clone(binding.constraintLayout)
            // Pin the header to the left, right and top of the parent.
            connect(header.id, LEFT, PARENT_ID, LEFT)
            connect(header.id, RIGHT, PARENT_ID, RIGHT)
            connect(header.id, TOP, PARENT_ID, TOP)

            // Place the top spacer directly below the header.
            clear(ViewIds.topSpacer, TOP)
            connect(ViewIds.topSpacer, TOP, header.id, BOTTOM)
        }.applyTo(binding.constraintLayout)
    }

    private fun updatePageState(position: Int, selectedPage: Int) {
        props.decorator
    }

    private fun setSwipeLocked(isLocked: Boolean) {
        viewPager.swipeLocked = isLocked
    }

    /**
     * The header's start and end interactions move one page back and one page forward.
     */
    override fun onInteractionStarted() {
        viewPager.goToPreviousPage()
    }

    override fun onInteractionEnded() {
        viewPager.goToNextPage()
    }

    fun getSelectedDates(): List<DateTime> = props.selectedDays.orEmpty()
    fun refreshCurrentPage() {
        refreshPage(viewPager.currentItem)
    }
    fun refreshNextPage() {
        refreshPage(viewPager.currentItem + 1)
    }
    fun refreshPreviousPage() {
        refreshPage(viewPager.currentItem - 1)
    }
}
