package us.cylevik.common.view

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView with links that takes a touch only when it lands on a link, so a row around it
 * still receives taps on the rest of the text.
 */
class TextViewFixTouchConsume @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Set by the movement methods below for the touch being handled.
     */
    var linkHit: Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        linkHit = false
        val handled = super.onTouchEvent(event)
        return if (movementMethod is TouchConsumeMovementMethod) linkHit else handled
    }

    /**
     * Follows a link on tap and reports the hit to a TextViewFixTouchConsume; touches off the
     * links are left unhandled.
     */
    open class TouchConsumeMovementMethod : LinkMovementMethod() {

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return super.onTouchEvent(widget, buffer, event)
            }
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout ?: return false
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val link = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
            if (link == null) {
                Selection.removeSelection(buffer)
                return false
            }
            if (action == MotionEvent.ACTION_UP) {
                link.onClick(widget)
            } else {
                Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link))
            }
            (widget as? TextViewFixTouchConsume)?.linkHit = true
            return true
        }
    }

    class LocalLinkMovementMethod : TouchConsumeMovementMethod() {
        companion object {
            private val sharedInstance by lazy { LocalLinkMovementMethod() }

            @JvmStatic
            fun getInstance(): LocalLinkMovementMethod = sharedInstance
        }
    }
}
