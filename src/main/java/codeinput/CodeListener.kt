package codeinput

/**
 * Told by a code input about each edit, and once every digit is filled.
 */
interface CodeListener {
    fun onCodeChanged(code: String)

    fun onCodeComplete() {}
}
