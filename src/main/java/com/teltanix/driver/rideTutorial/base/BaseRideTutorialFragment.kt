/*
 * Base for tutorial step fragments that listens to an activity-wide SurveyViewModel and reports
 * analytics when an update is aimed at this fragment.
 */
package com.teltanix.driver.rideTutorial.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics2.RideAnalytics
import app.survey.viewmodel.SurveyViewModel
import com.teltanix.driver.rideTutorial.model.TutorialItem
import us.cylevik.common.mvvm.BaseMvvmFragment
import app.viewmodel.ErrorHandlingViewModel

abstract class BaseRideTutorialFragment<VM : ErrorHandlingViewModel>(
    contentLayoutId: Int
) : BaseMvvmFragment<VM>(contentLayoutId) {

    protected lateinit var baseVm: SurveyViewModel

    protected var tutorialItem: TutorialItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to the activity, so all fragments in it share one instance; it is assigned before
        // super.onCreate.
        baseVm = ViewModelProvider(requireActivity()).get(SurveyViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        baseVm.resultLiveData.observe(this) { result ->
            if (javaClass.name == result.second.fragmentClass && result.first == tutorialItem?.numItems) {
                onTutorialProgress(result.first)
            }
        }
    }

    open fun onTutorialProgress(position: Int) {
        // The position is reported one-based: position 2 is tracked as screen 3.
        RideAnalytics.trackTutorialScreenViewed(position + 1, context)
    }
}
