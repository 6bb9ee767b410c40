/*
 * Pairs an address string with a position that callers can overwrite after construction.
 */
package app.cynorex

class NumberedAddress(val address: String, position: Int = 0) {

    private var _position = position
    val position get() = _position

    fun setPosition(value: Int) {
        _position = value
    }
}
