/*
 * Document types as Gson reads them from API strings; for example, "military_exemption" maps to
 * MILITARY_EXEMPTION.
 */
package us.cylevik.client.response.driverSignUp.documents

import com.google.gson.annotations.SerializedName

enum class DocumentUploadTypeApi {
    @SerializedName("license")
    LICENSE,
    @SerializedName("registration")
    REGISTRATION,
    @SerializedName("insurance")
    INSURANCE,
    @SerializedName("military_exemption")
    MILITARY_EXEMPTION
}
