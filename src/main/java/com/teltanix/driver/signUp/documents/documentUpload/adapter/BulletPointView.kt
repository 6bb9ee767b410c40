/*
 * Shows one bullet tip in a list row: setData takes a string resource id and sets it on the text
 * view inflated into this frame.
 */
package com.teltanix.driver.signUp.documents.documentUpload.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewBulletPointBinding
import us.cylevik.common.contract.BindableView

class BulletPointView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), BindableView<Int> {

    private val binding = ViewBulletPointBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(item: Int?) {
        // A null id leaves the previous text in place.
        item ?: return
        binding.bulletText.setText(item)
    }
}
