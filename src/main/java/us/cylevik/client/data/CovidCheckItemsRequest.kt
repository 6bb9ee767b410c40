/*
 * Wraps a list of check item requests into a single object.
 */
package us.cylevik.client.data

class CovidCheckItemsRequest(val covidHealthCheckItems: List<CovidCheckItemRequest>) : ClientObject()
