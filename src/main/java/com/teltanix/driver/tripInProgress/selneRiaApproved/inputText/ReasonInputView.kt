/*
 * Pairs a reason dropdown with a free-text reason field and forwards selections and typed text to
 * a Listener. setData stores which dropdown position reveals the free-text field, sets a header
 * built from the rider name and fills the options. onItemSelected and setSelectedDropdownIndex
 * both compare the position with that stored index before acting. Error states for each child are
 * set from outside through the two error setters.
 */
package com.teltanix.driver.tripInProgress.selneRiaApproved.inputText

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ReasonInputBinding
import com.teltanix.driver.R
import app.extensions2.getStringWithArgs
import app.extensions2.showIf
import kotlinx.parcelize.Parcelize
import us.cylevik.common.view.InputDropdownView
import us.cylevik.common.view.InputEditTextView
import app.validation.ValidationResult

class ReasonInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), InputDropdownView.OnItemSelectedListener, InputEditTextView.TextChangeListener {

    private val binding = ReasonInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setData runs, or when the model has no such position. A null index never matches,
     * so the free-text field is never revealed.
     */
    private var additionalInputIndex: Int? = null

    var listener: Listener? = null

    init {
        binding.apply {
            reasonDropdownView.listener = this@ReasonInputView
            reasonInputView.listener = this@ReasonInputView
        }
    }

    override fun onItemSelected(position: Int, id: Int) {
        // With index 4, selecting 4 reveals the text field and any other position does not. The
        // Listener hears the position afterwards.
        binding.reasonInputView.showIf(additionalInputIndex != null && position == additionalInputIndex)
        listener?.onReasonSelected(position)
    }

    override fun onInputChanged(text: String, viewId: Int) {
        // viewId is not checked, so every text change reported here reaches onReasonTextChanged.
        listener?.onReasonTextChanged(text)
    }

    fun setData(model: UiSetUpModel) {
        additionalInputIndex = model.showAdditionalInputIndex
        binding.reasonDropdownView.apply {
            // The context is qualified because inside apply the receiver is the dropdown view,
            // whose own context property would otherwise be used.
            setHeader(this@ReasonInputView.context.getStringWithArgs(R.string.approved_removal_input2_header, model.riderName))
            setDropdownData(model.dropdownOptions)
        }
    }

    fun setSelectedDropdownIndex(position: Int) {
        binding.apply {
            // Keeps the free-text field in step with a selection set from code, using the same
            // rule as onItemSelected.
            reasonInputView.showIf(additionalInputIndex != null && position == additionalInputIndex)
            reasonDropdownView.setSelectedDropdownIndex(position)
        }
    }

    fun setDropdownErrorState(state: ValidationResult) {
        binding.reasonDropdownView.setErrorState(state)
    }

    fun setOtherInputErrorState(state: ValidationResult) {
        binding.reasonInputView.setErrorState(state)
    }

    /** [showAdditionalInputIndex] is the dropdown position that reveals the free-text reason input. */
    @Parcelize
    class UiSetUpModel(
        val riderName: String,
        val dropdownOptions: List<String>,
        val showAdditionalInputIndex: Int?
    ) : Parcelable

    interface Listener {
        fun onReasonSelected(position: Int)
        fun onReasonTextChanged(otherReason: String)
    }
}
