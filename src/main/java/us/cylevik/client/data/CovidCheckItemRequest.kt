/*
 * Pairs a health-check item key with whether it was accepted.
 */
package us.cylevik.client.data

class CovidCheckItemRequest(val key: String, val accepted: Boolean) : ClientObject()
