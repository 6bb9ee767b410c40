package com.teltanix.driver.util

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.rest.V1RestService
import us.cylevik.client.request.CollisionNotificationRequest
import us.cylevik.client.util.TaggedLogger

object GallevoNetworkUtil {

    @JvmStatic
    fun reportCollision(
        tripId: Int?,
        request: CollisionNotificationRequest?
    ) {
        // Skipped only when both are null; a null request is dropped in the coroutine below.
        if (request == null && tripId == null) {
            return
        }
        // Fire and forget, so the caller never learns the outcome.
        GlobalScope.launch(GlobalScope.coroutineContext) {
            // Failures are only logged
            runCatching {
                // With no service instance, or no request, nothing is sent and nothing is logged.
                V1RestService.getInstance().service?.sendCollisionNotification(tripId = tripId, request = request ?: return@runCatching)
            }.onFailure {
                TaggedLogger.logFormatted("launchCatching() coroutine failed: ${it.javaClass.name}: ${it.message}\n${it.stackTraceToString()}")
            }
        }
    }
}
