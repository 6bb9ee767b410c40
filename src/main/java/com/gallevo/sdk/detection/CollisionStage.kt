package com.gallevo.sdk.detection

import com.gallevo.sdk.cdetectorlib.CCollisionEvent

enum class CollisionStage(val code: Int) {
    UNKNOWN(0),
    FIRST(1),
    SECOND(2),
    THIRD(3);

    fun isSecondOrLater(): Boolean = this == SECOND || this == THIRD

    companion object {
        /**
         * Maps by the event's stage ordinal; a null stage or an ordinal above 3 throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun fromCollisionEvent(event: CCollisionEvent): CollisionStage {
            // the stage's position maps one-to-one onto these stages
            return when (event.stage?.ordinal) {
                0 -> UNKNOWN
                1 -> FIRST
                2 -> SECOND
                3 -> THIRD
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Any unrecognised code, including 0 and negatives, yields UNKNOWN instead of throwing.
         */
        @JvmStatic
        fun fromCode(code: Int): CollisionStage = when (code) {
            FIRST.code -> FIRST
            SECOND.code -> SECOND
            THIRD.code -> THIRD
            else -> UNKNOWN
        }
    }
}
