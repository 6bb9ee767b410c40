/*
 * Gives a component its dependency container: the component's own koin when it is KoinAware,
 * otherwise the shared KoinHolder application.
 */
package app.di3

import android.content.ComponentCallbacks
import app.di.DependencyContainer
import app.koin.KoinAware
import app.koin2.KoinHolder

fun ComponentCallbacks.koinOf(): DependencyContainer =  when(this) {
    is KoinAware -> this.koin
    else         -> KoinHolder.koinApplication
}
