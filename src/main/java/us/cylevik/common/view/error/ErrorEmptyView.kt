package us.cylevik.common.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.retry.RetryListener
import com.teltanix.driver.R

/**
 * Stands in place of a list that failed to load or has nothing to show: a message and, unless it
 * is turned off, a button that asks the listener to retry.
 */
class ErrorEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }

    private val retryButton = Button(context).apply { setText(R.string.try_again) }

    private var listener: RetryListener? = null

    var text: CharSequence?
        get() = messageView.text
        @JvmName("setMessageText")
        set(value) = setText(value)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(retryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        retryButton.setOnClickListener { listener?.onRetry() }
    }

    fun setListener(listener: RetryListener?) {
        this.listener = listener
    }

    fun setText(message: CharSequence?) {
        messageView.text = message
        retryButton.visibility = View.VISIBLE
    }

    fun setTextWithoutRetryButton(message: CharSequence?) {
        messageView.text = message
        retryButton.visibility = View.GONE
    }
}
