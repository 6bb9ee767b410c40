package app.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Base [Observer] that does nothing on [onSubscribe], [onError] and [onComplete]
 */
abstract class BaseObserver<T> : Observer<T> {
    /**
     * Empty overrides let subclasses implement only the callbacks they need.
     */
    override fun onSubscribe(d: Disposable) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
