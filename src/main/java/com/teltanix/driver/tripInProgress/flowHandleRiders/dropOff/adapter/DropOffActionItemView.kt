/*
 * Shows one drop-off action as a row with a header, a confirmed/unconfirmed indicator and a body
 * text. In the body, the first case-insensitive match of the link's text becomes a clickable span.
 * setData fills the row from a DropOffAction, updateStatusIndicator picks the icon and background,
 * and linkifyText builds the spanned body. Tapping the span reaches LinkClickSpan, which calls
 * back into openWebView to start WebViewActivity. reset hides the body so a reused row shows no
 * stale text until setData shows it again.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.adapter

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.assets.TypefaceProvider
import com.teltanix.driver.R
import app.binding.ViewDropOffActionItemBinding
import dropoff.item.DropOffAction
import dropoff.item.DropOffLink
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.typefaceSubstring
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.TextViewFixTouchConsume
import us.cylevik.common.web.WebViewActivity

class DropOffActionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<DropOffAction> {

    /**
     * Inflating with attachToRoot set to true adds the layout as this FrameLayout's child, so no
     * separate addView is needed.
     */
    private val binding =
        ViewDropOffActionItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Rows take the parent's full width and grow in height to fit their text.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        with(binding.dorvaNexView) {
            // Without a movement method the TextView does not pass taps on to a ClickableSpan, so
            // the link in the body could not be opened.
            movementMethod = TextViewFixTouchConsume.TouchConsumeMovementMethod()
            setLinkTextColor(context.getColor(R.color.theme))
            highlightColor = context.getColor(R.color.black5)
        }
    }

    private fun linkifyText(
        stringToAnnotate: String?, dropOffLink: DropOffLink?
    ): CharSequence? {

        // With no link the body is returned unchanged, so setData still shows it as plain text; a
        // null body yields null either way.
        if (dropOffLink == null) return stringToAnnotate

        return stringToAnnotate?.run {
            // Only the link's own text is searched, so the map ends up with at most one entry.
            val annotations = arrayOf(dropOffLink.text)
            val indexesOfStrings = mutableMapOf<Int, String>()

            // Find index of the first case-insensitive occurrence of each word
            annotations.forEach { word ->
                val index = indexOf(word, ignoreCase = true)
                // For the body "See parking map here" and the link text "map", index 12 is stored
                // and the span below covers 12 up to 15; if the text is absent, no span is added.
                if (index >= 0) indexesOfStrings[index] = word
            }

            val mutableString: Spannable = SpannableString(this)

            for (entry in indexesOfStrings) {

                val key = entry.key
                val value = entry.value

                // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either
                // edge.
                mutableString.setSpan(
                    LinkClickSpan(indexesOfStrings, this@DropOffActionItemView, dropOffLink),
                    key, key + value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // The result of this call is what linkifyText returns.
            mutableString.typefaceSubstring(TypefaceProvider.getCentraNo2Bold(context), dropOffLink.text)
        }
    }

    private fun openWebView(title: String, url: String) {
        val uiModel = WebViewActivity.UiModel(
            url,
            title,
            false
        )
        val intent = WebViewActivity.createIntent(context, uiModel)
        // A view's context need not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun updateStatusIndicator(isMeetCodeConfirmed: Boolean) {
        // A confirmed item gets the green check and green background; an unconfirmed one gets the
        // grey outline and blue background.
        val drawableRes = if (isMeetCodeConfirmed) R.drawable.check_circle_green
        else R.drawable.outline_casper_grey
        val backgroundRes = if (isMeetCodeConfirmed) R.drawable.solid_rectangle_rounded_green_ice_4_ripple
        else R.drawable.solid_rectangle_rounded_blue_link_water_4_ripple

        binding.meetCheckMark.setImageResource(drawableRes)
        binding.rootContainer.setBackgroundResource(backgroundRes)
    }

    override fun setData(data: DropOffAction?) {
        with(binding) {

            // A null item returns before any view is touched, so the row keeps whatever it showed
            // last.
            if (data == null) return

            headerTv.text = data.header

            // Confirm indicator
            updateStatusIndicator(data.confirmed)

            // Rider notes/instruction
            val stringToLink = data.body
            val link = data.link

            // When linkifyText returns null, the body view keeps its old text and visibility, and
            // only reset hides it.
            linkifyText(stringToLink, link)?.let {
                dorvaNexView.text = it
                dorvaNexView.show()
            }
        }
    }

    override fun reset() {
        binding.dorvaNexView.hide()
    }

    /**
     * Each span holds the position-to-word map and the owning view, so a tap can be routed back to
     * openWebView.
     */
    private class LinkClickSpan(
        private val map: MutableMap<Int, String>,
        private val dropOffView: DropOffActionItemView,
        private val dropOffLink: DropOffLink
    ) : ClickableSpan() {
        override fun onClick(v: View) {
            val textView = (v as? AppCompatTextView)
            val selStart = textView?.selectionStart
            // Looks up the word at the TextView's selection start; the page that opens takes its
            // title and url from dropOffLink.
            val link = map[selStart]

            link.let {
                dropOffView.openWebView(dropOffLink.title, dropOffLink.url)
            }
        }
    }
}
