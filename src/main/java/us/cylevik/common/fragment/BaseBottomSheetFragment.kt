/*
 * Base for bottom sheets. It inflates the subclass layout through a themed inflater, finds the
 * sheet's BottomSheetBehavior from the parent's CoordinatorLayout params, registers a callback on
 * it, and then hands the view to onContentViewCreated. Swiping to hidden and cancelling both go
 * through reportHidden, so onSheetHidden runs at most once per created view. Cancel and dismiss
 * also refresh lastShownTime through guardDismiss, and the two peek helpers let subclasses set the
 * peek height after the next layout.
 */
package us.cylevik.common.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.cylevik.common.R

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    private val debounceMillis = 500L
    private var lastShownTime: Long? = null
    private var hiddenReported = false
    private lateinit var behavior: BottomSheetBehavior<*>

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // When swiped away, the dialog also cancels on STATE_HIDDEN, so the hidden state is
            // reported only once; the sheet then dismisses itself here.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                reportHidden()
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    abstract val layoutResId: Int

    open fun onSheetHidden() {}

    abstract fun onContentViewCreated(rootView: View)

    override fun onCancel(dialog: DialogInterface) {
        reportHidden()
        guardDismiss()
        super.onCancel(dialog)
    }

    override fun dismiss() {
        super.dismiss()
        guardDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getThemedInflater().inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view so that a recreated sheet can report hiding again.
        hiddenReported = false
        behavior = findBottomSheetBehavior(view)
        behavior.addBottomSheetCallback(sheetCallback)
        onContentViewCreated(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // behavior is lateinit and assigned in onViewCreated, so this assumes that method ran.
        behavior.removeBottomSheetCallback(sheetCallback)
    }

    /**
     * Requires the root view's parent to carry CoordinatorLayout params whose behavior is a
     * BottomSheetBehavior; otherwise one of the casts throws.
     */
    protected fun findBottomSheetBehavior(rootView: View): BottomSheetBehavior<*> {
        return (rootView.parent as View).layoutParams
            .let { it as CoordinatorLayout.LayoutParams }
            .behavior as BottomSheetBehavior<*>
    }

    protected fun setPeekHeightWhenLaid(
        view: View?,
        behavior: BottomSheetBehavior<*>?,
        peekHeight: Int,
    ) {
        // A null view or behavior makes this a no-op. Otherwise the listener applies the height
        // once, at the next global layout.
        if (view != null && behavior != null) {
            view.viewTreeObserver.addOnGlobalLayoutListener(
                PeekHeightLayoutListener(view, behavior, peekHeight)
            )
        }
    }

    protected fun setPeekToMeasuredHeight(
        view: View?,
        behavior: BottomSheetBehavior<*>?,
    ) {
        if (view != null && behavior != null) {
            view.viewTreeObserver.addOnGlobalLayoutListener(
                MeasuredPeekHeightListener(view, behavior)
            )
        }
    }

    open fun recordShowTime() {
        lastShownTime = System.currentTimeMillis()
    }

    private fun reportHidden() {
        if (!hiddenReported) {
            hiddenReported = true
            onSheetHidden()
        }
    }

    // Skips recording when the last record is no older than debounceMillis.
    private fun guardDismiss() {
        // Example: with a record at 1000 ms, a call at 1300 ms gives 300, which is not above 500,
        // so nothing is recorded. At 1600 ms, 600 exceeds 500 and the time is refreshed.
        when {
            lastShownTime == null -> recordShowTime()
            System.currentTimeMillis() - lastShownTime!! > debounceMillis -> recordShowTime()
        }
    }

    open fun getThemedInflater(): LayoutInflater {
        // The theme wrapper is built on the activity, and the fragment context's inflater is
        // cloned into it, so the layout inflates with that style.
        return ContextThemeWrapper(activity, R.style.ControlBlack5)
            .let { LayoutInflater.from(context).cloneInContext(it) }
    }
}
