/*
 * A dialog that shows the result of a claim, either success (green check, optional details button,
 * custom action title) or error (orange cross, OK button). Callers chain setListener, then
 * showSuccess or showError, before showing it. Those builders only fill nullable fields, and
 * onViewCreated reads them through bindContent to pick the layout. The fields go into the
 * saved-state Bundle and come back in onCreate, so a recreated dialog shows the same content. Each
 * button reports to the listener and then dismisses.
 */
package com.teltanix.driver.marketplace.seriesClaim.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.teltanix.driver.R
import app.binding.ActionDetailsBinding as DialogClaimBinding
import app.extensions2.hide
import app.extensions2.lazyString
import app.extensions2.setWidthFraction
import app.extensions2.show
import app.extensions2.showIf
import app.listener.ScreenLifecycleListener
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ClaimDialog : DialogFragment(R.layout.dialog_claim) {
    // MARK: - Properties

    private var listener: ScreenLifecycleListener? = null
    /**
     * A non-null message selects the success layout and a non-null errorMessage the error layout.
     * showSuccess and showError each clear the other field, so after either call at most one of
     * them is set.
     */
    private var message: String? = null
    private var errorMessage: String? = null
    private var details: String? = null
    private var buttonTitle: String? = null
    private var showDetailsButton = false

    private val binding by viewBinding(DialogClaimBinding::bind)
    private val moreRidesText by lazyString(R.string.claim_more_rides)
    private val sundayRidesText by lazyString(R.string.claim_more_rides_sunday)

    // MARK: - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Bundle is null on first creation, so the builder values stay. On recreation the
        // fragment is a fresh instance, and its state comes back from the keys written in
        // onSaveInstanceState.
        savedInstanceState?.let {
            message = it.getString(KEY_MESSAGE)
            errorMessage = it.getString(KEY_ERROR_MESSAGE)
            details = it.getString(KEY_DETAILS)
            buttonTitle = it.getString(KEY_BUTTON_TITLE)
            showDetailsButton = it.getBoolean(KEY_SHOW_DETAILS_BUTTON)
            // The listener is not saved; a dialog that had one reports to its host activity again.
            if (it.getBoolean(KEY_HAS_LISTENER)) listener = activity as? ScreenLifecycleListener
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_MESSAGE, message)
        outState.putString(KEY_ERROR_MESSAGE, errorMessage)
        outState.putString(KEY_DETAILS, details)
        outState.putString(KEY_BUTTON_TITLE, buttonTitle)
        outState.putBoolean(KEY_SHOW_DETAILS_BUTTON, showDetailsButton)
        // Only whether a listener existed is stored, because the listener object is not put in the
        // Bundle.
        outState.putBoolean(KEY_HAS_LISTENER, listener != null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the window background so the default dialog frame doesn't draw behind the layout.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        setWidthFraction(0.8f)

        // The details button goes to handleCancel and reports onShown. The action button's
        // callback depends on which mode is shown.
        binding.showDetailsButton.setOnClickListener { handleCancel() }
        binding.actionButton.setOnClickListener { handleOk() }

        // Must run after the builders, because it reads the fields that showSuccess or showError
        // set.
        bindContent()
    }

    // MARK: - Setup

    fun withCancelable(cancelable: Boolean): ClaimDialog {
        isCancelable = cancelable
        return this
    }

    // MARK: - Public interface

    fun setListener(listener: ScreenLifecycleListener): ClaimDialog {
        this.listener = listener
        return this
    }

    /**
     * Defaults keep any existing button title and use the Sunday rides text as details. For
     * example, showSuccess("Done") shows that text below the message and labels the button
     * claim_more_rides if no title was set. Success is made non-cancelable, so the user must tap a
     * button.
     */
    fun showSuccess(
        message: String,
        showDetailsButton: Boolean = true,
        buttonTitle: String? = this.buttonTitle,
        details: String? = this.sundayRidesText,
    ) : ClaimDialog {
        this.showDetailsButton = showDetailsButton
        this.message = message
        this.errorMessage = null
        this.details = details
        this.buttonTitle = buttonTitle
        return withCancelable(false)
    }

    /**
     * Error mode stays cancelable and never shows the details button.
     */
    fun showError(message: String, details: String?): ClaimDialog {
        this.errorMessage = message
        this.showDetailsButton = false
        this.message = null
        this.details = details
        return withCancelable(true)
    }

    // MARK: - UI Handlers

    private fun handleOk() {
        // In success mode the action button reports onRefreshed; in error mode it reports
        // onHidden.
        if (message != null) {
            listener?.onRefreshed()
        } else {
            listener?.onHidden()
        }
        dismiss()
    }

    private fun handleCancel() {
        listener?.onShown()
        dismiss()
    }

    private fun bindContent() {
        // If neither message nor errorMessage is set, neither branch runs and the layout keeps its
        // inflated defaults.
        if (message != null) {
            // Success
            binding.headerImage.setBackgroundResource(R.drawable.circle_green_ice)
            binding.headerImage.setImageResource(R.drawable.check_green_thin)

            binding.bodyMessage.text = message

            binding.showDetailsButton.showIf(showDetailsButton)
            // A null title falls back to the claim_more_rides string.
            buttonTitle?.run { binding.actionButton.text = this }
                ?: binding.actionButton.setText(R.string.claim_more_rides)

            if (details != null) {
                binding.otherDetails.text = details
                binding.otherDetails.show()
            } else {
                binding.otherDetails.hide()
            }

        } else if (errorMessage != null) {
            // Error
            binding.headerImage.setBackgroundResource(R.drawable.circle_derby_orange)
            binding.headerImage.setImageResource(R.drawable.x_orange)

            binding.bodyMessage.text = errorMessage

            binding.showDetailsButton.hide()
            binding.actionButton.setText(R.string.ok)

            // Here otherDetails is only shown when details is non-null and is otherwise left as
            // the layout inflates it.
            if (details != null) {
                binding.otherDetails.text = details
                binding.otherDetails.show()
            }
        }
    }

    // MARK: - Companion

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onCreate; renaming one breaks restoring
         * its field.
         */
        private const val KEY_MESSAGE = "message"
        private const val KEY_ERROR_MESSAGE = "errorMessage"
        private const val KEY_DETAILS = "details"
        private const val KEY_BUTTON_TITLE = "buttonTitle"
        private const val KEY_SHOW_DETAILS_BUTTON = "showDetailsButton"
        private const val KEY_HAS_LISTENER = "hasListener"
    }
}
