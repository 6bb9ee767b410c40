/*
 * Maps claimability text values to enum constants in both directions. Gson uses the SerializedName
 * annotations, fromString parses case-insensitively, and toString returns the raw value. claimed()
 * and isClaimable() group the constants into two categories, and NONE stands for values that are
 * absent or not recognised.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName

enum class ClaimabilityState constructor(private val state: String) {

    @SerializedName("claimed_future")
    CLAIMED_FUTURE ("claimed_future"),

    @SerializedName("claimed_past")
    CLAIMED_PAST ("claimed_past"),

    @SerializedName("not_claimed_past")
    NOT_CLAIMED_PAST ("not_claimed_past"),

    @SerializedName("claimable_later")
    CLAIMABLE_LATER ("claimable_later"),

    @SerializedName("claimable_exclusively")
    EXCLUSIVELY_CLAIMABLE ("claimable_exclusively"),

    @SerializedName("claimable_by_all")
    CLAIMABLE_BY_ALL ("claimable_by_all"),

    @SerializedName("not_claimable")
    NOT_CLAIMABLE("not_claimable"),

    /**
     * NONE has no SerializedName, so Gson matches it by its constant name.
     */
    NONE("none");

    /**
     * True only for the two claimed states; CLAIMABLE_LATER and the not-claimed states are
     * excluded.
     */
    fun claimed() = this.equals(CLAIMED_PAST) || this.equals(CLAIMED_FUTURE)

    fun isClaimable() = this.equals(EXCLUSIVELY_CLAIMABLE) || this.equals(CLAIMABLE_BY_ALL)

    /**
     * Returning the raw value lets fromString(state.toString()) give back every constant, NONE
     * included.
     */
    override fun toString(): String {
        return this.state
    }

    companion object {
        /**
         * Null or unrecognised input yields NONE instead of throwing, so "Claimed_Past" gives
         * CLAIMED_PAST and "other" gives NONE.
         */
        fun fromString(value: String?): ClaimabilityState {
            return when {
                value == null -> NONE
                value.equals("claimed_future", ignoreCase = true) -> CLAIMED_FUTURE
                value.equals("claimed_past", ignoreCase = true) -> CLAIMED_PAST
                value.equals("not_claimed_past", ignoreCase = true) -> NOT_CLAIMED_PAST
                value.equals("claimable_later", ignoreCase = true) -> CLAIMABLE_LATER
                value.equals("claimable_exclusively", ignoreCase = true) -> EXCLUSIVELY_CLAIMABLE
                value.equals("claimable_by_all", ignoreCase = true) -> CLAIMABLE_BY_ALL
                value.equals("not_claimable", ignoreCase = true) -> NOT_CLAIMABLE
                else -> NONE
            }
        }
    }
}
