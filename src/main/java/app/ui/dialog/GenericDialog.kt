/*
 * Shows a dialog whose content comes from a DialogModel and whose button taps go to an optional
 * DialogListener. Callers chain withModel, and withListener if needed, before calling show. show
 * applies the model to the inflated views and throws if no model was set. Either button notifies
 * the listener and then dismisses the dialog. Every dismiss also calls onDismiss, so one button
 * tap produces two callbacks.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import app.assets.ViewHelper
import app.extensions2.isBlankText
import app.extensions2.show
import app.extensions2.showIf
import app.binding.GenericDialogBinding
class GenericDialog(activity: Activity) : Dialog(activity) {
    private val binding = GenericDialogBinding.inflate(LayoutInflater.from(context))
    private var model: DialogModel? = null
    private var listener: DialogListener? = null

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The width is 80% of the screen width, truncated: a 1080-pixel screen gives 864.
        window?.let { window ->
            window.attributes?.also {
                it.width = (ViewHelper.getScreenSize(context).x * .8).toInt()
                window.attributes = it
            }
        }

        binding.secondaryButton.setOnClickListener { handleSecondaryClick(it) }
        binding.actionButton.setOnClickListener { handleActionClick(it) }
    }

    private fun handleSecondaryClick(view: View) {
        notifySecondaryClicked()
    }

    private fun handleActionClick(view: View) {
        notifyActionClicked()
    }

    /**
     * The listener runs before dismiss, so onActionClick arrives ahead of onDismiss.
     */
    private fun notifyActionClicked() {
        listener?.onActionClick()
        dismiss()
    }

    private fun notifySecondaryClicked() {
        listener?.onSecondaryClick()
        dismiss()
    }

    /**
     * This runs on every show, so header text set earlier through setHeaderText is overwritten by
     * the model's header.
     */
    private fun applyModel() {
        val model = model ?: throw IllegalArgumentException("Must call GenericDialog.withUiModel() before calling show()")
        setCancelable(model.cancelable)
        binding.header.text = model.headerText
        binding.secondaryButton.text = model.secondaryButtonText ?: ""
        // The secondary button is visible only when isBlankText reports that its text is not
        // blank; otherwise only the action button shows.
        binding.secondaryButton.showIf(!model.secondaryButtonText.isBlankText())
        binding.actionButton.text = model.actionButtonText
        // The body is set and shown only when the model has text. LinkMovementMethod makes link
        // spans in that text clickable.
        model.bodyText?.let {
            binding.body.text = it
            binding.body.show()
            binding.body.movementMethod = LinkMovementMethod.getInstance()
        }
        model.iconRes?.let {
            binding.headerImage.setImageResource(it)
            binding.headerImage.show()
        }
        model.iconBackgroundColor?.let {
            binding.headerImage.backgroundTintList = ColorStateList.valueOf(it)
        }
        model.iconColor?.also {
            binding.headerImage.setColorFilter(it)
        }
    }

    /**
     * Text set before show stays only if the model's bodyText is null, because a non-null bodyText
     * overwrites it.
     */
    fun setBodyText(text: String) {
        binding.body.text = text
    }
    
    /**
     * Call this after show, because show resets the header from the model.
     */
    fun setHeaderText(title: String) {
        binding.header.text = title
    }

    fun withListener(listener: DialogListener): GenericDialog {
        this.listener = listener
        return this
    }

    fun withModel(model: DialogModel): GenericDialog {
        this.model = model
        return this
    }

    override fun show() {
        applyModel()
        super.show()
    }

    /**
     * onDismiss fires on every dismiss, including the one that follows each button tap.
     */
    override fun dismiss() {
        listener?.onDismiss()
        super.dismiss()
    }
}
