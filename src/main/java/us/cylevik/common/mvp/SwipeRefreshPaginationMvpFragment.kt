/*
 * Fragment version of pull-to-refresh over a list. onScroll enables the refresh gesture only when
 * the list is scrolled fully to its top. onDestroy removes the refresh, RecyclerView and ListView
 * listeners before the base fragment tears down.
 */
package us.cylevik.common.mvp

import android.widget.AbsListView
import android.widget.ListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.intOrZero
import app.extensions2.getChildAtOrNull
import app.mvp.scoped.ScopedPresenter
import app.mvp.scoped.ScopedView

abstract class SwipeRefreshPaginationMvpFragment<V : ScopedView, P : ScopedPresenter<V>> :
    BaseFragmentView<V, P>(),
    SwipeRefreshLayout.OnRefreshListener,
    AbsListView.OnScrollListener {

    private var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var listView: ListView? = null
    private var layoutManager: LinearLayoutManager? = null

    private var pageSize: Int = 16
    private var loadThreshold: Int = 3

    override fun onDestroy() {
        refreshLayout?.setOnRefreshListener(null)
        refreshLayout = null
        recyclerView?.clearOnScrollListeners()
        recyclerView = null
        listView?.setOnScrollListener(null)
        listView = null
        layoutManager = null
        super.onDestroy()
    }

    override fun onRefresh() {}
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val listViewChildCount = listView?.childCount.intOrZero()
        // The first child's top is negative while that child is partly scrolled off the screen;
        // when the list has no children, the offset counts as 0.
        val listViewTopOffset =
            if (listViewChildCount > 0) listView?.getChildAtOrNull(0)?.top.intOrZero() else 0
        // For example, firstVisibleItem 0 with a first-child top of -12 keeps refreshing disabled,
        // so a pull refreshes only once that row is fully shown.
        refreshLayout?.isEnabled = firstVisibleItem == 0 && listViewTopOffset >= 0
    }
}
