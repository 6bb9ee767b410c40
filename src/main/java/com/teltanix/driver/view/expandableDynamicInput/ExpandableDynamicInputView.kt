/*
 * A collapsible section that lists document fields through a DocFieldAdapter under a header button
 * reading the show or hide text followed by the document description. setData stores that
 * description, fills the adapter and resets the header text. setExpanded reads the stored
 * description, so setData must run first. The header button and the icon both toggle the list
 * through setExpanded.
 */
package com.teltanix.driver.view.expandableDynamicInput

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ExpandableDynamicInputBinding
import com.teltanix.driver.R
import com.teltanix.driver.view.adapterDynamicInput.DynamicInputItem
import docfield.DocFieldAdapter
import androidx.core.view.isVisible
import app.extensions2.lazyContextString
import app.extensions2.showIf
import kotlinx.parcelize.Parcelize

class ExpandableDynamicInputView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    private val binding = ExpandableDynamicInputBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val adapter = DocFieldAdapter()
    private val strShow by lazyContextString(R.string.show)
    private val strHide by lazyContextString(R.string.hide)

    /**
     * Set only by setData; a click that reaches setExpanded before setData throws, because this
     * lateinit property is still unset.
     */
    private lateinit var docType: String

    init {
        binding.expandableList.adapter = adapter
        binding.expandDocInfoButton.setOnClickListener {
            onHeaderClicked(binding, it)
        }
        binding.expandIcon.setOnClickListener {
            onFooterClicked(binding, it)
        }
    }

    /**
     * Toggles from the list's current visibility, so a visible list collapses and a hidden one
     * expands; the view argument is not used.
     */
    private fun onHeaderClicked(binding: ExpandableDynamicInputBinding, view: View) = binding.expandableList.run {
        this@ExpandableDynamicInputView.setExpanded(!isVisible)
    }

    private fun onFooterClicked(binding: ExpandableDynamicInputBinding, view: View) = binding.expandableList.run {
        this@ExpandableDynamicInputView.setExpanded(!isVisible)
    }

    fun setExpanded(show: Boolean) {
        binding.expandableList.showIf(show)
        val text = if (show) strHide else strShow
        binding.expandDocInfoButton.text = "$text $docType"
        // The icon turns 180 degrees between states: -90 when expanded, 90 when collapsed.
        val rotation = if (show) -90f else 90f
        binding.expandIcon.rotation = rotation
    }

    fun setData(data: Config) {
        docType = data.docDescription
        adapter.submitItems(data.items.toMutableList())
        // Only the header text is reset here; list visibility and icon rotation keep whatever
        // setExpanded last set.
        binding.expandDocInfoButton.text = "$strShow ${data.docDescription}"
    }

    /**
     * Parcelable, so a whole item list and description can be put in a Bundle.
     */
    @Parcelize
    class Config(
        val items: List<DynamicInputItem>,
        val docDescription: String
    ) : Parcelable
}
