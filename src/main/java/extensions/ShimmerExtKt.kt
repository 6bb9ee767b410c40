package extensions

import app.extensions2.showIf
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Visibility follows loading as well, besides starting or stopping the shimmer.
 */
fun ShimmerFrameLayout.setShimmerLoading(loading: Boolean) {
    if (loading) {
        startShimmer()
    } else {
        stopShimmer()
    }
    showIf(loading)
}
