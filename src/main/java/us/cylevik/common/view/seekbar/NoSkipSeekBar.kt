/*
 * Filters a seek bar's touch events so that its progress moves only during a gesture that starts
 * on the thumb. The thumbTouched flag carries that start point across the later move and up
 * events. A touch hits the thumb when its point, shifted by the left padding minus thumbOffset and
 * by the top padding, falls inside the thumb drawable's bounds.
 */
package us.cylevik.common.view.seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import app.callbacks2.ActionCallback

/**
 * A SeekBar whose progress can only be changed by dragging the thumb. Touches that go down or up outside the thumb
 * are consumed and reported to the ActionCallback listener instead.
 */
class NoSkipSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatSeekBar(context, attrs, defStyle) {
    var listener: ActionCallback? = null
    /**
     * Set by a down on the thumb and cleared by up or cancel.
     */
    private var thumbTouched = false

    /****************************************************************************************************
     * PUBLIC
     ****************************************************************************************************/

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the bar is disabled or has no thumb, the default handling applies unchanged.
        if (!isEnabled || thumb == null) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isOnThumb(event)) {
                    thumbTouched = true
                    return super.onTouchEvent(event)
                }
                else {
                    // Returning true claims the gesture without calling super, so progress does
                    // not jump to the tap point, and this gesture's later events still come here.
                    listener?.onAccept()
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves in a gesture that began off the thumb are swallowed, so dragging there
                // changes nothing.
                if (!thumbTouched) return true
                return super.onTouchEvent(event)
            }

            MotionEvent.ACTION_CANCEL -> {
                thumbTouched = false
            }

            MotionEvent.ACTION_UP -> {
                // The flag is captured before it is reset. A drag that began on the thumb and
                // ended off it still reaches super, which lets the base class finish the drag.
                val dragged = thumbTouched
                thumbTouched = false
                return if (isOnThumb(event)) super.onTouchEvent(event)
                else {
                    // onDismiss fires on any lift off the thumb, including the end of a real drag.
                    listener?.onDismiss()
                    if (dragged) super.onTouchEvent(event) else true
                }
            }
        }

        // Cancel and any other action fall through to the default handling.
        return super.onTouchEvent(event)
    }

    /****************************************************************************************************
     * UTILS
     ****************************************************************************************************/

    private fun isOnThumb(event: MotionEvent): Boolean =
        thumb.bounds.contains(event.x.toInt() - (paddingLeft - thumbOffset), event.y.toInt() - paddingTop)
}
