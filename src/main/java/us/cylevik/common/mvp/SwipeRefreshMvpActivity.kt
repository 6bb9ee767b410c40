/*
 * Adds pull-to-refresh to an MVP activity. Subclasses assign refreshLayout and recyclerView and
 * then call configureRefresh, which attaches this class as the refresh listener, applies the theme
 * colour and binds the RecyclerView's scrolling to the layout. onScroll keeps refreshing enabled
 * only while the first list item is at the top. onDestroy detaches the listeners and drops the
 * views before the base class tears down.
 */
package us.cylevik.common.mvp

import com.teltanix.driver.R

import android.widget.AbsListView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions2.bindScrollRefresh
import app.mvp.scoped.ScopedPresenter
import app.mvp.scoped.ScopedView

abstract class SwipeRefreshMvpActivity<V : ScopedView, P : ScopedPresenter<V>> :
    BaseActivityView<V, P>(),
    SwipeRefreshLayout.OnRefreshListener,
    AbsListView.OnScrollListener {

    protected var refreshLayout: SwipeRefreshLayout? = null
    protected var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null

    protected fun configureRefresh() {
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setColorSchemeColors(ContextCompat.getColor(applicationContext, R.color.theme))

        // The properties are copied into locals so they can be smart-cast. If either view is still
        // null, the scroll binding is skipped, but the listener and colours are still set.
        val refreshLayout = refreshLayout
        val recyclerView = recyclerView
        if (refreshLayout != null && recyclerView != null) {
            recyclerView.bindScrollRefresh(refreshLayout)
        }
    }

    override fun onDestroy() {
        refreshLayout?.setOnRefreshListener(null)
        refreshLayout = null
        recyclerView?.clearOnScrollListeners()
        recyclerView = null
        layoutManager = null
        super.onDestroy()
    }

    override fun onRefresh() {}

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // For example, firstVisibleItem 3 disables the gesture, and scrolling back so that
        // firstVisibleItem is 0 enables it again.
        refreshLayout?.isEnabled = firstVisibleItem == 0
    }
}
