/*
 * KeyValueStore backed by SharedPreferences. Each write opens its own editor and either commits
 * synchronously or applies in the background, depending on the commit flag.
 */
package prefs.store

import android.annotation.SuppressLint
import android.content.SharedPreferences

class PrefsStore(
    private val delegate: SharedPreferences,
    private val commit: Boolean = false
) : KeyValueStore {
    /**
     * Presence is checked first, so a missing key yields null instead of the empty default.
     */
    override fun getString(key: String) =
        if (delegate.contains(key)) delegate.getString(key, "") else null

    @SuppressLint("CommitPrefEdits")
    override fun putString(key: String, value: String) {
        delegate.edit().putString(key, value).run {
            if (commit) commit() else apply()
        }
    }

    @SuppressLint("CommitPrefEdits")
    override fun remove(key: String) {
        delegate.edit().remove(key).run {
            if (commit) commit() else apply()
        }
    }
}
