/*
 * Holds one emergency contact's name and phone, tied to a passenger id.
 */
package us.cylevik.client.data

class EmergencyContact constructor(
    var firstName: String,
    var lastName: String,
    var phoneNumber: String,
    var passengerId: Int
) : ClientResource()
