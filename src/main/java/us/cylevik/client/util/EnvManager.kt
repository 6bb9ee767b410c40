/*
 * Holds the process-wide backend environment and auth type, and builds API and socket URLs for the
 * current environment. init records the auth type and takes the config from the env.config system
 * property if it is set; otherwise it reads the config from PreferenceStore and writes the result
 * back. setCurrentConfig persists a new choice. Each EnvConfig URL getter passes its template
 * through applyEnvPlaceholders, which fills in the environment number stored for configs with
 * multipleEnvironments.
 */
package us.cylevik.client.util

import android.content.Context
import androidx.annotation.Keep
import app.trip3.PlaceholderPattern
import app.extensions.replaceNumbered

object EnvManager {
    /**
     * A system property naming an EnvConfig (for example -Denv.config=MOCK_FOR_TESTS) that init
     * uses instead of the stored choice, without storing it.
     */
    const val ENV_CONFIG_PROPERTY = "env.config"

    /**
     * Starts as EnvDefaults.DEFAULT_ENV, so any read made before init sees that default.
     */
    private var currentConfig = EnvDefaults.DEFAULT_ENV
    val getCurrentConfig: EnvConfig
        get() = currentConfig
    /**
     * Stays null until init is called, and only init assigns it.
     */
    private var authType: String? = null
    val getAuthType: String?
        get() = authType

    /**
     * Templates of single-environment configs come back unchanged. For other configs, the number
     * stored under the config's name fills the placeholder; for example, a stored "3" puts 3
     * there, and when nothing is stored "1" is used.
     */
    private fun applyEnvPlaceholders(config: EnvConfig, property: String, context: Context): String {
        if (!config.multipleEnvironments) return property
        val number = PreferenceStore(context).getEnvNumber(config) ?: "1"

        return property.replaceNumbered(PlaceholderPattern.PLACEHOLDER, listOf(number))
    }

    /**
     * For fixed configs this is the enum name. For QA_DYNAMIC it is "QA" plus the stored number,
     * so a stored "2" gives QA2 and an empty store gives QA1.
     */
    fun EnvConfig.environmentName(context: Context): String {
        return when (this) {
            EnvConfig.QA,
            EnvConfig.STAGING,
            EnvConfig.PROD,
            EnvConfig.LOCAL,
            EnvConfig.MOCK_FOR_TESTS -> name
            EnvConfig.QA_DYNAMIC -> "QA" + (PreferenceStore(context).getEnvNumber(this) ?: "1")
        }
    }

    /**
     * When the env.config property is set, init returns early, so the stored choice is not read
     * and the property's value is not persisted. A name that matches no EnvConfig makes valueOf
     * throw IllegalArgumentException.
     */
    fun init(context: Context, authType: String) {
        this.authType = authType
        System.getProperty(ENV_CONFIG_PROPERTY)?.let {
            currentConfig = EnvConfig.valueOf(it)
            return
        }
        val preferenceStore = PreferenceStore(context)
        currentConfig = preferenceStore.getEnvConfig()

        if (currentConfig == EnvConfig.MOCK_FOR_TESTS) {
            // Mock mode is never persisted
            currentConfig = EnvDefaults.DEFAULT_ENV
        }

        // Writing back stores the default when nothing was saved or when mock mode was replaced,
        // so later reads from PreferenceStore agree with currentConfig.
        preferenceStore.setEnvConfig(currentConfig)
    }

    /**
     * The choice is persisted first, so the next init restores it. While the env.config property
     * is set, its config stays current.
     */
    fun setCurrentConfig(config: EnvConfig, context: Context) {
        PreferenceStore(context).setEnvConfig(config)
        // The env.config property, as init reads it, stays in force for the whole run.
        currentConfig = System.getProperty(ENV_CONFIG_PROPERTY)?.let { EnvConfig.valueOf(it) } ?: config
    }

    @Keep
    enum class EnvConfig(
        private val baseUrlApi: String,
        private val socketEventPubUrl: String,
        private val socketEventSubUrl: String,
        val multipleEnvironments: Boolean = false
    ) {
        QA(
            baseUrlApi = "https://api.rides-qa.example/",
            socketEventPubUrl = "wss://events.rides-qa.example/ws/pub",
            socketEventSubUrl = "wss://events.rides-qa.example/ws/sub?"
        ),
        /**
         * This is the only config with multipleEnvironments set, so it is the only one whose URLs
         * depend on the stored environment number.
         */
        QA_DYNAMIC(
            baseUrlApi = "https://api.qa{0}.rides-qa.example/",
            socketEventPubUrl = "wss://events.qa{0}.rides-qa.example/ws/pub",
            socketEventSubUrl = "wss://events.qa{0}.rides-qa.example/ws/sub?",
            multipleEnvironments = true
        ),
        STAGING(
            baseUrlApi = "https://api.rides-dev.example/",
            socketEventPubUrl = "wss://events.rides-dev.example/ws/pub",
            socketEventSubUrl = "wss://events.rides-dev.example/ws/sub?"
        ),
        PROD(
            baseUrlApi = "https://api.rides.example/",
            socketEventPubUrl = "wss://events.rides.example/ws/pub",
            socketEventSubUrl = "wss://events.rides.example/ws/sub?"
        ),

        LOCAL(
            baseUrlApi = "http://api.local-rides.example:5000/",
            socketEventPubUrl = "wss://events.local-rides.example:8080/ws/pub",
            socketEventSubUrl = "wss://events.local-rides.example:8080/ws/sub?"
        ),

        MOCK_FOR_TESTS(
            baseUrlApi = "http://localhost:8080/",
            socketEventPubUrl = "ws://localhost:8081/ws/pub",
            socketEventSubUrl = "ws://localhost:8081/ws/sub?"
        );

        /**
         * A given apiVersion is appended as a path segment before placeholders are applied; for
         * example, "v2" turns a base ending in a slash into that base plus "v2/".
         */
        fun baseUrlApi(context: Context, apiVersion: String? = null): String = EnvManager.applyEnvPlaceholders(
            this,
            apiVersion?.let { baseUrlApi + it + "/" } ?: baseUrlApi,
            context
        )
        fun socketPubUrl(context: Context): String = EnvManager.applyEnvPlaceholders(this, socketEventPubUrl, context)
        fun socketSubUrl(context: Context): String = EnvManager.applyEnvPlaceholders(this, socketEventSubUrl, context)
    }
}
