/*
 * Holds a header string and a button label, both copied from constructor arguments into
 * properties.
 */
package app.vehicle

class HeaderButton(
    header: String,
    buttonText: String
) {
    val header: String = header
    val buttonText: String = buttonText
}
