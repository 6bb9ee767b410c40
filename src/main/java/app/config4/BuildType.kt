/*
 * Picks the BuildType whose typeName equals the generated BuildConfig.BUILD_TYPE string. Any other
 * string, such as a custom flavour name, falls back to RELEASE.
 */
package app.config4

import com.teltanix.driver.BuildConfig

enum class BuildType(private val typeName:String) {
    DEBUG("debug"),
    STAGING("staging"),
    RELEASE("release");

    companion object {
        fun current():BuildType = if (BuildType.DEBUG.typeName == BuildConfig.BUILD_TYPE) {
            BuildType.DEBUG
        } else if (BuildType.STAGING.typeName == BuildConfig.BUILD_TYPE) {
            BuildType.STAGING
        } else if (BuildType.RELEASE.typeName == BuildConfig.BUILD_TYPE) {
            BuildType.RELEASE
        } else {
            BuildType.RELEASE
        }
    }
}
