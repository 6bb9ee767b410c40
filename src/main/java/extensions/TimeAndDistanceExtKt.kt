/*
 * True only if neither seconds nor meters equals -1.
 */
package extensions

import com.google.android.libraries.navigation.TimeAndDistance

fun TimeAndDistance.hasKnownTimeAndDistance() = seconds != -1 && meters != -1
