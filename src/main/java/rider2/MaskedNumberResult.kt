/*
 * Outcome holder whose number list may be null and whose errorMessage defaults to null.
 */
package rider2

import us.cylevik.client.data.MaskedNumberList

class MaskedNumberResult(
    val maskedNumbers: MaskedNumberList?,
    val isSuccess: Boolean,
    val errorMessage: String? = null
)
