/*
 * Gives one place to reach the shared Gson and to read and write JSON extras. Reads go through
 * GsonConfig's intent and bundle helpers, and writes serialize with the same instance that the
 * getter returns.
 */
package json

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.teltanix.driver.util.GsonConfig

/**
 * The app's shared Gson (GsonConfig) and the JSON intent and bundle extras read and written with it.
 */
object GsonHolder {

    /**
     * The value is read on each access, so it always reflects whatever GsonConfig.gson2 holds at
     * that moment.
     */
    @JvmStatic
    val gson: Gson
        get() = GsonConfig.gson2

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun <T> getExtra(intent: Intent?, key: String, type: Class<T>): T? = GsonConfig.getIntentExtra(intent, key, type)

    /**
     * fromIntent, fromExtra, readExtra and fromJson all forward to getExtra and behave
     * identically.
     */
    @JvmStatic
    fun <T> fromIntent(intent: Intent?, key: String, type: Class<T>): T? = getExtra(intent, key, type)

    @JvmStatic
    fun <T> fromExtra(intent: Intent?, key: String, type: Class<T>): T? = getExtra(intent, key, type)

    @JvmStatic
    fun <T> readExtra(intent: Intent?, key: String, type: Class<T>): T? = getExtra(intent, key, type)

    @JvmStatic
    fun <T> fromJson(intent: Intent?, key: String, type: Class<T>): T? = getExtra(intent, key, type)

    @JvmStatic
    fun <T> fromBundle(bundle: Bundle?, key: String, type: Class<T>): T? = GsonConfig.getBundleExtra(bundle, key, type)

    /**
     * Gson writes a null value as the string "null". putExtra returns the same intent, so the call
     * can be chained.
     */
    @JvmStatic
    fun putJsonExtra(intent: Intent, key: String, value: Any?): Intent = intent.putExtra(key, gson.toJson(value))
}
