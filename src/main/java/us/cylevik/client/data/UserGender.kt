/*
 * Gives genders their wire names: @SerializedName sets the JSON names for Gson and toString
 * returns the same strings. fromString lowercases with Locale.US first, so "Female" maps to
 * FEMALE.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class UserGender {
    @SerializedName("male")
    MALE,

    @SerializedName("female")
    FEMALE,

    @SerializedName("non_binary")
    NON_BINARY;

    override fun toString(): String {
        return when (this) {
            MALE -> "male"
            FEMALE -> "female"
            NON_BINARY -> "non_binary"
        }
    }

    companion object {
        fun fromString(gender: String): UserGender? {
            return when (gender.lowercase(Locale.US)) {
                "male" -> MALE
                "female" -> FEMALE
                "non_binary" -> NON_BINARY
                else -> null
            }
        }
    }
}
