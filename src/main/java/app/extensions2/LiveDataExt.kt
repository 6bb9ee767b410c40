/*
 * Both helpers write through setValue, so they must run on the main thread; mutate changes the
 * current value in place, then sets it again so observers are notified.
 */
package app.extensions2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <T> MediatorLiveData<T>.mirrorSource(source: LiveData<T>): MediatorLiveData<T> {
  addSource(source, ::setValue)
  return this
}

/**
 * Note: `setValue` is used instead of `postValue`
 */
fun <T> MutableLiveData<T>.mutate(mutation: T.() -> Unit) {
  (value as T).apply(mutation)
  setValue(value)
}
