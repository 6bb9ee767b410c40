/*
 * Builds the version name. Debug and staging builds add a dot and the EnvManager environment name
 * for the given context, passed through toLowerCaseUs. Release returns the bare 6.1.0-2106.
 */
package app.config

import android.content.Context
import app.config4.BuildType
import app.extensions2.toLowerCaseUs
import us.cylevik.client.util.EnvManager

object AppVersion {

    fun getVersionName(context: Context): String {
        val versionName = when (BuildType.current()) {
            BuildType.DEBUG -> "6.1.0-2106.${EnvManager.run { getCurrentConfig.environmentName(context) }.toLowerCaseUs()}"// Development
            BuildType.STAGING -> "6.1.0-2106.${EnvManager.run { getCurrentConfig.environmentName(context) }.toLowerCaseUs()}"// QA
            BuildType.RELEASE -> "6.1.0-2106"// Production
        }

        return versionName
    }

}
