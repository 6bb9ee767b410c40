/*
 * Color state lists for three button parts, plain color ints for stroke and shadow.
 */
package ui.theme.colors

import android.content.res.ColorStateList

class ButtonColors(
    val foreground: ColorStateList,
    val background: ColorStateList,
    val ripple: ColorStateList,
    val stroke: Int,
    val shadow: Int,
)
