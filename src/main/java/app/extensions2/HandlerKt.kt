package app.extensions2

import android.os.Handler

/** run with delay debounce */
fun Handler.postDebounced(
    task: Runnable,
    delay: Long,
) {
    // remove from callbacks
    removeCallbacks(task)
    // post delayed with the given delay time
    postDelayed(task, delay)
}
