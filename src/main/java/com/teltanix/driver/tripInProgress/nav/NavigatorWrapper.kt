/*
 * Open holder exposing a Navigator directly and through an instance getter.
 */
package com.teltanix.driver.tripInProgress.nav

import com.google.android.libraries.navigation.Navigator

open class NavigatorWrapper(val navigator: Navigator) {
    val instance: Navigator
        get() = navigator
}
