/*
 * Supplies the views for EarningsStat rows. onCreateViewHolder ignores viewType, so every row is a
 * fresh EarningsStatItemView built from the parent's context and wrapped in an ItemViewHolder.
 */
package com.teltanix.driver.home.homeScreen.adapter.earnings.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import earnings.EarningsStat
import us.cylevik.common.view.ItemViewHolder

/**
 * Pages of the home earnings card, one stat per page.
 */
internal class EarningsStatAdapter : BaseRecyclerAdapter<EarningsStat, EarningsStatItemView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = EarningsStatItemView(parent.context)
        return ItemViewHolder(view)
    }
}
