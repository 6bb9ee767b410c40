/*
 * Extends KoinAware so implementers also expose a scope of type a_2.
 */
package app.koin

import l70.a_2

interface ScopedKoinAware : KoinAware {
    val scope: a_2
}
