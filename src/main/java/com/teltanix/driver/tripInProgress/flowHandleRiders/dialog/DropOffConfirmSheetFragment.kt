/*
 * Bottom sheet that asks for a drop-off confirmation and runs a stored callback when confirmed.
 * Callers chain setMessage and setConfirmCallback before showing it, because onContentViewCreated
 * copies the message into the view only at creation. Both buttons dismiss the sheet, but only the
 * action button runs the callback.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.dialog

import android.graphics.Color
import android.view.View
import com.teltanix.driver.R
import app.binding.SheetDropOffConfirmationBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import us.cylevik.common.fragment.BaseBottomSheetFragment

class DropOffConfirmSheetFragment : BaseBottomSheetFragment() {
    override val layoutResId = R.layout.sheet_drop_off_confirmation

    val binding: SheetDropOffConfirmationBinding by viewBinding(SheetDropOffConfirmationBinding::bind)

    private var confirmAction: (() -> Unit)? = null
    private var title: String? = null
    private var subTitle: String? = null

    /**
     * Both setters return the fragment itself so the calls can be chained.
     */
    fun setMessage(message: String) = apply { title = message }

    fun setConfirmCallback(action: () -> Unit) = apply { confirmAction = action }

    override fun onContentViewCreated(contentView: View) {
        binding.run {

            setPeekToMeasuredHeight(contentView, findBottomSheetBehavior(contentView))

            (contentView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)


            messageText.text = title ?: ""
            actionButton.text = subTitle ?: ""

            actionButton.setOnClickListener { confirm() }
            cancelButton.setOnClickListener { cancel() }
        }
    }

    private fun confirm() {
        // The callback runs before dismiss. If no callback was set, confirming only closes the
        // sheet.
        confirmAction?.invoke()
        dismiss()
    }

    private fun cancel() {
        dismiss()
    }
}
