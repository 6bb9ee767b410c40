/*
 * Menu row that inflates its binding into itself at full width and shows a MenuOption's text, with
 * the selection indicator and a bold typeface only when the option is selected. setData never sets
 * the book typeface, so only reset restores it; without a reset between bindings, an unselected
 * option can keep a previous selection's bold face.
 */
package com.teltanix.driver.navDrawer.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.assets.TypefaceProvider
import app.binding.MenuItemRowBinding
import navigation.menu.MenuOption
import app.extensions2.showIf
import us.cylevik.common.contract.BindableView

class MenuItemRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), BindableView<MenuOption> {

    private val binding = MenuItemRowBinding.inflate(LayoutInflater.from(context),this, true)

    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)
    }

    override fun reset() {
        with(binding) {
            super.reset()
            optionText.setTypeface(TypefaceProvider.getCentraNo2Book(context))
        }
    }

    override fun setData(model: MenuOption?) {
        with(binding) {
            // A null model leaves the row as it is.
            model ?: return
            optionText.setText(model.text)
            optionSelectionIndicator.showIf(model.selected)

            if (model.selected) {
                optionText.setTypeface(TypefaceProvider.getCentraNo2Bold(context))
            }
        }
    }

}
