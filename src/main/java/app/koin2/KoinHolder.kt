/*
 * Returns the stored DependencyContainer, throwing IllegalStateException whenever none has been
 * stored.
 */
package app.koin2

import app.di.DependencyContainer

object KoinHolder {

    private var koinApplication: DependencyContainer? = null

    fun getKoinApplication(): DependencyContainer {
        return koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
    }

}
