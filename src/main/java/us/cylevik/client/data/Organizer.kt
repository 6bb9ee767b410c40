/*
 * A User who books rides, with an optional relationship to passengers.
 */
package us.cylevik.client.data

class Organizer : User() {
    var organizerRelationship: OrganizerRelationship? = null
}
