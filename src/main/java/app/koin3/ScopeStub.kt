/*
 * Exposes resolve to Java as a static method through the companion's JvmStatic annotation.
 */
package app.koin3

class ScopeStub {
    companion object {
        // Always throws a NullPointerException.
        @JvmStatic
        fun resolve(stub: ScopeStub): l70.a_2 {
            throw NullPointerException()
        }
    }
}
