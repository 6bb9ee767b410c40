/*
 * Kinds of document data field, read by Gson from "string", "date" and "year".
 */
package us.cylevik.client.response.driverSignUp.documents

import com.google.gson.annotations.SerializedName

enum class DataFieldType {
    @SerializedName("string")
    STRING,
    @SerializedName("date")
    DATE,
    @SerializedName("year")
    YEAR
}
