/*
 * Returns true on the main looper's thread; otherwise calls observer.b, then passes observer.a an
 * IllegalStateException naming the current thread, and returns false.
 */
package app.threading

import android.os.Looper
import l00.d_2
import p00.c_2

object MainThreadGuard {
    
    fun checkMainThread(observer: d_2<*>): Boolean {
        return if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.b(c_2.b())
            observer.a(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            false
        } else {
            true
        }
    }
}
