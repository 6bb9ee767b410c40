/*
 * Combines a role dropdown, a name field and a free-text role field into one form row, and
 * forwards their events to a single Listener. setData stores the dropdown position that reveals
 * the free-text field, fills the dropdown and puts the rider name into the name header. User
 * selection and setSelectedDropdownIndex both compare the chosen position with that stored index.
 * Validation results come back in per field through the three error setters.
 */
package com.teltanix.driver.tripInProgress.selneRiaApproved.inputText

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewAuthorizerInputBinding
import com.teltanix.driver.R
import app.extensions2.getStringWithArgs
import app.extensions2.showIf
import kotlinx.parcelize.Parcelize
import us.cylevik.common.view.InputDropdownView
import us.cylevik.common.view.InputEditTextView
import app.validation.ValidationResult

class AuthorizerInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), InputDropdownView.OnItemSelectedListener, InputEditTextView.TextChangeListener {

    private val binding = ViewAuthorizerInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Dropdown position that reveals the free-text role field. It is null until setData runs, or
     * when the model has no such position, and then no position matches.
     */
    private var additionalInputIndex: Int? = null

    var listener: Listener? = null

    init {
        binding.apply {
            // All three child views report to this view, which routes their events to listener.
            authorizerRoleDropdownView.listener = this@AuthorizerInputView
            authorizerNameView.listener = this@AuthorizerInputView
            authorizerRoleInputView.listener = this@AuthorizerInputView
        }
    }

    override fun onItemSelected(position: Int, id: Int) {
        // For example, with index 3, selecting position 3 shows the role field and position 1 does
        // not. The Listener is told only after visibility is set.
        binding.authorizerRoleInputView.showIf(additionalInputIndex != null && position == additionalInputIndex)
        listener?.onRoleSelected(position)
    }

    override fun onInputChanged(text: String, viewId: Int) {
        // Both text views share this callback, so the view id decides which Listener method fires.
        // Ids of other views are ignored.
        when (viewId) {
            binding.authorizerNameView.id -> listener?.onNameChanged(text)
            binding.authorizerRoleInputView.id -> listener?.onOtherInputChanged(text)
        }
    }

    fun setData(model: UiSetUpModel) {
        additionalInputIndex = model.showAdditionalInputIndex
        binding.authorizerNameView.setHeader(context.getStringWithArgs(R.string.who_confirmed_no_riding_today, model.riderName))
        binding.authorizerRoleDropdownView.setDropdownData(model.dropdownOptions)
    }

    fun setSelectedDropdownIndex(position: Int) {
        binding.apply {
            // Applies the same visibility rule as onItemSelected, so a selection set from code
            // also keeps the role field in step.
            authorizerRoleInputView.showIf(additionalInputIndex != null && position == additionalInputIndex)
            authorizerRoleDropdownView.setSelectedDropdownIndex(position)
        }
    }

    fun setDropdownErrorState(state: ValidationResult) {
        binding.authorizerRoleDropdownView.setErrorState(state)
    }

    fun setNameErrorState(state: ValidationResult) {
        binding.authorizerNameView.setErrorState(state)
    }

    fun setOtherInputErrorState(state: ValidationResult) {
        binding.authorizerRoleInputView.setErrorState(state)
    }

    /** [showAdditionalInputIndex] is the dropdown position that reveals the free-text role input. */
    @Parcelize
    class UiSetUpModel(
        val riderName: String,
        val dropdownOptions: List<String>,
        val showAdditionalInputIndex: Int?
    ) : Parcelable

    interface Listener {
        fun onRoleSelected(position: Int)
        fun onNameChanged(name: String)
        fun onOtherInputChanged(otherRole: String)
    }
}
