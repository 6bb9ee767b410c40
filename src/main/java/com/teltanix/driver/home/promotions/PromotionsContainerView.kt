/*
 * Shows a list of incentive progress entries in one of three forms, chosen by their count:
 * nothing, a single item view, or a horizontal recycler list. setData stores the list, which the
 * scroll listener later reads to report promotion ids. setData also sets a header that shows the
 * total when there is more than one entry.
 */
package com.teltanix.driver.home.promotions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import promotion.analytics.ScrolledMultiplePromotionsEvent
import com.teltanix.driver.R
import app.binding.ViewPromotionsContainerBinding
import extensions.getDriverApp
import app.extensions2.hide
import app.extensions2.show
import solnonia.HomePromoAdapter
import app.promotions.progress.IncentiveProgress
import listeners.ClickListener
import app.rx.BaseObserver

class PromotionsContainerView : FrameLayout {
    /**
     * Holds the last list given to setData. It is null until then, and in that case the scroll
     * event reports an empty id list.
     */
    private var items: List<IncentiveProgress>? = null

    private val adapter = HomePromoAdapter()
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val binding = ViewPromotionsContainerBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(
        context: Context
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    /**
     * Secondary constructor bodies run after all property initializers, so scrollListener,
     * declared further down, already exists when it is added here.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        binding.promoRv.adapter = adapter
        binding.promoRv.layoutManager = layoutManager
        binding.promoRv.addOnScrollListener(scrollListener)
        binding.singlePromoItem.setOnClickListener {
            items?.firstOrNull()
        }
        binding.promoHeader.setOnClickListener {
            clickListener
        }
        binding.viewMoreHeader.setOnClickListener {
            clickListener
        }
        adapter.observeClicks()
            .subscribe(object : BaseObserver<Pair<Int, IncentiveProgress>>() {
                override fun onNext(result: Pair<Int, IncentiveProgress>) {
                    clickListener
                }
            })
    }

    /**
     * For example, 3 entries put the formatted x_total string for 3 in the header and show it,
     * while 0 or 1 entries hide it.
     */
    private fun updateViewMoreHeader(total: Int) {
        when {
            total > 1 -> {
                binding.viewMoreHeader.text = context.getString(R.string.x_total, total)
                binding.viewMoreHeader.show()
            }
            else -> binding.viewMoreHeader.hide()
        }
    }

    fun setData(items: List<IncentiveProgress>) {
        this.items = items
        updateViewMoreHeader(items.size)

        when (items.size) {
            0 -> {
                binding.singlePromoItem.hide()
                binding.promoRv.hide()
            }
            // With one entry the adapter is not updated, so the recycler keeps its earlier rows
            // while it is hidden.
            1 -> {
                binding.singlePromoItem.setData(items.first())
                binding.singlePromoItem.show()
                binding.promoRv.hide()
            }
            else -> {
                // The adapter gets its own mutable copy of the list.
                adapter.setItems(items.toMutableList())
                binding.singlePromoItem.hide()
                binding.promoRv.show()
            }
        }
    }

    // The listener is not retained; the getter always returns null.
    var clickListener: ClickListener?
        get() = null
        set(value) {}

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Set once the event fires, so each container view reports the scroll at most once.
        private var hasScrolled = false
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            if (!hasScrolled) {
                val promoIds = items?.map { it.uuid } ?: emptyList()
                val lastVisibleItemPosition = layoutManager.z()
                // The event fires only once the position read from the layout manager reaches 2 or
                // more. Smaller values leave hasScrolled false, so later scrolls check again.
                if (lastVisibleItemPosition >= 2) {
                    hasScrolled = true
                    getDriverApp(context).analytics.track(ScrolledMultiplePromotionsEvent(mapOf("qualifying promotionId(s)" to promoIds)))
                }
            }
        }
    }
}
