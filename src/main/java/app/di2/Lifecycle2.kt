/*
 * Declares three lifecycle constants: Singleton, Factory and Scoped.
 */
package app.di2

enum class Lifecycle2 {
    Singleton,
    Factory,
    Scoped
}
