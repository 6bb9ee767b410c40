/*
 * Persists app state in preferences through PrefsHelper. The account, last trip, address cache and
 * terms of use are stored as JSON from GsonHelper.gson, while sync timestamps and the
 * location-update frequency are stored as longs. Each loader reads one key and deserializes it,
 * returning null when nothing is stored, and the matching saver writes that same key. hasFeature
 * and recordTermsAcceptance build on the loaders, and cacheAddress loads the address cache,
 * changes it and saves it back.
 */
package app.resources

import android.content.Context
import androidx.collection.LruCache
import app.assets.PrefsHelper
import app.trip3.RideFeature
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime
import us.cylevik.client.data.Account
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.TermsResponse
import us.cylevik.common.model.PlacesModel

/**
 * Each key names one stored entry; changing a value leaves data saved under the old key unreadable
 * by these methods.
 */
private const val KEY_ACCOUNT                      = "account"
private const val KEY_LAST_TRIP                    = "last_trip"
private const val KEY_ADDRESS_CACHE                = "lru_addresses"
private const val KEY_TERMS_OF_USE                 = "terms_of_use"
private const val KEY_LAST_SETTINGS_SYNC_DATE      = "last_settings_sync_date"
private const val KEY_LAST_TERMS_OF_USE_SYNC_DATE  = "last_terms_of_use_sync_date"
private const val KEY_LOCATION_UPDATE_FREQUENCY    = "location_update_frequency"

object LocalStore {
    
    @JvmStatic
    fun loadAccount(context: Context?): Account? {

        val accountJson = PrefsHelper.readString(KEY_ACCOUNT, context) ?: return null

        return GsonHelper.gson.fromJson(accountJson, Account::class.java)
    }

    /**
     * A null account is written as the JSON text null, which loadAccount parses back to null.
     */
    fun saveAccount(account: Account?, context: Context?) {
        PrefsHelper.writeString(KEY_ACCOUNT, GsonHelper.gson.toJson(account), context)
    }

    @JvmStatic
    fun loadLastTrip(context: Context?): Trip? {

        val accountJson = PrefsHelper.readString(KEY_LAST_TRIP, context) ?: return null

        return GsonHelper.gson.fromJson(accountJson, Trip::class.java)
    }

    /**
     * As with the account, a null trip round-trips through the JSON text null back to null.
     */
    fun saveLastTrip(trip: Trip?, context: Context?) {
        PrefsHelper.writeString(KEY_LAST_TRIP, GsonHelper.gson.toJson(trip), context)
    }

    @JvmStatic
    fun loadLocationUpdateFrequency(context: Context?): Long? {

        context ?: return null

        // -1 marks a value that was never saved and becomes null, so saving -1 itself would later
        // read back as null.
        val frequency = PrefsHelper.readLongWithDefault(KEY_LOCATION_UPDATE_FREQUENCY, -1L, context)

        return if (frequency == -1L) null else frequency
    }

    fun saveLocationUpdateFrequency(frequency: Long, context: Context?) {
        context ?: return
        PrefsHelper.writeLong(KEY_LOCATION_UPDATE_FREQUENCY, frequency, context)
    }


    @JvmStatic
    fun hasFeature(featureFlag: RideFeature, context: Context?): Boolean {
        // With no stored account, every feature counts as absent.
        val account = loadAccount(context) ?: return false

        return account.hasFeature(featureFlag)
    }

    /**
     * Nothing is cached unless the address, the context and the cache key are all non-null.
     */
    fun cacheAddress(model: PlacesModel?, context: Context?) {
        model?.address ?: return
        context ?: return

        val cache = loadAddressCache(context)

        val key = model.cacheKey() ?: return
        // Remove-then-put leaves this model as the most recently used entry. With capacity 10, an
        // eleventh distinct key evicts the least recently cached address.
        cache.remove(key)
        cache.put(key, model)

        saveAddressCache(cache, context)
    }

    /**
     * @param context may be null
     */
    fun loadAddressCache(context: Context?): LruCache<String, PlacesModel> {

        // The TypeToken subclass keeps the generic key and value types so Gson can rebuild the
        // cache.
        val type = AddressCacheType().type

        val addrCacheJson = PrefsHelper.readString(KEY_ADDRESS_CACHE, context)
        val addrCache = addrCacheJson?.let {
            GsonHelper.gson.fromJson<LruCache<String, PlacesModel>>(addrCacheJson, type)
        }

        // Loaded caches are resized to 10 whatever was stored, and a missing or unparsable entry
        // yields an empty cache of capacity 10.
        return addrCache?.let {
            addrCache.resize(10)
            return addrCache
        }  ?: LruCache<String, PlacesModel>(10)
    }

    fun saveAddressCache(cache: LruCache<String, PlacesModel>?, context: Context?) {
        val json = cache?.let {
            GsonHelper.gson.toJson(cache)
        }

        PrefsHelper.writeString(KEY_ADDRESS_CACHE, json, context)
    }

    /**
     * Subclassing TypeToken captures LruCache<String, PlacesModel> despite type erasure.
     */
    internal class AddressCacheType :
            TypeToken<LruCache<String, PlacesModel>>()

    fun loadTermsOfUse(context: Context?): TermsResponse? {

        val termsJson = PrefsHelper.readString(KEY_TERMS_OF_USE, context) ?: return null

        return GsonHelper.gson.fromJson(termsJson, TermsResponse::class.java)
    }

    /**
     * Does nothing when no terms are cached; otherwise it stamps acceptedAt and rewrites the
     * cached terms.
     */
    fun recordTermsAcceptance(dateAccepted: DateTime, context: Context?) {
        val terms = loadTermsOfUse(context) ?: return
        terms.acceptedAt = dateAccepted
        saveTermsOfUse(terms, context)
    }

    /**
     * The Elvis falls back to defaultValue whenever the let yields null, which includes a null
     * context.
     */
    fun getLastSettingsSyncDate(context: Context?, defaultValue: Long): Long
        = context?.let {
            PrefsHelper.readLong(KEY_LAST_SETTINGS_SYNC_DATE, it)
        }
            ?: defaultValue

    /**
     * The value is stored as given; SettingsManager passes epoch milliseconds from
     * DateTime().millis.
     */
    fun saveSettingsSyncDate(date: Long, context: Context?) {
        context ?: return
        PrefsHelper.writeLong(KEY_LAST_SETTINGS_SYNC_DATE, date, context)
    }

    fun getLastTermsSyncDate(context: Context?, defaultValue: Long): Long
            = context?.let {
                PrefsHelper.readLong(KEY_LAST_TERMS_OF_USE_SYNC_DATE, it)
            }
            ?: defaultValue

    fun saveTermsSyncDate(date: Long, context: Context?) {
        context ?: return
        PrefsHelper.writeLong(KEY_LAST_TERMS_OF_USE_SYNC_DATE, date, context)
    }

    fun saveTermsOfUse(response: TermsResponse?, context: Context?) {

        // A null response deletes the entry rather than storing serialized null.
        if (response == null) {
            PrefsHelper.removePref(KEY_TERMS_OF_USE, context)
            return
        }

        PrefsHelper.writeString(KEY_TERMS_OF_USE, GsonHelper.gson.toJson(response), context)

    }

    /**
     * Delegates to PrefsHelper.clearPreferences, which also affects keys not listed here.
     */
    @JvmStatic
    fun clear(context: Context?) {
        PrefsHelper.clearPreferences(context)
    }
}
