/*
 * Renders one driver document as a row. setData copies the document's name, description and expiry
 * text into the inflated views and switches the warning styling from expiresSoon. It also
 * remembers uploadUrl so the action button can later open it through UrlUtils.
 */
package com.teltanix.driver.home.documents.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.DocumentRowViewBinding
import com.teltanix.driver.home.homeScreen.model.DriverDocument
import links.UrlUtils
import us.cylevik.common.contract.BindableView as DataView
import utils.ResourceUtils
import app.extensions2.show as visible

class DocumentRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<DriverDocument> {
    /**
     * Only setData sets this. When it is null, a click on the action button does nothing.
     */
    private var uploadUrl: String? = null

    private val binding = DocumentRowViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lazy, so each colour resource is resolved only when applyExpiredStyle first runs.
     */
    private val orangeJaffaColor by lazy { ResourceUtils.getColor(context, R.color.orange_jaffa) }
    private val mineShaftColor by lazy { ResourceUtils.getColor(context, R.color.mine_shaft) }

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = LayoutParams(-1, -2)
        binding.pausedActionButton.setOnClickListener {
            onDocumentClicked()
        }
    }

    private fun onDocumentClicked() {
        val url = uploadUrl
        if( url != null) UrlUtils.openUrl(url, context)
    }

    /**
     * @param expired whether the document expires soon; shows the upload action and uses the warning color.
     */
    private fun applyExpiredStyle(expired: Boolean) {
        binding.description.visible(expired)
        binding.pausedActionButton.visible(expired)
        binding.pauseInfo.visible(expired)
        val textColor = if (expired) orangeJaffa else mineShaft
        binding.title.setTextColor(textColor)
        binding.expireText.setTextColor(textColor)
    }

    override fun setData(data: DriverDocument?) {
        binding.title.text = data?.name
        binding.description.text = data?.description
        binding.expireText.text = data?.expirationDate
        // The button and footer texts are replaced only when present. A null value leaves the text
        // from the previous setData call.
        data?.uploadTitle?.let { binding.pausedActionButton.text = it }
        data?.footerText?.let { binding.pauseInfo.text = it }
        // A null document or a null expiresSoon counts as not expiring. For example, setData(null)
        // clears the texts and applies the normal styling.
        applyExpiredStyle(data?.expiresSoon == true)
        uploadUrl = data?.uploadUrl
    }

    private val mineShaft: Int
        get() = mineShaftColor
    private val orangeJaffa: Int
        get() = orangeJaffaColor
}
