package app.mvp.scoped

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * A view driven by a [ScopedPresenter].
 */
interface ScopedView : MvpView {
    fun showAlert(title: String, message: String, shouldFinishFlow: Boolean)

    fun showLoading(show: Boolean)
}
