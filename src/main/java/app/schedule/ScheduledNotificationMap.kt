/*
 * Map of ScheduledNotification values under String keys, inheriting ScheduledWorkMap's behavior.
 */
package app.schedule

import com.teltanix.driver.scheduledWork.model.ScheduledNotification

class ScheduledNotificationMap : ScheduledWorkMap<ScheduledNotification>()
