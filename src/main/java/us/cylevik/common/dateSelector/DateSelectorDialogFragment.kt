/*
 * Shows a bottom-sheet date picker set up by a parcelable Config passed in the arguments, and
 * returns the picked date through the fragment result API. newInstance stores the Config, and
 * onContentViewCreated reads it back. It applies the header, date limits, button title, preset
 * date and year visibility, and keeps an optional selection key. On confirm, the picked date and
 * that key go into a result bundle, then the sheet dismisses. Config and DateSelection write and
 * read their fields in a fixed parcel order that both sides must keep in step.
 */
package us.cylevik.common.dateSelector

import com.teltanix.driver.R

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.setFragmentResult
import app.extensions2.show
import org.joda.time.DateTime
import us.cylevik.common.databinding.FragmentDateSelectorDialogBinding
import us.cylevik.common.fragment.BaseBottomSheetFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class DateSelectorDialogFragment : BaseBottomSheetFragment() {

    override val layoutResId = R.layout.fragment_date_selector_dialog

    val binding by viewBinding(FragmentDateSelectorDialogBinding::bind)

    /**
     * Copied from Config and echoed back in the result, so a caller that opens the picker for
     * several purposes can match each result to its request. It is cleared once sent.
     */
    private var pendingSelectionKey: Parcelable? = null

    override fun onContentViewCreated(contentView: View) {
        with(binding) {
            // Configure bottom sheet
            val bottomSheetBehavior = findBottomSheetBehavior(contentView)
            setPeekToMeasuredHeight(contentView, bottomSheetBehavior)

            // Change the background of its parent
            (contentView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

            // The typed getParcelable overload exists only from Android 13 (TIRAMISU) on; older
            // versions use the untyped call with a safe cast. If there are no arguments or no
            // Config, no configuration is applied and the picker keeps its own defaults.
            val args =
                arguments?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(ARG_CONFIG, Config::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable(ARG_CONFIG) as? Config
                    }
                }

            // Apply configuration
            args?.let { config ->
                pendingSelectionKey = config.selectionKey
                config.headerText?.let {
                    header.text = it
                    header.show()
                }
                // Config defaults maxDate to now, so future dates cannot be picked unless a caller
                // passes null.
                config.maxDate?.let {
                    datePicker.maxDate = it.millis
                }
                config.minDate?.let {
                    datePicker.minDate = it.millis
                }
                config.buttonTitle?.let {
                    confirmButton.text = it
                }
                // For example, a selection with month 3 (March) becomes updateDate(year, 2, day).
                config.selectedDate?.let {
                    // .updateDate() takes a zero-indexed month so need to subtract 1
                    datePicker.updateDate(it.year, it.month - 1, it.day)
                }
                if (config.hideYear) {
                    datePicker.setYearHidden(true)
                }
            }

            // Set callbacks
            confirmButton.setOnClickListener {
                // fromDatePicker adds 1 back to the picker's zero-based month, so results use
                // 1-based months, the same as fromJodaDate.
                val selectedDate = DateSelection.fromDatePicker(datePicker)
                val result = Bundle()
                result.putParcelable(KEY_SELECTED_DATE, selectedDate)
                pendingSelectionKey?.let { result.putParcelable(KEY_SELECTION_KEY, it) }
                // Every instance uses the same request key, so the selection key is the only way
                // to tell results apart.
                setFragmentResult(REQUEST_KEY, result)
                pendingSelectionKey = null
                dismiss()
            }
        }
    }

    /**
     * With no arguments, the year is shown, maxDate is now and every other option is unset.
     */
    class Config(
        val hideYear: Boolean = false,
        val maxDate: DateTime? = DateTime(),
        val minDate: DateTime? = null,
        val headerText: String? = null,
        val selectedDate: DateSelection? = null,
        val buttonTitle: String? = null,
        val selectionKey: Parcelable? = null
    ) : Parcelable {

        /**
         * The boolean is written as 1 or 0 and the DateTimes through writeSerializable.
         * selectedDate is preceded by a presence flag because its own writeToParcel cannot write
         * null. This order must match createFromParcel exactly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (hideYear) 1 else 0)
            parcel.writeSerializable(maxDate)
            parcel.writeSerializable(minDate)
            parcel.writeString(headerText)
            selectedDate?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            parcel.writeString(buttonTitle)
            parcel.writeParcelable(selectionKey, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                // Reads the fields in write order. The flag int decides whether a DateSelection
                // follows; for example, a 0 flag skips straight to buttonTitle. selectionKey is
                // read with Config's class loader.
                return Config(
                    hideYear = parcel.readInt() != 0,
                    maxDate = parcel.readSerializable() as DateTime?,
                    minDate = parcel.readSerializable() as DateTime?,
                    headerText = parcel.readString(),
                    selectedDate = if (parcel.readInt() == 0) null else DateSelection.CREATOR.createFromParcel(parcel),
                    buttonTitle = parcel.readString(),
                    selectionKey = parcel.readParcelable(Config::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds a 1-based month (1 to 12), a day and a year. The private constructor means instances
     * come only from the factory methods and from a parcel.
     */
    class DateSelection private constructor(
        val month: Int,
        val day: Int,
        val year: Int
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(month)
            parcel.writeInt(day)
            parcel.writeInt(year)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DateSelection> {

            /**
             * DatePicker months are zero-based, so picker month 0 (January) becomes 1.
             */
            fun fromDatePicker(datePicker: DatePicker): DateSelection {
                return DateSelection(
                    month = datePicker.month + 1,
                    day = datePicker.dayOfMonth,
                    year = datePicker.year
                )
            }

            fun fromJodaDate(date: DateTime): DateSelection {
                return DateSelection(
                    month = date.monthOfYear,
                    day = date.dayOfMonth,
                    year = date.year
                )
            }

            override fun createFromParcel(parcel: Parcel): DateSelection {
                // Kotlin evaluates arguments left to right, so the three reads fill month, day and
                // year in the order writeToParcel wrote them.
                return DateSelection(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<DateSelection?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val REQUEST_KEY = "DateSelectorDialogFragment_request"
        private const val KEY_SELECTED_DATE = "date_selection"
        private const val KEY_SELECTION_KEY = "selection_key"
        private const val ARG_CONFIG = "date_config"

        /**
         * A null config stores an empty bundle, so the dialog opens with the picker's own defaults
         * and no selection key.
         */
        fun newInstance(config: Config?): DateSelectorDialogFragment {
            val fragment = DateSelectorDialogFragment()
            val args = Bundle()
            config?.let { args.putParcelable(ARG_CONFIG, it) }
            fragment.arguments = args
            return fragment
        }
    }
}
