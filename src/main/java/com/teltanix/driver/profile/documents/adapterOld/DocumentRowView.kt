/*
 * Renders one driver document as a row. setData copies the document's texts into the inflated
 * binding and stores its upload link. It also switches the row between a normal look and an
 * expiring-soon look, which reveals the description, action button and footer info in an orange
 * tint. Tapping the action button opens the stored link.
 */
package com.teltanix.driver.profile.documents.adapterOld

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.assets.HelpLauncher
import app.binding.DocumentRowViewBinding
import app.extensions2.getColorCompat
import app.extensions2.showIf
import com.teltanix.driver.R
import us.cylevik.common.contract.BindableView

class DocumentRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<DriverDocument> {
    private val binding = DocumentRowViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Replaced on each setData call; while it is null, tapping the button does nothing.
     */
    private var uploadUrl: String? = null
    private val orangeJaffaColor by lazy { context.getColorCompat(R.color.orange_jaffa) }
    private val mineShaftColor by lazy { context.getColorCompat(R.color.mine_shaft) }

    private fun openUploadUrl() {
        uploadUrl?.let {
            HelpLauncher.openUrl(it, context)
        }
    }

    init {
        // Rows fill the parent's width and take only the height their content needs.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.pausedActionButton.setOnClickListener { openUploadUrl() }
    }

    private fun applyExpiryState(expiresSoon: Boolean) {
        binding.description.showIf(expiresSoon)
        binding.pausedActionButton.showIf(expiresSoon)
        binding.pauseInfo.showIf(expiresSoon)
        binding.title.setTextColor(if (expiresSoon) orangeJaffaColor else mineShaftColor)
        binding.expireText.setTextColor(if (expiresSoon) orangeJaffaColor else mineShaftColor)
    }

    override fun setData(document: DriverDocument?) {
        binding.title.text = document?.name
        binding.description.text = document?.description
        binding.expireText.text = document?.expirationDate
        // Button and footer texts change only when the document supplies them, so a reused row
        // given null values keeps the previous document's labels.
        document?.uploadTitle?.let { binding.pausedActionButton.text = it }
        document?.footerText?.let { binding.pauseInfo.text = it }
        // A null document counts as not expiring soon, which hides the extra views and uses the
        // dark text colour.
        applyExpiryState(document?.expiresSoon == true)
        uploadUrl = document?.uploadUrl
    }
}
