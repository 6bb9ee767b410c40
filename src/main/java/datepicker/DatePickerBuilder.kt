/*
 * Builds an AlertDialog around a DatePicker inflated from a calendar or spinner layout chosen by
 * mode. The fluent setters only record limits, start date, day visibility and listeners. create2
 * applies these to the picker in a fixed order: limits, then day hiding, then the initial date. It
 * also installs a show listener that tints both buttons with the theme accent. Setters called
 * after create2 do not reach the dialog already returned, because the fields are only read inside
 * create2.
 */
package datepicker

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import com.google.android.material.R
import listeners.ActionCardMapper
import java.util.Calendar
import ui.styleable.Ids
import ui.styleable.Layouts

class DatePickerBuilder(
    private val context: Context,
    mode: DatePickerMode
) {

    private val datePicker: DatePicker
    private val container: ViewGroup
    private var minDate: Long? = null
    private var maxDate: Long? = null
    private var calendar: Calendar? = null
    private var showDays = true
    private var dateChangedListener: DatePicker.OnDateChangedListener? = null
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null

    init {
        // INPUT and DEFAULT fall back to the calendar layout; only SPINNER picks the spinner
        // layout.
        val layoutId = when (mode) {
            DatePickerMode.CALENDAR -> Layouts.vgs_datepicker_calendar_layout
            DatePickerMode.SPINNER -> Layouts.vgs_datepicker_spinner_layout
            DatePickerMode.DEFAULT -> Layouts.vgs_datepicker_calendar_layout
            else -> Layouts.vgs_datepicker_calendar_layout
        }

        val inflater = LayoutInflater.from(context)

        // Inflated without a parent; create2 later hands it to the AlertDialog as its content
        // view.
        container = inflater.inflate(layoutId, null) as ViewGroup

        datePicker = container.findViewById(Ids.datePickerControl)

    }

    private fun onDismiss(dialogInterface: DialogInterface) {
    }

    private fun onShow(dialog: AlertDialog?, dialogInterface: DialogInterface) {

        // Runs from the show listener, when the dialog's buttons exist; the null-safe calls skip
        // any button that is missing.
        val color = resolveThemeColor(context, R.attr.colorAccent)
        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
            setTextColor(color)
            setBackgroundColor(Color.TRANSPARENT)
        }
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
            setTextColor(color)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun hideDayView() {

        if (!showDays) {

            // Looks up the platform's "day" view by name; if no view is found, the day column
            // stays visible.
            val dayId = Resources.getSystem().getIdentifier("day", "id", "android")
            val day = datePicker.findViewById<ViewGroup?>(dayId)

            if (day != null) {
                day.visibility = View.GONE
            }
        }
    }

    private fun updatePickerDate() {

        // When days are hidden, the day is forced to the month's last day, e.g. any February 2024
        // date becomes the 29th. The non-null assertions rely on create2 having filled calendar
        // first.
        val dayInt = if (showDays) calendar!!.get(Calendar.DAY_OF_MONTH) else calendar!!.getActualMaximum(
            Calendar.DAY_OF_MONTH
        )
        val monthInt = calendar!!.get(Calendar.MONTH)
        val yearInt = calendar!!.get(Calendar.YEAR)

        // Sets year, zero-based month and day in one call and registers the change listener at the
        // same time.
        datePicker.init(yearInt, monthInt, dayInt, dateChangedListener)
    }

    private fun applyDateLimits() {

        if (minDate != null) {
            datePicker.minDate = minDate as Long
        }
        // A max that is not greater than the min is dropped. For example, min 1000 with max 1000
        // leaves the picker's maximum unchanged.
        if (maxDate != null && (minDate == null || maxDate!! > minDate!!)) {
            datePicker.maxDate = maxDate as Long
        }
    }

    fun create2(): Dialog {

        // Defaults to the current moment when setDate was never called; updatePickerDate
        // dereferences calendar and needs it set.
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }

        val dialog = AlertDialog.Builder(context)
            .setView(container)
            .setPositiveButton("Done", positiveListener)
            .setNegativeButton("Cancel", negativeListener)
            .create()

        applyDateLimits()

        hideDayView()

        updatePickerDate()

        dialog.setOnDismissListener {
            onDismiss(it)
        }

        dialog.setOnShowListener {
            onShow(dialog, it)
        }

        return dialog
    }

    /**
     * Milliseconds since the epoch, passed unchanged to DatePicker.minDate in create2.
     */
    fun setMinDate(minDate: Long): DatePickerBuilder {
        this.minDate = minDate
        return this
    }

    fun setMaxDate(maxDate: Long): DatePickerBuilder {
        this.maxDate = maxDate
        return this
    }

    fun setShowDays(state: Boolean): DatePickerBuilder {
        this.showDays = state
        return this
    }

    /**
     * Later code reads only year, month and day of month from this, in the default time zone.
     */
    fun setDate(date : Long): DatePickerBuilder {
        this.calendar = Calendar.getInstance().apply {
            timeInMillis = date
        }
        return this
    }

    fun setDateChangedListener(listener : DatePicker.OnDateChangedListener) : DatePickerBuilder {
        this.dateChangedListener = listener
        return this
    }

    fun setPositiveListener(listener: DialogInterface.OnClickListener) : DatePickerBuilder {
        this.positiveListener = listener
        return this
    }

    fun setNegativeListener(listener: DialogInterface.OnClickListener) : DatePickerBuilder {
        this.negativeListener = listener
        return this
    }

    /**
     * The result of resolveAttribute is ignored, so an unresolved attribute returns the
     * TypedValue's initial data.
     */
    fun resolveThemeColor(context: Context, attributeColor: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attributeColor, typedValue, true)
        return typedValue.data
    }

    fun setCallback(listener: ActionCardMapper?): DatePickerBuilder {
        return this
    }
}
