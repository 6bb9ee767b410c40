/*
 * Holds a passenger's name, plus a role and a reason, each as text and key.
 */
package app.state

class PassengerReport(val name: String, val role: String, val roleKey: String, val reason: String, val reasonKey: String)
