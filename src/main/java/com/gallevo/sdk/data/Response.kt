/*
 * Pairs a success flag with an optional exception.
 */
package com.gallevo.sdk.data

import androidx.annotation.Keep

@Keep
data class Response(
    val isSuccess: Boolean,
    val exception: Exception?
)
