package listeners

/**
 * Told when the applicant confirms an availability that does not qualify.
 */
interface ConfirmAvailabilityListener {
    fun onCancel()
}
