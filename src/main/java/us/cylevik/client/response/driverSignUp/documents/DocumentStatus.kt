/*
 * Upload review states of a sign-up document, each read from its @SerializedName string, such as
 * "not_uploaded" for NOT_UPLOADED.
 */
package us.cylevik.client.response.driverSignUp.documents

import com.google.gson.annotations.SerializedName

enum class DocumentStatus {
    @SerializedName("not_uploaded")
    NOT_UPLOADED,
    @SerializedName("rejected")
    REJECTED,
    @SerializedName("in_review")
    IN_REVIEW,
    @SerializedName("approved")
    APPROVED
}
