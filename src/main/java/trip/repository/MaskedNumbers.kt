package trip.repository

import us.cylevik.client.data.MaskedNumberList

/**
 * The masked phone numbers of a trip's contacts, or the error message when they could not be loaded.
 */
class MaskedNumbers(
    val maskedNumbers: MaskedNumberList?,
    val isSuccess: Boolean,
    val errorMessage: String? = null
)
