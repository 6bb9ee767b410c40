/*
 * Central holder of a scope registry, an instance registry and a property registry, each built
 * with a reference back to this container. It also holds a logger that defaults to PrintLogger.
 * Loading resolves the modules first, then gives the same resolved list to the instance registry
 * and after that to the scope registry. Scopes are created and looked up by string id through the
 * scope registry.
 */
package app.di

import logging.Level
import logging.Logger
import logging.PrintLogger
import registry.InstanceRegistry
import registry.PropertyRegistry
import registry.ScopeRegistry
import scope.Scope
import module.Module
import module.resolveModules
import typekey.Keyed

class DependencyContainer {
    val scopeRegistry = ScopeRegistry(this)
    val instanceRegistry = InstanceRegistry(this)
    private val propertyRegistry = PropertyRegistry(this)

    /**
     * Anyone can read it, but only this class can reassign it.
     */
    var logger: Logger = PrintLogger()
        private set

    fun createScope(
        scopeId: String,
        qualifier: Keyed,
        source: Any? = null
    ): Scope {
        logger.log(Level.DEBUG) { "|- create scope - id:'$scopeId' q:$qualifier" }
        return scopeRegistry.createScope(scopeId, qualifier, source)
    }

    fun getScope(scopeId: String): Scope {
        return scopeRegistry.getScope(scopeId)
    }

    fun loadModules(
        modules: List<Module>,
        allowOverride: Boolean
    ) {
        // The modules are resolved once, so both registries receive an identical list.
        val resolvedModules = resolveModules(modules)
        instanceRegistry.loadModules(resolvedModules, allowOverride)
        scopeRegistry.loadModules(resolvedModules)
    }
}
