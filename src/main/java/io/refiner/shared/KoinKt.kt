/*
 * Builds the library's Koin container from the given SDK module plus platformModule and
 * coreModule, and stores it in LibKoinContext. It then runs a start function resolved from the
 * container and reads the environment from AppInfo. Finally it sets the shared Logger's tag and
 * minimum severity.
 */
package io.refiner.shared

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import io.refiner.shared.api.Environment
import io.refiner.shared.api.RefinerApi
import io.refiner.shared.api.RefinerApiImpl
import io.refiner.RefinerConfigs
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.koinApplication
import org.koin.dsl.module

private const val REFINER = "Refiner"

/**
 * Starts as PROD, and initShared replaces it with AppInfo's value. coreModule reads it when it
 * builds RefinerApi, so a RefinerApi created before that assignment keeps PROD.
 */
private var environment = Environment.PROD

private val coreModule = module {
    single<RefinerApi> { RefinerApiImpl(getWith(RefinerApiImpl::class.F()), get(), environment) }

    single<f50.a_2> { f50.a_2.a_3 }
}

/**
 * Resolves [T] from this scope, passing [params] as definition parameters.
 */
inline fun <reified T : Any> Scope.getWith(vararg params: Any?): T =
    get(parameters = { parametersOf(*params) })

/**
 * Sdk initialization.
 *
 * @param sdkModule module with the sdk definitions.
 * @return [KoinApplication] that holds the created koin container.
 */
fun initShared(sdkModule: Module): KoinApplication {
    return koinApplication {
        modules(sdkModule, platformModule, coreModule)
    }
        .also {
            // Stored before the start function runs, so code that uses LibKoinContext during that
            // call already sees this container.
            LibKoinContext.koinApp = it

            it.koin
                .get<() -> Unit>()
                .invoke()

            // init env
            environment = it.koin
                .get<AppInfo>()
                .environment

            val config = it.koin.get<RefinerConfigs>()
            // In PROD, debug mode logs Info and above; otherwise only Assert is logged. Any other
            // environment logs everything from Verbose up.
            val level = if (environment == Environment.PROD) {
                if (config.enableDebugMode) {
                    Severity.Info
                } else {
                    Severity.Assert
                }
            } else {
                Severity.Verbose
            }
            it.koin
                .get<Logger>(parameters = { parametersOf() })
                .apply {
                    c()
                    Logger.setTag(REFINER)
                    Logger.setMinSeverity(level)
                }
        }
}

fun KoinComponent.injectLogger(modelClass: Any): Lazy<Logger> = this.run {
    inject<Logger> {
        parametersOf(
            modelClass::class.F().orEmpty()
        )
    }
}
