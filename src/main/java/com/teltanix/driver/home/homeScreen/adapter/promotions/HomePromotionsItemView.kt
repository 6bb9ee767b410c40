/*
 * Shows the home list's promotions row, choosing by list size between a hidden row, a single promo
 * view and a horizontal RecyclerView fed by HomePromoAdapter. setData stores the list in
 * promotions, which the single-promo click and the scroll analytics listener later read, so both
 * act on whatever list was bound last. Taps on the single item or on adapter rows go to the
 * HomeListener's onPromoClicked, and taps on either header go to onDismissHeader.
 */
package com.teltanix.driver.home.homeScreen.adapter.promotions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.R
import app.binding.HomePromotionsItemBinding
import app.extensions2.hide
import app.extensions2.show
import app.home.HomeListItem
import app.home.HomeListener
import us.cylevik.common.contract.BindableView
import app.promotions.progress.IncentiveProgress
import extensions.driverApp
import solnonia.HomePromoAdapter
import promotion.analytics.ScrolledMultiplePromotionsEvent

class HomePromotionsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<HomeListItem> {
    private val binding: HomePromotionsItemBinding
    private val adapter: HomePromoAdapter = HomePromoAdapter()
    /**
     * Kept as a field so the scroll listener can ask it for the last visible position.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private var promotions: List<IncentiveProgress>? = null
    private var listener: HomeListener? = null

    constructor(context: Context, listener: HomeListener?) : this(context) {
        this.listener = listener
    }

    init {
        binding = HomePromotionsItemBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        with(binding.promoRv) {
            adapter = this@HomePromotionsItemView.adapter
            layoutManager = this@HomePromotionsItemView.layoutManager
            addOnScrollListener(getAnalyticsScrollListener())
        }

        binding.singlePromoItem.setOnClickListener {
            onPromotionClick(it)
        }

        binding.promoHeader.setOnClickListener {
            onViewMoreClick(it)
        }

        binding.viewMoreHeader.setOnClickListener {
            onViewMoreHeaderClick(it)
        }

        // The observer is registered with no lifecycle owner, so it stays active for the life of
        // the view; each adapter click event's item is forwarded to whichever listener is set at
        // that moment.
        adapter.clickLive.observeForever {
            listener?.onPromoClicked(it.item)
        }
    }

    private fun onPromotionClick(view: View) {
        // Only the first promotion is used, which matches the size-1 branch of setData; a null or
        // empty promotions list makes the tap do nothing.
        promotions?.firstOrNull()?.let {
            listener?.onPromoClicked(it)
        }
    }

    private fun onViewMoreClick(view: View) {
        listener?.onDismissHeader()
    }

    private fun onViewMoreHeaderClick(view: View) {
        listener?.onDismissHeader()
    }

    /**
     * For a size of 3 the header shows R.string.x_total formatted with 3; for 0 or 1 it is hidden.
     */
    private fun updateViewMoreHeader(size: Int) {
        if (size > 1) {
            binding.viewMoreHeader.setText(context.getString(R.string.x_total, size))
            binding.viewMoreHeader.show()
        } else {
            binding.viewMoreHeader.hide()
        }
    }

    /**
     * Called when the view needs to reflect the data in the given item.
     *
     * @param data The item to access the state from
     */
    override fun setData(data: HomeListItem?) {
        // A null data or promoItems leaves the row as it was.
        data?.promoItems?.run {
            promotions = items
            updateViewMoreHeader(items.size)
            when (items.size) {
                0 -> {
                    binding.singlePromoItem.hide()
                    binding.promoRv.hide()
                }
                1 -> {
                    binding.singlePromoItem.setData(items.first())
                    binding.singlePromoItem.show()
                    binding.promoRv.hide()

                }
                else -> {
                    // toMutableList gives the adapter a separate list, so later changes to items do not
                    // reach it.
                    adapter.setItems(items.toMutableList())
                    binding.singlePromoItem.hide()
                    binding.promoRv.show()
                }
            }
        }
    }

    private fun getAnalyticsScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * This flag belongs to the single listener instance: once an event is sent, later
             * scrolls never send another, even after setData binds a new list.
             */
            var sentAnalytics = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!sentAnalytics && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val uuids = promotions?.map { it.uuid } ?: emptyList()
                    // Position 2 is the third card, so the event fires only after scrolling
                    // settles with at least the third promotion in view; it reports the uuids of
                    // every bound promotion, not just the visible ones.
                    if (layoutManager.findLastVisibleItemPosition() >= 2) {
                        sentAnalytics = true
                        context.driverApp.analytics
                            .track(ScrolledMultiplePromotionsEvent(mapOf("qualifying promotionId(s)" to uuids)))
                    }
                }
            }
        }
    }

    /**
     * Returns false; taps are handled by the inner views' own click listeners.
     */
    override fun isItemClickable(): Boolean = false

}
