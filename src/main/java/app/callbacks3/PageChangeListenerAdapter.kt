package app.callbacks3

import androidx.viewpager.widget.ViewPager

/**
 * Gives the scroll and scroll-state callbacks empty bodies, so subclasses only have to implement
 * onPageSelected, which stays abstract.
 */
abstract class PageChangeListenerAdapter : ViewPager.OnPageChangeListener {
    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     * Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
