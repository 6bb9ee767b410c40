/*
 * Shows an indefinite snackbar while the host activity's network state is Offline and dismisses it
 * on Online. Constructing this object attaches it to the activity lifecycle. On create it observes
 * the host's networkState LiveData with the activity as owner, so updates stop when the activity
 * is destroyed. The snackbar is built once, anchored near the content view, and reused until
 * destroy.
 */
package us.cylevik.common.networkObserver

import com.teltanix.driver.R

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.extensions2.getChildAtOrNull
import app.extensions2.getDimensionPixels
import app.extensions2.setIconWithPadding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import networkstate.NetworkStateHost

class ObserveNetworkStateUseCase<T>(private val activity: T) : DefaultLifecycleObserver
    where T : AppCompatActivity, T : NetworkStateHost {

    // Cached across Offline states, so it keeps the icon and message of the first Offline state it
    // was built for.
    private var snackbar: Snackbar? = null

    init {
        // addObserver replays missed events, so onCreate still runs if the activity was already
        // created.
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activity
            .networkState()
            .observe(activity) { handleState(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops the reference so the snackbar and its anchor view are not held past the activity.
        snackbar = null
    }

    private fun createSnackbar(
        @DrawableRes icon: Int,
        message: String,
    ): Snackbar? {
        if (snackbar == null) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // Breadth-first search for a CoordinatorLayout to anchor the snackbar
            val queue = ArrayDeque<ViewGroup>()
            queue.addLast(content)
            var coordinator: View? = null
            search@ while (queue.isNotEmpty()) {
                val group = queue.removeFirst()
                // Only children of content are checked, level by level, so a CoordinatorLayout one
                // level down wins over a deeper one.
                for (i in 0 until group.childCount) {
                    val child = group.getChildAt(i)
                    if (child is CoordinatorLayout) {
                        coordinator = child
                        break@search
                    }
                    if (child is ViewGroup) {
                        queue.addLast(child)
                    }
                }
            }
            // Falls back to the content view's first child. With no children at all, no snackbar
            // is made and an Offline state shows nothing.
            val anchor = coordinator ?: content.getChildAtOrNull(0) ?: return null
            snackbar = Snackbar
                .make(anchor, message, BaseTransientBottomBar.LENGTH_INDEFINITE)
                .setIconWithPadding(icon, activity.getDimensionPixels(R.dimen.standard_margin_LG))
        }
        return snackbar
    }

    private fun handleState(state: NetworkState) {
        // When the host declines, both states are ignored, so an open snackbar also stays up.
        if (!activity.canShowNetworkState()) return
        when (state) {
            is NetworkState.Offline -> {
                createSnackbar(state.iconResId, state.message)?.show()
            }

            is NetworkState.Online -> {
                snackbar?.dismiss()
            }
        }
    }
}
