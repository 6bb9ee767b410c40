/*
 * Inflates the empty-promotions layout into a frame usable from XML or code; it holds no state and
 * no logic beyond inflation.
 */
package com.teltanix.driver.promotions.myPromotions.currentPromotions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.EmptyPromotionsBinding

/**
 * View which presents only when no current promotions are active
 */
class EmptyCurrentPromotionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflating with attach set to true adds the layout as a child of this frame.
     */
    private val binding = EmptyPromotionsBinding.inflate(LayoutInflater.from(context), this, true)

}
