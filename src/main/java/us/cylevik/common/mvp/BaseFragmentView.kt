package us.cylevik.common.mvp

import app.mvp.scoped.ScopedPresenter
import app.mvp.scoped.ScopedView
import app.resources.StringIds
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import dialog.GenericDialog

/**
 * The fragment counterpart of BaseActivityView: alerts show in the host activity, and loading
 * uses the host's progress dialog when the host is a BaseActivityView.
 */
abstract class BaseFragmentView<V : ScopedView, P : ScopedPresenter<V>> : MvpFragment<V, P>(), ScopedView {

    override fun showAlert(title: String, message: String, shouldFinishFlow: Boolean) {
        val host = activity ?: return
        GenericDialog(host)
            .setTitleAndBody(title, message).setRightButtonText(StringIds.ok)
            .setResultListener {
                if (shouldFinishFlow) host.finish()
            }
            .show()
    }

    override fun showLoading(show: Boolean) {
        (activity as? BaseActivityView<*, *>)?.showProgress(show, true)
    }
}
