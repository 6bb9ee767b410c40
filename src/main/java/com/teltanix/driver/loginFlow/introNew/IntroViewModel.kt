package com.teltanix.driver.loginFlow.introNew

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.viewmodel.ErrorHandlingViewModel

class IntroViewModel(application: Application) :
    ErrorHandlingViewModel(application), LifecycleObserver {

    /**
     * The main looper lets the posted blocks set LiveData.value, which must run on the main
     * thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private val _bannerShown: MutableLiveData<Boolean> = MutableLiveData()

    private val autoAdvanceDelayMs: Long = 5000

    private var autoAdvanceCancelled: Boolean = false

    /**
     * Matches the four pages built in IntroActivity.
     */
    private val lastPageIndex: Int = 3

    init {
        handler?.postDelayed(
            {
                _bannerShown.value = true
            }, 10_000
        )
    }

    /**
     * Restarts auto-advance after a pause, unless the last page was already reached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (autoAdvanceCancelled) return

        handler?.postDelayed(
            {
                _bannerShown.value = true
            },
            autoAdvanceDelayMs
        )
    }

    /**
     * Every call drops all pending posts, including the one from init. Once position 3 is seen,
     * the flag stays set and swiping back never restarts auto-advance.
     */
    fun onPageChanged(position: Int) {
        // invalidate scheduled jobs for the new page
        handler?.removeCallbacksAndMessages(null)

        if (lastPageIndex != position && !autoAdvanceCancelled) {
            // schedule auto-advancement of the pages
            handler?.postDelayed(
                {
                    _bannerShown.value = true
                },
                autoAdvanceDelayMs
            )

            return
        }

        // the banner ViewPager has roughly reached the last page so auto-advancement has been no longer required
        autoAdvanceCancelled = true
    }

    override fun onCleared() {
        handler?.removeCallbacksAndMessages(null)
        // Set to null so later lifecycle callbacks post nothing.
        handler = null
        super.onCleared()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // invalidate all scheduled jobs since the screen is not in the foreground anymore
        handler?.removeCallbacksAndMessages(null)
    }

    val bannerShown: LiveData<Boolean>
        get() = _bannerShown
}
