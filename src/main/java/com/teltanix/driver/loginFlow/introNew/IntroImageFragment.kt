/*
 * Shows one intro page. onViewCreated reads the IntroImageModel that IntroActivity stored in the
 * arguments under KEY_UI_DATA, then binds its image, header and body.
 */
package com.teltanix.driver.loginFlow.introNew

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.extensions2.isBlankText
import app.extensions2.setImageResourceOrDefault
import app.extensions2.showIf
import com.teltanix.driver.R
import app.binding.FragmentIntroImageBinding
import com.teltanix.driver.util.GsonConfig
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class IntroImageFragment : Fragment(R.layout.fragment_intro_image) {

    /**
     * The binding is created from the inflated view.
     */
    private val binding: FragmentIntroImageBinding by viewBinding(FragmentIntroImageBinding::bind)

    /**
     * Binds intro image content
     * */
    private fun bindModel(model: IntroImageModel?) = with(binding) {
        // A missing or unreadable model leaves the layout's own defaults.
        model ?: return@with

        introImage.setImageResourceOrDefault(model.imageResId)
        header.text = model.header

        body.text = model.body ?: ""
        // A null or blank body hides the body view instead of leaving an empty gap.
        body.showIf(!model.body.isBlankText())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindModel(
            GsonConfig.getBundleExtra(
                arguments, KEY_UI_DATA, IntroImageModel::class.java
            )
        )
    }

    companion object {

        /**
         * IntroActivity.createPage writes under this key.
         */
        const val KEY_UI_DATA = "intro_ui_data"
    }
}
