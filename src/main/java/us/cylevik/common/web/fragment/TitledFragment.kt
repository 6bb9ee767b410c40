package us.cylevik.common.web.fragment

import androidx.annotation.LayoutRes
import app.viewmodel.ErrorHandlingViewModel
import us.cylevik.common.mvvm.BaseMvvmFragment

/**
 * A screen of the main activity's menu: a view-model fragment that also observes its own UI
 * model once the shared view-model observers are in place.
 */
abstract class TitledFragment<VM : ErrorHandlingViewModel>(@LayoutRes layoutId: Int) :
    BaseMvvmFragment<VM>(layoutId) {

    override fun observeViewModel() {
        super.observeViewModel()
        observeUiModel()
    }

    protected open fun observeUiModel() {}
}
