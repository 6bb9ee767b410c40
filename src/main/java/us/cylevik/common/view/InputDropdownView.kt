/*
 * Combines a header, an autocomplete dropdown, an error message and an error border into one input
 * view. XML attributes set the header, the hint and whether a required marker follows the header.
 * setDropdownData replaces the adapter only when the choices differ, and a tap on an item is
 * passed to listener with the position and this view's id. setErrorState shows or hides the
 * message and border together.
 */
package us.cylevik.common.view

import com.teltanix.driver.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import app.binding.InputDropdownBinding
import app.extensions2.colorSubstring
import app.extensions2.contentEquals
import app.extensions2.getColorCompat
import app.extensions2.hide
import androidx.core.view.isVisible
import app.extensions2.show
import app.validation.ValidationResult

class InputDropdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = InputDropdownBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the header text without the marker, so updateHeader can add or drop the asterisk each
     * time.
     */
    private var header: String? = null
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Set once from XML; setHeader reuses it when rebuilding the header.
     */
    private var showRequiredIndicator = false

    init {
        // attrs may be null for views built in code; obtainStyledAttributes then gives defaults,
        // so header stays null and no marker is shown.
        readAttributes(attrs)
        // Reports the chosen position together with this view's id
        binding.autocomplete.setOnItemClickListener { _, _, position, _ ->
            listener?.onItemSelected(position, id)
        }
    }

    private fun readAttributes(set: AttributeSet?) {
        context.obtainStyledAttributes(set, R.styleable.InputDropdownView).run {
            getString(R.styleable.InputDropdownView_ddHeader)?.let {
                binding.headerView.text = it
                header = it
            }
            getString(R.styleable.InputDropdownView_ddHint)?.let { binding.autocomplete.hint = it }

            showRequiredIndicator = getBoolean(
                R.styleable.InputDropdownView_ddShowRequiredIndicator,
                false
            )

            // Runs after header is read; without a header attribute, header is null and this does
            // nothing.
            updateHeader(showRequiredIndicator)

            recycle()
        }
    }

    fun setDropdownData(choices: List<String>, selectedIndex: Int? = null) {
        val current = adapter
        // A new adapter is built only when there is none yet or current.contentEquals(choices) is
        // false, so repeated calls with the same list keep the existing adapter.
        if (current == null || !current.contentEquals(choices)) {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, choices)
            binding.autocomplete.setAdapter(adapter)
        }
        // Applied after any adapter swap, so the index refers to the new choices.
        selectedIndex?.let { setSelectedDropdownIndex(selectedIndex) }
    }

    fun setErrorState(state: ValidationResult) {
        when (state) {
            is ValidationResult.Valid -> {
                with(binding) {
                    // Hides only when the message is shown, so repeated Valid results change no
                    // views.
                    if (errorMessage.isVisible) {
                        errorMessage.hide()
                        autocompleteBorder.hide()
                    }
                }
            }
            is ValidationResult.Error -> {
                with(binding.errorMessage) {
                    // Updates only when the message is hidden or differs, so the same error given
                    // twice changes nothing the second time.
                    if (!isVisible || text.toString() != state.message) {
                        binding.errorMessage.text = state.message
                        show()
                        binding.autocompleteBorder.show()
                    }
                }
            }
        }
    }

    fun setHeader(text: String) {
        binding.headerView.text = text
        header = text
        updateHeader(showRequiredIndicator)
    }

    private fun updateHeader(showRequired: Boolean) {
        header?.let {
            val color = context.getColorCompat(R.color.red_orange)
            if (showRequired) {
                // For example, the header "Name" becomes "Name *" with only the asterisk colored
                // red_orange.
                binding.headerView.text = "$it *".colorSubstring(
                    color,
                    "*",
                )
            } else {
                binding.headerView.text = it
            }
        }
    }

    /**
     * With no adapter yet nothing happens; the position must lie within the current choices.
     * Passing false sets the text without filtering the list.
     */
    fun setSelectedDropdownIndex(position: Int) {
        adapter?.getItem(position)?.let {
            binding.autocomplete.setText(it, false)
        }
    }

    /**
     * Selections made while this is null are dropped.
     */
    var listener: OnItemSelectedListener? = null

    fun interface OnItemSelectedListener {
        fun onItemSelected(position: Int, viewId: Int)
    }
}
