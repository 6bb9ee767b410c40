/*
 * Bottom sheet listing every ExperienceType; tapping a row passes that type to the listener and
 * closes the sheet. The listener lives only in this instance, so it is set through setListener
 * before showing, and a recreated sheet dismisses on tap without reporting.
 */
package com.teltanix.driver.signUp.experienceAdd

import android.graphics.Color
import android.view.View
import com.teltanix.driver.R
import app.experience.adapter.ExperienceTypeAdapter
import app.binding.FragmentExperienceDialogSheetBinding
import app.extensions2.addDivider
import com.teltanix.driver.signUp.enums.ExperienceType
import signup.experience.ExperienceSelectionListener
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import us.cylevik.common.fragment.BaseBottomSheetFragment

class ExperienceDialogSheetFragment : BaseBottomSheetFragment() {

    override val layoutResId = R.layout.fragment_experience_dialog_sheet
    private val binding by viewBinding(FragmentExperienceDialogSheetBinding::bind)

    var listener : ExperienceSelectionListener? = null
        private set

    override fun onContentViewCreated(rootView: View) {
        val behavior = findBottomSheetBehavior(rootView)
        setPeekToMeasuredHeight(rootView, behavior)

        (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        val adapter = ExperienceTypeAdapter()
        binding.experienceList.adapter = adapter
        binding.experienceList.addDivider(R.drawable.recycler_divider_geyser_grey_light)
        // All enum values appear in declaration order, so any new ExperienceType entry shows up
        // here automatically.
        adapter.setItems(ExperienceType.values().toMutableList())
        // The second value of each click result is the type passed to the listener.
        adapter.observeClicks().subscribe { result ->
            listener?.onExperienceSelected(result.second)
            dismiss()
        }
    }


    fun setListener(listener : ExperienceSelectionListener): ExperienceDialogSheetFragment {
        this.listener = listener
        return this
    }
}
