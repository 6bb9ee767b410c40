/*
 * Lists the kinds of validation rule; Gson maps each constant to and from the snake_case name in
 * its annotation.
 */
package us.cylevik.client.response

import com.google.gson.annotations.SerializedName

enum class ValidationType {
    @SerializedName("regex")
    REGEX,

    @SerializedName("min_length")
    MIN_LENGTH,

    @SerializedName("max_length")
    MAX_LENGTH,

    @SerializedName("exact_length")
    EXACT_LENGTH,

    @SerializedName("greater_than")
    GREATER_THAN,

    @SerializedName("less_than")
    LESS_THAN,

    @SerializedName("before_date")
    BEFORE_DATE,

    @SerializedName("after_date")
    AFTER_DATE,

    /**
     * Gson reads this from "no_whitespace", but a Parcel stores the full constant name.
     */
    @SerializedName("no_whitespace")
    NO_WHITESPACE_CLIENT_SIDE,
}
