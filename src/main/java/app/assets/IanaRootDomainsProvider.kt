package app.assets

import android.content.Context
import us.cylevik.client.gson.DefaultGsonHolder
import us.cylevik.common.model.IanaRootDomains

/**
 * Provider for IANA root domains used in email validation.
 * Loads the list of valid top-level domains from assets.
 */
object IanaRootDomainsProvider {
    private var cachedDomains: IanaRootDomains? = null

    fun getIanaRootDomains(context: Context): IanaRootDomains {
        // Parsed once and cached; a null parse result throws at result!! and leaves the cache
        // empty, so the next call rereads the asset.
        return cachedDomains ?: run {
            // Load from assets
            val jsonFile  = AssetTextReader.readAsset("iana_root_domains.json",context)
            val gson = DefaultGsonHolder.gson
            val result = gson.fromJson< IanaRootDomains>(
                jsonFile,
                IanaRootDomainsTypeToken().type
            )
            cachedDomains = result
            result!!
        }
    }
}
