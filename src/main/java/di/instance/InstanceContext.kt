/*
 * Carries the container, scope and optional parameters that instance factories receive during
 * resolution.
 */
package di.instance

import app.di.DependencyContainer
import app.di.parameter.ParametersHolder
import app.di.scope.Scope

class InstanceContext(
    val koin: DependencyContainer,
    val scope: Scope,
    val parameters: ParametersHolder?
)
