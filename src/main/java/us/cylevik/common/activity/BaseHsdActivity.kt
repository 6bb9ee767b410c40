package us.cylevik.common.activity

import android.content.BroadcastReceiver
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import us.cylevik.client.util.TaggedLogger

/**
 * Base of the app's plain (non-MVVM) screens.
 */
abstract class BaseHsdActivity : AppCompatActivity() {

    /**
     * The toolbar's up button acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts the activity of this app with the given class name.
     */
    fun startActivityByName(className: String) {
        startActivity(Intent().setClassName(this, className))
    }

    /**
     * Unregisters a local receiver; one that is not registered is logged, not thrown.
     */
    protected fun unregisterLocal(receiver: BroadcastReceiver?) {
        if (receiver == null) return
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        } catch (ex: Exception) {
            TaggedLogger.logException(ex, ex.message)
        }
    }
}
