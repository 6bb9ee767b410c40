/*
 * Lists the two strictness levels, STRICT and FLEXIBLE, as enum constants.
 */
package app.config2

enum class Strictness {
    STRICT,
    FLEXIBLE
}
