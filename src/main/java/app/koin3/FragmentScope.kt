package app.koin3

import androidx.fragment.app.Fragment
import org.koin.androidx.scope.LifecycleScopeDelegate

/**
 * Creates a fragment scope that is linked to host activity scope.
 */
fun Fragment.fragmentScope() = LifecycleScopeDelegate(this, w60.a_2.a(this)) { koin ->
    koin.b(b70.c_2.a(this), b70.c_2.b(this))
        .apply {
            // activity is null when the fragment is detached, and then no link is made.
            activity?.getActivityScope()?.let { activityScope ->
                p(activityScope)
            }
        }
}
