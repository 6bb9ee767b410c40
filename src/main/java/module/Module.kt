/*
 * Groups dependency definitions: factories keyed by a string built from type, qualifier and scope
 * qualifier, plus single-instance factories, scopes and nested submodules. Each module has a
 * generated id that alone decides equality, so sets of modules collapse only identical instances.
 * Registering a second factory under an existing key throws unless override is allowed.
 */
package module

import app.di2.KeyBuilder
import di.instance.InstanceFactory
import di.instance.SingleInstanceFactory
import platform.IdGenerator
import typekey.Keyed

class Module(private val createdAtStart: Boolean = false) {

    /**
     * Generated per instance, so two modules with identical contents are still unequal.
     */
    private val key = IdGenerator.generateId()
    val isCreatedAtStart: Boolean get() = createdAtStart

    val instanceFactories = HashSet<SingleInstanceFactory<*>>()
    val factories = HashMap<String, InstanceFactory<*>>()

    val scopes = HashSet<Keyed>()

    val submodules: MutableList<Module> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        if (key != (other as Module).key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    /**
     * Two definitions with the same primary type, qualifier and scope qualifier map to the same
     * key, so the second one fails as a duplicate.
     */
    fun declareFactory(instanceFactory: InstanceFactory<*>) {
        val beanDefinition = instanceFactory.beanDefinition
        val mapping: String = KeyBuilder.buildKey(beanDefinition.primaryType, beanDefinition.qualifier, beanDefinition.scopeQualifier)
        saveFactory(mapping, instanceFactory)
    }

    fun addInstanceFactory(instanceFactory: SingleInstanceFactory<*>) {
        instanceFactories.add(instanceFactory)
    }

    /**
     * When allowOverride is true, the new factory silently replaces the old one under the same
     * mapping.
     */
    fun saveFactory(mapping: String, factory: InstanceFactory<*>, allowOverride: Boolean = false) {
        if (!allowOverride && factories.containsKey(mapping) ) {
            failOnDuplicate(factory, mapping)
        }
        factories[mapping] = factory
    }

}
