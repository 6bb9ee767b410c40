/*
 * Keeps the attached view behind a weak reference: attachView stores it, detachView drops it, and
 * destroy forwards to the onDestroy hook that subclasses may override.
 */
package app.mvp

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import java.lang.ref.WeakReference

/**
 * Holds the attached view weakly; [view] is null while no view is attached.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V> {
    private var viewRef: WeakReference<V>? = null

    @Suppress("UNCHECKED_CAST")
    val view: V
        get() = viewRef?.get() as V

    /**
     * False before attachView, after detachView, and once the view has been garbage collected,
     * since get() then returns null.
     */
    val isViewAttached: Boolean
        get() = viewRef?.get() != null

    override fun attachView(view: V) {
        viewRef = WeakReference(view)
    }

    override fun detachView() {
        viewRef?.clear()
        viewRef = null
    }

    override fun destroy() {
        onDestroy()
    }

    open fun onDestroy() {}
}
