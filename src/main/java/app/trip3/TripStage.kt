/*
 * Stages a trip passes through. toString renders each stage as lowercase snake_case, for example
 * ARRIVE_AND_DEPART becomes "arrive_and_depart".
 */
package app.trip3

enum class TripStage {
    CHECK_IN,
    START,
    ARRIVE,
    DEPART,
    ARRIVE_AND_DEPART,
    COMPLETE,
    CANCEL,
    REJECT;


    /**
     * The when has no else branch, so a new constant will not compile until it gets a string here.
     */
    override fun toString(): String {
        return when (this) {
            CHECK_IN -> "check_in"
            START -> "start"
            ARRIVE -> "arrive"
            DEPART -> "depart"
            ARRIVE_AND_DEPART -> "arrive_and_depart"
            COMPLETE -> "complete"
            CANCEL -> "cancel"
            REJECT -> "reject"
        }
    }

    companion object
}
