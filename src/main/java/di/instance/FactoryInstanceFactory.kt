/*
 * Builds each requested value by delegating to the inherited getInstance, caching nothing.
 */
package di.instance

import app.di2.BeanDefinition

class FactoryInstanceFactory<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {
    override fun createInstance(context: InstanceContext): T {
        return getInstance(context)
    }
}
