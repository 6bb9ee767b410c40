/*
 * Emits a single value: each subscription first runs onSubscribe with the observer, then delivers
 * value through onSuccess.
 */
package app.reactive

import observable.Observable
import observable.Observer

abstract class ValueSingle<T : Any> : Observable<T>() {
    protected abstract fun onSubscribe(observer: Observer<in T>)
    protected abstract val value: T

    override fun subscribeActual(observer: Observer<in T>) {
        onSubscribe(observer)
        observer.onSuccess(value)
    }
}
