/*
 * Read-only view of a relationship request: organizer relationship, organizer phone, passenger id,
 * state and timestamps, each nullable and settable only inside the class.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class RelationshipRequest : ClientResource() {
    var organizerRelationship: OrganizerRelationship? = null
        private set
    var organizerMobilePhoneNumber: String? = null
        private set
    var passengerId: Int? = null
        private set
    var state: RelationshipRequestState? = null
        private set
    var createdAt: DateTime? = null
        private set
    var updatedAt: DateTime? = null
        private set
}
