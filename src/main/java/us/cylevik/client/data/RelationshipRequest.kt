package us.cylevik.client.data

import org.joda.time.b_2

/**
 * All setters are private, so outside code can only read these fields.
 */
class RelationshipRequest : ClientResource() {
    var organizerRelationship: OrganizerRelationship? = null
        private set
    var organizerMobilePhoneNumber: String? = null
        private set
    var passengerId: Int? = null
        private set
    var state: RelationshipRequestState? = null
        private set
    var createdAt: b_2? = null
        private set
    var updatedAt: b_2? = null
        private set
}
