package us.cylevik.client.data

/**
 * Trip is the full trip as the API returns it for one ride of the driver.
 */
class Trip : TripListing() {
    var organizer: Organizer? = null
}
