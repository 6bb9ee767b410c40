/*
 * A list row that shows one feedback question with an editable answer field and reports each edit
 * to a FeedbackListener, together with the row's index and check type. setData copies the model
 * into the bound views and keeps the index and type. The text watcher registered in init reads
 * those kept fields on every change. Because setData calls setText, binding a model also fires the
 * watcher, so the listener is told the bound text once.
 */
package com.teltanix.driver.dailyCheck.reason.feedbackList

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.dailyCheck.model.SafetyCheckType
import app.dailycheck.DailyCheckFeedbackItem
import app.dailycheck.FeedbackListener
import app.binding.DailyCheckFeedbackItemBinding
import extensions.textString
import us.cylevik.common.contract.BindableView

class DailyCheckFeedbackItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<DailyCheckFeedbackItem> {

    private val binding = DailyCheckFeedbackItemBinding
        .inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Stays -1 until setData binds a model.
     */
    private var itemId: Int = -1
    private var safetyCheckType: SafetyCheckType? = null
    private var listener: FeedbackListener? = null

    /**
     * The listener is assigned after the primary constructor and init have run; this works because
     * the watcher reads the field on each edit, not when it is registered.
     */
    constructor(
        context: Context,
        listener: FeedbackListener?
    ) : this(context) {
        this.listener = listener
    }

    override fun setData(model: DailyCheckFeedbackItem?) {
        // A null model leaves the previous index, type and text in place.
        if (null != model) {
            itemId = model.listIndex
            // The type must be set before setText on the next lines, so the watcher fired by
            // setText already sees it.
            safetyCheckType = model.type
            binding.questionHeader.text = model.description
            binding.inputText.isEnabled = model.inputEnabled
            binding.inputText.setText(model.inputText)
        }
    }

    init {
        layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Edits made before any model is bound are dropped, because the type is still
                // null.
                safetyCheckType?.let {
                    listener?.onFeedbackChanged(it, binding.inputText.textString(), itemId)
                }
            }
        })
    }

    override fun isItemClickable(): Boolean = false
}
