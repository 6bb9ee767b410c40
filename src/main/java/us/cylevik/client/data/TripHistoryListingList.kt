/*
 * A named ArrayList of HistoryTripListing entries, usable as a concrete type.
 */
package us.cylevik.client.data

class TripHistoryListingList : ArrayList<HistoryTripListing>()
