/*
 * Holds an optional close callback that receives a value of type T.
 */
package app.di2

data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null
)
