package com.teltanix.driver

import android.app.Activity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The app's device check (app.assets.RootDetector) answers "not rooted", so a test's screens open behind it. */
@Implements(className = "app.assets.RootDetector")
class NotRooted {
    companion object {
        @JvmStatic
        @Implementation
        fun exitIfRooted(activity: Activity?): Boolean = false
    }
}
