// Stand-in for the chat SDK core's KusResult (com.dranebex.core, not in the sources and not served).
package com.dranebex.core.models

sealed class KusResult<out T> {
    data class Success<out T>(val data: T) : KusResult<T>()

    data class Error(val exception: Throwable) : KusResult<Nothing>()

    object Loading : KusResult<Nothing>()

    val dataOrNull: T?
        @JvmName("dataOrNullValue")
        get() = (this as? Success<T>)?.data

    fun getDataOrNull(): T? = dataOrNull
}
