/*
 * Full-width separator row that inflates its layout and ignores any bound MenuOption; it reports
 * itself non-clickable through isItemClickable, and its reset adds nothing beyond the BindableView
 * default.
 */
package com.teltanix.driver.navDrawer.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MenuSeparatorRowBinding
import navigation.menu.MenuOption
import us.cylevik.common.contract.BindableView

class MenuSeparatorRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), BindableView<MenuOption> {

    private val binding = MenuSeparatorRowBinding.inflate(LayoutInflater.from(context),this, true)

    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)
    }

    override fun isItemClickable() = false

    override fun reset(){
        super.reset()
    }

    /**
     * The separator shows no model data, so binding does nothing.
     */
    override fun setData(model: MenuOption?) {}

}
