package us.cylevik.common.model

/**
 * Whether a ride's stop, or its time, is shown as a pick-up or as a drop-off.
 */
enum class AnchorTypeUi {
    PICK_UP,
    DROP_OFF
}
