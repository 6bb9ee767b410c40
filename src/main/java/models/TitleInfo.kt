/*
 * A title with an optional subtitle, which defaults to null.
 */
package models

class TitleInfo(
    val title: String,
    val subTitle: String? = null
)
