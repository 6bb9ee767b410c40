/*
 * Data class wrapping a nullable place id, so equals and hashCode compare placeId.
 */
package us.cylevik.client.data

data class SimpleLocation(var placeId: String?) : ClientObject()
