package io.refiner.shared

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Work with library koin.
 */
object LibKoinContext {
    /**
     * Provide access to koin.
     */
    var koinApp: KoinApplication = koinApplication { }
}
