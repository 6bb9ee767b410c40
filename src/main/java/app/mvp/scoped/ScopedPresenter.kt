package app.mvp.scoped

import app.extensions2.simpleClassName
import app.mvp.BasePresenter
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A [BasePresenter] which is associated
 * with a coroutine scope. The scope gets cancelled
 * in [ScopedPresenter.onDestroy].
 * @param V a view type which implements [ScopedView].
 */
abstract class ScopedPresenter<V: ScopedView>: BasePresenter<V>() {

    /**
     * Default scope to be used by this presenter.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName(this.simpleClassName))
    protected var started = false

    /**
     * Cancels the job associated with
     * the coroutine scope, then calls super.
     */
    override fun onDestroy() {
        // Cancels every coroutine launched in scope before base teardown runs.
        scope.cancel()
        super.onDestroy()
    }
}
