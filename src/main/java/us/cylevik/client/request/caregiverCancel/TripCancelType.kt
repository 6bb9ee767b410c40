/*
 * Two cancel scopes, each written and read by Gson as the lowercase string in its SerializedName.
 */
package us.cylevik.client.request.caregiverCancel

import com.google.gson.annotations.SerializedName

internal enum class TripCancelType(private var role: String) {
    @SerializedName("trip")
    TRIP("trip"),

    @SerializedName("series")
    SERIES("series");
}
