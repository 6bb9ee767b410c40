/*
 * Anything that exposes a single string value to act as its key.
 */
package typekey

interface Keyed {
    val value: String
}
