/*
 * Invoice status values, which Gson maps from the strings paid, new and submitted.
 */
package us.cylevik.client.response.history

import com.google.gson.annotations.SerializedName

enum class InvoiceState {
    @SerializedName("paid") PAID, @SerializedName("new") NEW, @SerializedName("submitted") SUBMITTED
}
