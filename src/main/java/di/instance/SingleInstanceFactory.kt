/*
 * Keeps one value per factory: the first createInstance fills it under a lock on this factory, and
 * every later request returns it.
 */
package di.instance

import app.di2.BeanDefinition
import app.di.platform.KoinHolder

class SingleInstanceFactory<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {
    private var instance: T? = null

    override fun getInstance(context: InstanceContext): T {
        return if (instance == null) super.getInstance(context) else getInstanceOrThrow()
    }

    override fun createInstance(context: InstanceContext): T {
        KoinHolder.runSynchronized(this) {
            // Re-checking inside the lock stops two callers that both arrive first from each
            // storing a value.
            if (!isCreated(context)) {
                instance = getInstance(context)
            }
        }
        return getInstanceOrThrow()
    }

    private fun getInstanceOrThrow(): T {
        return instance ?: error("Single instance created couldn't return value")
    }

    override fun isCreated(context: InstanceContext?) = instance != null
}
