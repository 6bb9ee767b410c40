// Stand-in for the Navigation SDK's CustomControlPosition (the Navigation SDK is not served).
package com.google.android.libraries.navigation;

public enum CustomControlPosition {
    SECONDARY_HEADER,
    BOTTOM_START_BELOW,
    BOTTOM_END_BELOW,
    FOOTER
}
