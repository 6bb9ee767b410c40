/*
 * Supplies BaseRecyclerAdapter with row views for ErrorMessageItem data, wrapping a freshly built
 * ErrorMessageItemView in an ItemViewHolder for each new holder.
 */
package com.teltanix.driver.view.errorList.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import us.cylevik.common.view.ItemViewHolder

class ErrorMessageAdapter : BaseRecyclerAdapter<ErrorMessageItem, ErrorMessageItemView>() {
    /**
     * viewType is ignored, so every row is an ErrorMessageItemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ErrorMessageItemView(parent.context))
    }
}
