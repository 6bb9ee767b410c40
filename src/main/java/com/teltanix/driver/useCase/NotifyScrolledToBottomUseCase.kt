/*
 * Calls the owner's onScrolledToBottom at most once, the first time a scrollable container's
 * content is either short enough to need no scrolling or has been scrolled to within 10px of its
 * end. When the content has not been laid out yet, the check waits for one layout change. Once
 * measured, content taller than the container gets a scroll listener that compares the scroll
 * offset with the content's bottom. The hasNotified flag is shared by all three paths. The class
 * registers itself on the owner's lifecycle so that onDestroy detaches the scroll listener.
 */
package com.teltanix.driver.useCase

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NotifyScrolledToBottomUseCase<T>(
    private val owner: T,
) : DefaultLifecycleObserver where T : LifecycleOwner, T : NotifyScrolledToBottomUseCase.Listener {
    private var isDisabled = false
    private var hasNotified = false
    /**
     * Kept only so that onDestroy can clear the scroll listener.
     */
    private var scrollContainer: ViewGroup? = null

    interface Listener {
        fun onScrolledToBottom()
    }

    init {
        owner.lifecycle.addObserver(this)
    }

    fun checkScrollPosition(
        scrollContainer: ViewGroup,
        contentContainer: ViewGroup,
    ) {
        // Later calls do nothing after the owner has been notified, so repeated checks cannot
        // notify twice.
        if (isDisabled || hasNotified) return
        this.scrollContainer = scrollContainer
        if (ViewCompat.isLaidOut(contentContainer) && !contentContainer.isLayoutRequested) {
            val scrollHeight = scrollContainer.height
            val contentHeight = contentContainer.height
            val contentBottom = contentContainer.bottom
            // Content that fits within 10px of the container already counts as scrolled to the bottom
            if (contentHeight - 10 > scrollHeight) {
                attachScrollListener(scrollHeight, contentBottom, scrollContainer)
            } else {
                hasNotified = true
                owner.onScrolledToBottom()
            }
        } else {
            // Wait for the next layout pass to get real sizes
            contentContainer.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first so that this runs for only one layout pass.
                        v.removeOnLayoutChangeListener(this)
                        // Checked again because another path may have notified while layout was
                        // pending.
                        if (isDisabled || hasNotified) return
                        val scrollHeight = scrollContainer.height
                        val contentHeight = contentContainer.height
                        val contentBottom = contentContainer.bottom
                        if (contentHeight - 10 > scrollHeight) {
                            attachScrollListener(scrollHeight, contentBottom, scrollContainer)
                        } else {
                            hasNotified = true
                            owner.onScrolledToBottom()
                        }
                    }
                },
            )
        }
    }

    private fun attachScrollListener(
        scrollHeight: Int,
        contentBottom: Int,
        group: ViewGroup,
    ) {
        if (isDisabled) return
        // Replaces any scroll listener already set on the group. Example: contentBottom 1200 and
        // scrollHeight 800 need a scrollY of at least 390 before the owner is notified.
        group.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (hasNotified) return@setOnScrollChangeListener
            val scrolledToBottom = (contentBottom - (scrollY + scrollHeight)) <= 10
            if (scrolledToBottom) {
                hasNotified = true
                owner.onScrolledToBottom()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        scrollContainer?.setOnScrollChangeListener(null)
        scrollContainer = null
    }
}
