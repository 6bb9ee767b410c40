/*
 * Display fields for one document: name, description, expiry text, an optional upload title and
 * URL, a status icon drawable and an expiry time.
 */
package documents

import androidx.annotation.DrawableRes
import org.joda.time.DateTime

class DocumentUiModel(
    val documentName: String,
    val documentDescription: String?,
    val expirationDescription: CharSequence,
    val uploadButtonTitle: String?,
    val uploadUrl: String?,
    @DrawableRes val statusIconResId: Int?,
    val expiresAt: DateTime?,
)
