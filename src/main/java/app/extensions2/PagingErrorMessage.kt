/*
 * Returns the error's user message for an error load state, otherwise an empty string.
 */
package app.extensions2

import android.content.Context
import androidx.paging.LoadState

fun LoadState.toErrorMessage(context: Context): String =
    (this as? LoadState.Error)?.error?.getUserMessage(context) ?: ""
