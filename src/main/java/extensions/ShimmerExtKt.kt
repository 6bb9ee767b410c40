package extensions

import app.extensions2.showIf
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Visibility follows loading as well, besides calling c() or d().
 */
fun ShimmerFrameLayout.setShimmerLoading(loading: Boolean) {
    if (loading) {
        c()
    } else {
        d()
    }
    showIf(loading)
}
