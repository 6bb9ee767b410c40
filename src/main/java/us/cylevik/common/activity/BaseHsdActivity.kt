package us.cylevik.common.activity

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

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
}
