package us.cylevik.common.contract

/**
 * A view that shows one item of type T. Adapters call reset() before setData() for each item they
 * bind, and unbind() when the view is recycled.
 */
interface BindableView<T> {

    fun setData(data: T?)

    fun reset() {}

    fun unbind() {}

    /**
     * Whether the adapter hands taps on this view to its click listener.
     */
    fun isItemClickable(): Boolean = true
}
