/*
 * Subclassing TypeToken keeps the full IanaRootDomains type available at runtime for Gson
 * deserialization.
 */
package app.assets

import com.google.gson.reflect.TypeToken
import us.cylevik.common.model.IanaRootDomains

class IanaRootDomainsTypeToken : TypeToken<IanaRootDomains>()
