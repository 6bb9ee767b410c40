/*
 * Activity extensions wrap w60.a_2.a(this) in a lifecycle scope delegate, or call e on it.
 */
package app.koin3

import android.app.Activity
import androidx.activity.ComponentActivity
import org.koin.androidx.scope.LifecycleScopeDelegate

fun ComponentActivity.activityScope() = LifecycleScopeDelegate<Activity>(this, w60.a_2.a(this))
fun ComponentActivity.getActivityScope() = w60.a_2.a(this).e(b70.c_2.a(this))
