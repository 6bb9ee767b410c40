/*
 * Marks types that expose a koin property of type a_2.
 */
package app.koin

import app.di.a_2

interface KoinAware {
    val koin: a_2
}
