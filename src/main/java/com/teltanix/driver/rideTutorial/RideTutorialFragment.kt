/*
 * Shows one tutorial step: an animated GIF and a header with three lines of instructions, taken
 * from a TutorialItem in the fragment arguments. The item is also stored in the base class, which
 * uses it to decide when this step counts as viewed.
 */
package com.teltanix.driver.rideTutorial

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.teltanix.driver.R
import app.binding.FragmentRideTutorialBinding
import com.teltanix.driver.rideTutorial.base.BaseRideTutorialFragment
import com.teltanix.driver.util.GsonConfig
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.startAnimation
import com.teltanix.driver.rideTutorial.model.TutorialItem
import app.viewmodel.ErrorHandlingViewModel

class RideTutorialFragment : BaseRideTutorialFragment<ErrorHandlingViewModel>(R.layout.fragment_ride_tutorial) {
    /**
     * Scoped to this fragment, not the activity.
     */
    override fun createViewModel(): ErrorHandlingViewModel =
        ViewModelProvider(this)[ErrorHandlingViewModel::class.java]

    companion object

    /**
     * Binds to the fragment_ride_tutorial view, so it is only valid while the view exists.
     */
    private val binding by viewBinding(FragmentRideTutorialBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The item is read through GsonConfig under "tutorial_item"; if it is missing or cannot be
        // read, null is passed and nothing is bound.
        bindTutorialItem(
            GsonConfig.getBundleExtra(
                arguments, "tutorial_item",
                TutorialItem::class.java
            )
        )
    }

    private fun bindTutorialItem(tutorialItem: TutorialItem?) {
        // On null the views keep their layout defaults and tutorialItem stays null, so the base
        // class never reports progress for this fragment.
        tutorialItem ?: return
        // Stored so that the base class can compare its numItems with the progress updates it
        // receives.
        this.tutorialItem = tutorialItem
        with(binding) {
            // A spinner shows while the GIF loads. Glide's fallback drawable is used when the url
            // is null.
            Glide.with(this@RideTutorialFragment)
                .asGif()
                .placeholder(createProgressIndicator().startAnimation())
                .fallback(R.drawable.tutorial_fallback)
                .load(tutorialItem.url)
                .into(binding.tutorialGif)

            header.text = tutorialItem.header
            // The body lines are string resource ids, while the header is set as plain text.
            instruction1.setText(tutorialItem.bodyLine1Id)
            instruction2.setText(tutorialItem.bodyLine2Id)
            instruction3.setText(tutorialItem.bodyLine3Id)
        }


    }

    /**
     * Stroke width 5 and radius 50 are in pixels, not dp.
     */
    private fun createProgressIndicator(): CircularProgressDrawable {
        return CircularProgressDrawable(requireContext()).apply {
            strokeWidth = 5f
            centerRadius = 50f
        }
    }
}
