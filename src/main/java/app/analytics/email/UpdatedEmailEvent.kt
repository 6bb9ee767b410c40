/*
 * Analytics event with the fixed name "Updated Email" and caller-supplied properties.
 */
package app.analytics.email

import analytics.AnalyticsEvent

class UpdatedEmailEvent(
    override val properties: Map<String, Any>,
) : AnalyticsEvent {
    override val name: String = "Updated Email"

}
