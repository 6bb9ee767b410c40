/*
 * Both reset overloads accept an optional holder and return Unit without side effects.
 */
package app.resources

/**
 * No operation
 */
class NoOpHolder {
    companion object {
        fun reset(holder: NoOpHolder?) = Unit

        fun reset() = reset(null)
    }
}
