/*
 * Builds a two-button confirmation dialog as wide as the screen, configured through chained
 * setters that each return the dialog. Clicks on either button set a tri-state result and dismiss,
 * and dismiss forwards that result to the registered listener. Which physical button counts as
 * positive depends on the flag stored by setButtons, so the click handling and the colour swap
 * stay in step. Call setResultListener before the dialog can close, or the result is dropped.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import app.assets.ViewHelper
import app.callbacks3.Callback
import app.extensions2.getColorCompat
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.google.android.material.button.MaterialButton

class GenericDialog(activity: Activity) : Dialog(activity), View.OnClickListener {
    private var callback: Callback<Boolean?>? = null
    private var result: Boolean?= null
    private var titleView: TextView? = null
    private var bodyView: TextView? = null
    private var leftButton: MaterialButton? = null
    private var rightButton: MaterialButton? = null
    /**
     * Chooses which side's click yields true in onClick; only setButtons changes it.
     */
    private var positiveOnRight = true

    companion object {
        /**
         * Shared by all instances, so the screen width is measured once, by the first dialog
         * built, and reused afterwards.
         */
        private var defaultWidth: Int = -1
    }

    init {
        setContentView(LayoutIds.generic_dialog)
        bindViews()
        if(defaultWidth <= 0) {
            defaultWidth = ViewHelper.getScreenSize(context).x
        }
        val layoutParams = window?.attributes
        layoutParams?.width = defaultWidth
        window?.attributes = layoutParams
    }

    private fun onNegativeClicked() {
        result = false
        dismiss()
    }

    private fun onPositiveClicked() {
        result = true
        dismiss()
    }

    private fun bindViews() {
        titleView = findViewById(ViewIds.header)
        bodyView = findViewById(ViewIds.bodyText)

        leftButton = findViewById(ViewIds.buttonLeft)
        rightButton = findViewById(ViewIds.buttonRight)
        leftButton?.setOnClickListener(this)
        rightButton?.setOnClickListener(this)
    }

    fun setButtonsAllCaps(allCaps: Boolean): GenericDialog {
        leftButton?.isAllCaps = allCaps
        rightButton?.isAllCaps = allCaps
        return this
    }

    /**
     * The listener gets true or false after a button click, or null when the dialog closes some
     * other way, such as cancel, because result was never set.
     */
    override fun dismiss() {
        callback?.onResult(result)
        super.dismiss()
    }

    /**
     * Turns the dialog into a single-button one: it hides the left button and gives the right
     * button's start-side margin the XL standard margin. If the right button has no layout params,
     * it returns before setting the margin.
     */
    fun setRightButtonText(@StringRes buttonTextRes: Int): GenericDialog {
        rightButton?.setText(buttonTextRes)
        leftButton?.visibility = View.GONE
        val layoutParamsLeft: ViewGroup.LayoutParams = rightButton?.layoutParams ?: return this
        if (layoutParamsLeft is ViewGroup.MarginLayoutParams) {
            val xlMargin: Int =
                context.getResources().getDimensionPixelSize(DimenRes.standard_margin_XL)
            layoutParamsLeft.leftMargin = xlMargin
        }
        return this
    }

    fun setTitleAndBodyRes(@StringRes titleTextRes: Int, @StringRes bodyTextRes: Int): GenericDialog {
        titleView?.setText(titleTextRes)
        bodyView?.setText(bodyTextRes)
        return this
    }

    fun setTitleAndBody(titleText: String, bodyText: CharSequence): GenericDialog {
        titleView?.text = titleText
        bodyView?.text = bodyText
        return this
    }

    /**
     * With positiveBlueBtnOnRightSide false, the left button gets the action colours and the right
     * the secondary ones; with true, no colours are touched and the layout's defaults stay.
     */
    fun setButtons(@StringRes leftButtonTextRes: Int, @StringRes rightButtonTextRes: Int, positiveBlueBtnOnRightSide: Boolean = true): GenericDialog {
        if (!positiveBlueBtnOnRightSide) {
            leftButton?.backgroundTintList =
                ColorStateList.valueOf(getColorCompat(context, ColorIds.action_button))
            leftButton?.setTextColor(getColorCompat(context, ColorIds.action_button_text))
            rightButton?.backgroundTintList =
                ColorStateList.valueOf(getColorCompat(context, ColorIds.background_secondary))
            rightButton?.setTextColor(
                getColorCompat(
                    context,
                    ColorIds.secondary_action_button_text
                )
            )
        }
        positiveOnRight = positiveBlueBtnOnRightSide
        leftButton?.setText(leftButtonTextRes)
        rightButton?.setText(rightButtonTextRes)

        return this
    }

    override fun onClick(v: View) {
        val id = v.id
        // For example, after setButtons(..., false), a click on buttonLeft makes result true and a
        // click on buttonRight makes it false; clicks on any other view id do nothing.
        if (positiveOnRight && id == ViewIds.buttonRight || !positiveOnRight && id == ViewIds.buttonLeft) {
            onPositiveClicked()
        } else if (positiveOnRight && id == ViewIds.buttonLeft || !positiveOnRight && id == ViewIds.buttonRight) {
            onNegativeClicked()
        }
    }

    fun setResultListener(listener: Callback<Boolean?>): GenericDialog {
        callback = listener
        return this
    }

    /**
     * Shows a single right-hand OK button; positiveOnRight is still true by default, so pressing
     * it reports true.
     */
    fun setDefaultOkButton(): GenericDialog {
        return setRightButtonText(StringIds.ok)
    }
}
