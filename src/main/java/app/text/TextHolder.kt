/*
 * Holds an optional string that starts null and can only be assigned from inside this class.
 */
package app.text

class TextHolder {

    var value : String? = null
        private set
}
