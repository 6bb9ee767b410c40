/*
 * Wraps one Passenger in a private field that only reflection reads, hence the unused suppression.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Passenger

class PassengerCreationRequest(@Suppress("unused") private val passenger: Passenger) : ClientObject()
