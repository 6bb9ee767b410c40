/*
 * Declares a contract for types exposing a single read-only integer size.
 */
package app.edge

interface Measurable {
    val size: Int
}
