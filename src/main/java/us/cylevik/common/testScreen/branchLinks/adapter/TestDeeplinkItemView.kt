/*
 * Renders one Deeplink row and forwards its open button, push button and URL long-press to a
 * DeeplinkListener. Only the listener constructor attaches these handlers, and they read the
 * lateinit deeplink, so setData must have run with a non-null item before any press. A null item
 * leaves the previous link and texts in place.
 */
package us.cylevik.common.testScreen.branchLinks.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.TestDeeplinkItemBinding
import app.debug.deeplink.DeeplinkListener
import deeplink.Deeplink
import us.cylevik.common.contract.BindableView

class TestDeeplinkItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), BindableView<Deeplink> {
    private val binding: TestDeeplinkItemBinding =
        TestDeeplinkItemBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var deeplink: Deeplink

    init {
        // Full width and wrapped height, set here so rows built in code without a parent still get
        // them.
        layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(item: Deeplink?) {
        item?.let {
            deeplink = it
            binding.deeplinkTitle.text = it.description
            binding.deeplinkUrl.text = it.getUrl()
        }
    }

    constructor(context: Context, listener: DeeplinkListener) : this(context) {
        binding.openButton.setOnClickListener { listener.onItemClicked(deeplink) }
        binding.pushButton.setOnClickListener { listener.onItemLongClicked(deeplink) }
        binding.deeplinkUrl.setOnLongClickListener {
            listener.onItemActionClicked(deeplink)
            true
        }
    }


    override fun isItemClickable(): Boolean = false
}
