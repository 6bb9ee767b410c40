/*
 * Names the two sides of a license, front and back.
 */
package app.signup.documents4

enum class LicenseSide { FRONT, BACK }
