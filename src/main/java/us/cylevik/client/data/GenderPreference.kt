/*
 * Lists gender preferences. For each one, the Gson name and the toString value are the same
 * lowercase string, such as non_binary.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName

enum class GenderPreference constructor(private val description: String) {
    @SerializedName("female")
    FEMALE("female"),

    @SerializedName("male")
    MALE("male"),

    @SerializedName("non_binary")
    NON_BINARY("non_binary");

    override fun toString(): String {
        return description
    }
}
