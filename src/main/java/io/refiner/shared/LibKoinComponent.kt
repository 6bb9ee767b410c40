package io.refiner.shared

import io.refiner.shared.Koin
import org.koin.core.component.KoinComponent

/**
 * This is a library koin access point.
 */
interface LibKoinComponent : KoinComponent {
    /**
     * Open context to koin.
     */
    override fun getKoin(): Koin = LibKoinContext.koinApp.koin

}
