/*
 * Adds View helpers for visibility, sizing, margins, padding, touch area, focus and the soft
 * keyboard. Helpers share no state. The delayed ones post private workers through View.post,
 * View.postDelayed or a Handler, so their effect lands after the call returns, and hide and gone
 * both set GONE.
 */
package app.extensions2

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import app.extensions.intOrZero

fun View.show() {
    visibility = View.VISIBLE
}

// Shows the view and hides it again after the delay.
fun View.show(delayMillis:Long){
    show()
    // A Handler created with no arguments binds to the calling thread's looper, so this must be
    // called on a thread that has one, such as the main thread.
    Handler().postDelayed({ this.hideNow() }, delayMillis)
}

infix fun View.showIf(show:Boolean){
    if(show) show() else hide()
}

private fun View.hideNow(){
    hide()
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}



inline fun View.getStringRes(@StringRes id:Int) = context.getString(id)

fun View.lazyContextString(@StringRes id:Int) = lazy { context?.getString(id)  }

fun View.setSize(widthValue:Int, heightValue:Int) {
    // Does nothing when the view has no layout params yet; reassigning them triggers a new layout
    // pass.
    val params = layoutParams ?: return
    params.width = widthValue
    params.height = heightValue
    layoutParams = params
}

fun View.lazyContextColor(@ColorRes id:Int) = lazy { context?.getColorCompat(id).intOrZero() }

fun View.lazyContextDimen(@DimenRes id:Int) = lazy { context?.getDimensionPixels(id).intOrZero() }

inline fun View.lazyDrawable(@DrawableRes id:Int) = lazy { ContextCompat.getDrawable(context, id) }

fun View.expandTouchArea(extra:Int) {
    post { this.applyTouchArea(extra) }
}

private fun View.applyTouchArea(extra: Int) {
    val rect = Rect()
    getHitRect(rect)
    // Example: a hit rect of 10,10,50,50 with extra 8 becomes 2,2,58,58 in the parent's
    // coordinates.
    rect.top -= extra
    rect.bottom += extra
    rect.left -= extra
    rect.right += extra
    val touchDelegate = TouchDelegate(rect, this)
    val parent = parent
    // A parent holds one delegate, so this replaces any delegate set earlier, including one set
    // for a sibling.
    if (parent is View)
        parent.touchDelegate = touchDelegate
}

fun View.hide() {
    visibility = View.GONE
}

fun hide(vararg views: View) {
    views.forEach { it.hide() }
}

fun show(vararg views: View) {
    views.forEach { it.show() }
}

/**
 * JvmName keeps the Java name distinct from the showIf extension, which also compiles to a static
 * showIf taking a View and a boolean.
 */
@JvmName("showViewIf")
fun showIf(view: View, show: Boolean) {
    view.showIf(show)
}

fun View.hideKeyboard(delayMillis:Long = 0L){
    postDelayed({this.hideKeyboardNow()}, delayMillis)
}

private fun View.hideKeyboardNow(){
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.invisibleIf(show:Boolean){
    if(show) invisible() else show()
}

fun View.isVisible() = visibility == View.VISIBLE

/**
 * Each default reads the current value, so omitted sides are kept; the start and end margins serve
 * as defaults for left and right.
 */
fun View.setMargins(
    leftMargin: Int = marginStart,
    topMargin: Int = (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
    rightMargin: Int = marginEnd,
    bottomMargin: Int = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
) {
    val params = layoutParams as? MarginLayoutParams ?: return
    params.leftMargin = leftMargin
    params.topMargin = topMargin
    params.rightMargin = rightMargin
    params.bottomMargin = bottomMargin
    layoutParams = params
}

fun View.setPadding(
        left:Int = paddingLeft,
        top:Int = paddingTop,
        right:Int = paddingRight,
        bottom:Int = paddingBottom

) {
    // The member View.setPadding wins over this extension for a four-argument call, so this line
    // does not recurse.
    setPadding(left, top, right, bottom)
}

fun View.requestFocusDelayed(delayMillis:Long = 0L, action:(() -> Unit)? = null){
    // The main looper is used, so this can be called from any thread.
    Handler(Looper.getMainLooper()).postDelayed({this.requestFocusNow(action)}, delayMillis)
}

private fun View.requestFocusNow(action:(() -> Unit)?){
    requestFocus()
    action?.invoke()
}

fun View.showKeyboardDelayed(delayMillis:Long = 0L){
    // Focus first, so the keyboard opens for this view.
    postDelayed({this.showKeyboardNow()}, delayMillis)
}

/**
 * Focus is requested first so the input method targets this view, and SHOW_IMPLICIT marks the
 * request as one the user did not explicitly ask for.
 */
private fun View.showKeyboardNow(){
    requestFocus()
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Blocks a second tap: the view is disabled and enabled again after the delay.
 */
fun View.debounceClick(delayMillis:Long = 1000L){
    // Example: with the default 1000 ms, taps in the next second are ignored because a disabled
    // view performs no clicks.
    isEnabled = false
    postDelayed({ isEnabled = true }, delayMillis)
}
fun View.locationOnScreen():Point{
    val xy = IntArray(2) { 0 }
    getLocationOnScreen(xy)
    return Point(xy[0], xy[1])
}

fun View.showOrInvisible(show:Boolean){
    if(show) show() else invisible()
}
