/*
 * Wraps a SharedPreferences file named after the package, which holds a device ID, the chosen
 * EnvConfig and environment numbers for each config. Environment numbers are keyed by the
 * EnvConfig name itself, while the device ID and the selected config use fixed keys.
 */
package us.cylevik.client.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import us.cylevik.client.util.EnvManager.EnvConfig
import java.util.UUID

@SuppressLint("UnsafeSharedPrefAccess")
open class PreferenceStore(private val context: Context) {
    private val prefsName: String = context.packageName + "_insecure_prefs"
    protected val prefs: SharedPreferences = context.getSharedPreferences(prefsName, 0)


    companion object {
        private const val DEVICE_ID = "device_id"
        private const val ENV_CONFIG = "env_config"
    }

    /**
     * When no ID is stored and the default is null, a random UUID is generated and saved, so later
     * calls return the same ID. A non-null default is returned without being saved.
     */
    fun getDeviceId(defaultValue: String? = null): String {
        var id = prefs.getString(DEVICE_ID, defaultValue)
        if (id == null) {
            id = UUID.randomUUID().toString()
            setDeviceId(id)
        }
        return id
    }

    fun setDeviceId(uniqueID: String) {
        with(prefs.edit()) {
            putString(DEVICE_ID, uniqueID)
            apply()
        }
    }

    fun getEnvNumber(config: EnvConfig): String? = prefs.getString(config.name, null)
    fun setEnvNumber(config: EnvConfig, number: String) = prefs.edit { putString(config.name, number) }

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no EnvConfig.
     */
    fun getEnvConfig(defaultValue: EnvConfig = EnvDefaults.DEFAULT_ENV): EnvConfig {
        val configString = prefs.getString(ENV_CONFIG, null)
        return if (configString == null) {
            defaultValue
        } else {
            EnvConfig.valueOf(configString)
        }
    }

    fun setEnvConfig(config: EnvConfig) {
        prefs.edit {
            putString(ENV_CONFIG, config.name)
        }
    }
}
