package app.driver.training

import org.joda.time.b_2

/**
 * Either timestamp may be null independently of the other and of useDocUploadFlow.
 */
class DriverTrainingState(
    val useDocUploadFlow: Boolean,
    val trainingStartedAt: b_2?,
    val submittedSummaryAt: b_2?
)
