/*
 * Both fields are non-null and become search_radius and start_address under the shared naming
 * policy.
 */
package us.cylevik.client.request

class ClaimTripRequest(var searchRadius: Int, var startAddress: String)
