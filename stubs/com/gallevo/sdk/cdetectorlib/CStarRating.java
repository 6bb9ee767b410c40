// Stand-in for the native detector library's CStarRating (SWIG enum; the library is not in the
// repository).
package com.gallevo.sdk.cdetectorlib;

public enum CStarRating {
    NA,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE
}
