/*
 * Wraps a NavigationView so that a PageListenerRegistry can deliver page lifecycle calls to it as
 * an MvvmObserver. Each lifecycle override passes the call to NavigationView's method of the same
 * kind. During construction the view adds itself to the context as a page listener when the
 * context is a registry and the styleable flag is not false. setLifecycleEventObservable moves the
 * view to another registry, and onDestroyView and onDestroy remove it from the registry it holds.
 */
package com.teltanix.driver.view.nav

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import com.google.android.libraries.navigation.NavigationView
import app.callbacks3.MvvmObserver
import app.callbacks3.PageListenerRegistry
import com.teltanix.driver.R

/**
 * Wraps the [NavigationView] providing it the same MvvmObserver functions as other view's.
 */
class HsdNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationView(context, attrs, defStyleAttr), MvvmObserver {

    /**
     * The registry this view is currently added to, or null; it is kept so that removal and
     * re-registration target the same object.
     */
    private var lifecycleObservable: PageListenerRegistry? = null
    /**
     * Defaults to true, and only a false value read from XML attributes changes it.
     */
    private var styleOverridesEnabled = true

    init {
        // Must run before the registration check below, which reads the flag this call sets.
        setupStyleOverrides(attrs)

        if (context is PageListenerRegistry) {
            // Self-register only when the style attribute allows it
            if (styleOverridesEnabled) {
                // Shadows the constructor's context parameter with its cast form.
                val context = context as PageListenerRegistry
                context.addPageListener(this)
                lifecycleObservable = context
            }
        }
    }

    private fun setupStyleOverrides(attrs: AttributeSet?) {
        if (attrs == null) return
        // Default is to allow override, only disable by setting it to false.
        context.obtainStyledAttributes(attrs, R.styleable.HsdNavView).apply {
            // Reads index 0 of the HsdNavView styleable and falls back to the current value, true,
            // when the attribute is absent.
            styleOverridesEnabled = getBoolean(
                0, styleOverridesEnabled
            )
        }.recycle()
    }

    /**
     * Save State method for when the activity changes it's state for example like changing
     * from landscape to portrait
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super<NavigationView>.onSaveInstanceState(outState)
    }

    /**
     * Detaches from the current lifecycle event observable.
     */
    override fun onDestroyView() {
        // Only unregisters here; unlike onDestroy, nothing is forwarded to NavigationView.
        lifecycleObservable?.removePageListener(this)
        lifecycleObservable = null
    }

    override fun onDestroy() {
        lifecycleObservable?.removePageListener(this)
        lifecycleObservable = null
        super<NavigationView>.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super<NavigationView>.onConfigurationChanged(newConfig)
    }

    fun setLifecycleEventObservable(observable: PageListenerRegistry) {
        // Removing from the previous registry first means the view is listed in only one registry;
        // passing the same registry again removes it and then adds it back.
        lifecycleObservable?.removePageListener(this)
        lifecycleObservable = observable
        observable.addPageListener(this)
    }

    override fun onStart() {
        super<NavigationView>.onStart()
    }

    override fun onResume() {
        super<NavigationView>.onResume()
    }

    override fun onStop() {
        super<NavigationView>.onStop()
    }

    override fun onLowMemory() {
        // A low-memory call is forwarded as onTrimMemory with TRIM_MEMORY_COMPLETE.
        super<NavigationView>.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<NavigationView>.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super<NavigationView>.onPause()
    }

    override fun onTrimMemory(level: Int) {
        super<NavigationView>.onTrimMemory(level)
    }
}
