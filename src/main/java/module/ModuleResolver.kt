/*
 * Flattens module trees into one set and reports duplicate factory definitions as configuration
 * errors.
 */
package module

import app.exceptions.ConfigException
import di.instance.InstanceFactory

/**
 * Walks the modules depth-first, placing each module's submodules ahead of the remaining list. For
 * example, [A with submodules B and C, D] visits A, B, C, D. Every visited module is added.
 */
fun resolveModules(modules: List<Module>, newModules: Set<Module> = emptySet()): Set<Module> {
    var newModules = newModules
    var mutableModules = modules
    while (mutableModules.isNotEmpty()) {
        val currentModule = mutableModules.first()
        mutableModules = mutableModules.subList(1, mutableModules.size)

        if (currentModule.submodules.isNotEmpty()) {
            mutableModules = currentModule.submodules + mutableModules
            newModules = newModules + currentModule
        } else {
            newModules = newModules + currentModule
        }
    }

    return newModules
}
/**
 * Always throws, with the clashing factory's bean definition and key in the message.
 */
fun failOnDuplicate(factory: InstanceFactory<*>, mapping: String) {
    val type = factory.beanDefinition
    throw ConfigException("Already existing definition for $type at $mapping")
}
