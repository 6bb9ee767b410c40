/*
 * Both constructors are private, so instances come only from the companion factories.
 * createRequest leaves id null, and updateRequest sets it to the given id. Nothing in the class
 * reads either field. @Keep stops code shrinking from removing them, so reflective serialization
 * still sees them.
 */
package us.cylevik.client.request

import androidx.annotation.Keep
import us.cylevik.client.data.EmergencyContact

class EmergencyContactRequest {

    /**
     * Null for createRequest; set to emergencyContactId for updateRequest.
     */
    @Keep
    private var id: Int? = null
    @Keep
    private var emergencyContact: EmergencyContact

    private constructor(emergencyContact: EmergencyContact) {
        this.emergencyContact = emergencyContact
    }

    private constructor(emergencyContactId: Int, emergencyContact: EmergencyContact) {
        this.id = emergencyContactId
        this.emergencyContact = emergencyContact
    }

    companion object {

        /**
         * Create a request to create an emergency contact.
         */
        fun createRequest(emergencyContact: EmergencyContact): EmergencyContactRequest {
            return EmergencyContactRequest(emergencyContact)
        }

        /**
         * Create a request to update an emergency contact
         */
        fun updateRequest(emergencyContactId: Int, emergencyContact: EmergencyContact): EmergencyContactRequest {
            return EmergencyContactRequest(emergencyContactId, emergencyContact)
        }
    }
}
