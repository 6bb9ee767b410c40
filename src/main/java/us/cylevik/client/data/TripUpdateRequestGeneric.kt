/*
 * Wraps a free-form map of trip fields as a client object.
 */
package us.cylevik.client.data

class TripUpdateRequestGeneric(val trip: Map<String, Any>) : ClientObject()
