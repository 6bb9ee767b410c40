/*
 * Fills a DependencyContainer with modules. create() returns a builder that owns a new container,
 * and loadModules passes the given modules to that container with overriding allowed. When the
 * container's logger has INFO enabled, the load is timed and the definition count and elapsed
 * milliseconds are logged. Otherwise the modules load without any timing.
 */
package app.di

import logging.Level
import timing.Timer
import module.Module

class ContainerBuilder private constructor() {

    val container = DependencyContainer()
    /**
     * Nothing here ever sets this to false, so every load passes true to the container.
     */
    private var allowOverride: Boolean = true

    companion object {
        fun create(): ContainerBuilder {
            return ContainerBuilder()
        }
    }

    fun loadModules(modules: List<Module>): ContainerBuilder {
        if (container.logger.isEnabled(Level.INFO)) {
            val duration = Timer.measure {
                loadModulesInternal(modules)
            }
            // The count is read after loading, so it includes definitions added by this call.
            val nInstances = container.instanceRegistry.count()
            container.logger.info("loaded $nInstances definitions - $duration ms")
        } else {
            loadModulesInternal(modules)
        }
        return this
    }

    fun loadModules(vararg modules: Module): ContainerBuilder {
        return loadModules(modules.toList())
    }

    private fun loadModulesInternal(modules: List<Module>) {
        container.loadModules(modules, allowOverride = allowOverride)
    }
}
