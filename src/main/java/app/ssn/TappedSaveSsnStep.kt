/*
 * Analytics event named "Tapped Save SSN" that carries properties supplied by the caller.
 */
package app.ssn

import analytics.AnalyticsEvent

class TappedSaveSsnStep(
    override val properties: Map<String, Any>
) : AnalyticsEvent {
    override val name: String = "Tapped Save SSN"
}
