package app.sync

/**
 * Thrown by [EventsNetworkUtil.updateDriverLocation] if the trip was canceled or completed
 */
class TripCanceledException() : RuntimeException("Trip has been canceled or completed.")
