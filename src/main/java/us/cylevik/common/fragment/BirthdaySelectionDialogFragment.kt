/*
 * A bottom-sheet date picker. onContentViewCreated applies the private settings to the picker and
 * button. The action button reports the picked date through dateCallback and dismisses, while
 * hiding by swipe or cancel reports null through onSheetHidden.
 */
package us.cylevik.common.fragment

import android.graphics.Color
import android.view.View
import app.callbacks3.Callback
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions.intOrZero
import models.SelectedDate
import us.cylevik.common.R
import us.cylevik.common.databinding.SheetBirthdaySelectorBinding
import java.util.Date

class BirthdaySelectionDialogFragment : BaseBottomSheetFragment(), View.OnClickListener {

    private var headerText: String? = null
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var initialDate = SelectedDate()
    private var backgroundResId = -1
    private var maxDateToday = true
    private var spinnerMode = false

    override val layoutResId: Int get() = R.layout.sheet_birthday_selector
    val binding: SheetBirthdaySelectorBinding by viewBinding(SheetBirthdaySelectorBinding::bind)

    private var dateCallback: Callback<SelectedDate?>? = null

    override fun onContentViewCreated(rootView: View) {
        // The peek height becomes the content's measured height after layout. The parent's
        // background is cleared so only the layout's own background shows.
        setPeekToMeasuredHeight(rootView, findBottomSheetBehavior(rootView))
        (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        binding.actionButton.setOnClickListener(this)

        if (maxDateToday) {
            binding.datePicker.maxDate = Date().time
        }

        // Applied only when the month is at least 0 and the day and year are positive. The month
        // goes to updateDate, which counts months from 0.
        if (initialDate.selectedCalendarMonth >= 0 && initialDate.selectedDay > 0 && initialDate.selectedYear > 0) {
            binding.datePicker.run {
                updateDate(initialDate.selectedYear, initialDate.selectedCalendarMonth, initialDate.selectedDay)
            }
        }

        headerText?.apply {
            binding.headerView.run {
                text = this@apply
                visibility = View.VISIBLE
            }
        }

        minDate?.apply {
            binding.datePicker.minDate = time
        }
        // Runs after the today limit above, so an explicit maxDate replaces it.
        maxDate?.apply {
            binding.datePicker.maxDate = time
        }
        // A value of -1 keeps the layout's own button background.
        if (backgroundResId != -1) {
            binding.actionButton.setBackgroundResource(backgroundResId)
        }
        if (spinnerMode) {
            binding.datePicker.spinnersShown = true
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        binding.run {
            if (id == R.id.action_button) {
                if (dateCallback != null) {
                    val month = datePicker.month.intOrZero()
                    val day = datePicker.dayOfMonth.intOrZero()
                    val year = datePicker.year.intOrZero()
                    // datePicker.month counts from 0, and it is passed as SelectedDate's first
                    // argument.
                    dateCallback?.onResult(SelectedDate(month, day, year))
                }
                // dismiss does not itself call reportHidden, so a button press reports the date
                // rather than null.
                dismiss()
            }
        }
    }

    override fun onSheetHidden() {
        dateCallback?.onResult(null)
    }

    companion object
}
