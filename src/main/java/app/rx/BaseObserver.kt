package app.rx

import l00.d_2
import p00.b_2

/**
 * Base [d_2] that does nothing on [a], [b] and [onComplete]
 */
abstract class BaseObserver<T> : d_2<T> {
    /**
     * Empty overrides let subclasses implement only the callbacks they need.
     */
    override fun b(d: b_2) {}
    override fun a(e: Throwable) {}
    override fun onComplete() {}
}
