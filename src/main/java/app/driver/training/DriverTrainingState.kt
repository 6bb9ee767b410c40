/*
 * Holds a driver's training flags and two timestamps, either of which may be null.
 */
package app.driver.training

import org.joda.time.DateTime

class DriverTrainingState(
    val useDocUploadFlow: Boolean,
    val trainingStartedAt: DateTime?,
    val submittedSummaryAt: DateTime?
)
