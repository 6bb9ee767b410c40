package app.callbacks3

import android.content.res.Configuration
import android.os.Bundle

/**
 * Follows the lifecycle of the page (activity or fragment) it is added to through
 * PageListenerRegistry.
 */
interface MvvmObserver {
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onSaveInstanceState(outState: Bundle) {}

    fun onDestroyView() {}

    fun onDestroy() {}

    fun onConfigurationChanged(newConfig: Configuration) {}

    fun onLowMemory() {}

    fun onTrimMemory(level: Int) {}
}
