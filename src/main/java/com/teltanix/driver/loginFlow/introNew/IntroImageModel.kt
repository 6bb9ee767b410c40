/*
 * Holds one page's image, header and optional body; @Keep protects it from code shrinking.
 */
package com.teltanix.driver.loginFlow.introNew

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
class IntroImageModel(
    @DrawableRes val imageResId: Int,
    val header: String,
    val body: String? = null
)
