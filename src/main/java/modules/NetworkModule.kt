/*
 * Creates client once, at construction, via HttpClientFactory from the application context,
 * configuration and connectivity.
 */
package modules

import com.bugsnag.android.Configuration
import com.bugsnag.android.Connectivity
import core.HttpClientFactory

class NetworkModule(

    contextModule: AppContextModule,
    configuration: Configuration,
    connectivity: Connectivity

) : BaseModule() {

    val client = HttpClientFactory.create(
        contextModule.appContext,
        configuration,
        connectivity
    )
}
