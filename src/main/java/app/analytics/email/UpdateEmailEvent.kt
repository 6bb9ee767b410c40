/*
 * Analytics event with the fixed name "Update Email" and caller-supplied properties.
 */
package app.analytics.email

import analytics.AnalyticsEvent

class UpdateEmailEvent(
    override val properties: Map<String, Any>,
) : AnalyticsEvent {
    override val name: String = "Update Email"

}
