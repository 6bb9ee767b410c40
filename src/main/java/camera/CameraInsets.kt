/*
 * Holds optional per-side margins plus a camera padding; hasAnyMargin is true when any side is
 * non-null.
 */
package camera

class CameraInsets(val left: Int?,
                   val right: Int?,
                   val top: Int?,
                   val bottom: Int?,
                   val cameraPadding: Int) {
    fun hasAnyMargin():Boolean = left != null || right != null || top != null || bottom != null
}
