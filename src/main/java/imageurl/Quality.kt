/*
 * Image quality levels; the bucket number rises from BEST 0 to LOW 3.
 */
package imageurl

enum class Quality(val bucket: Int) {
    BEST(0),
    GOOD(1),
    LOWER(2),
    LOW(3),
}
