/*
 * Shows a completed checkmark overlay with an optional message, then closes itself after a delay.
 * Callers pass a string resource id under MESSAGE_RES and an optional delay in milliseconds under
 * DELAY_MS, which defaults to 1000. Back presses are ignored, so the back key cannot cut the
 * overlay short.
 */
package us.cylevik.common.activity.overlay

import com.teltanix.driver.R

import android.os.Bundle
import android.widget.TextView

import app.resources.ViewIds

import us.cylevik.common.activity.BaseHsdActivity

internal class KVNProgressActivity : BaseHsdActivity() {
    private var indicatorText: TextView? = null
    private var delayMs: Long = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setContentView(R.layout.completed_checkmark)
        overridePendingTransition(android.R.anim.fade_in, 0)
        indicatorText = findViewById(ViewIds.indicator_text)
        val hasIntentText = intent != null && intent.hasExtra(MESSAGE_RES)
        if (hasIntentText) {
            indicatorText?.setText(intent.getIntExtra(MESSAGE_RES, 0))
        }
        // Both a missing extra and a null intent fall back to 1000 ms.
        delayMs = intent?.getLongExtra(DELAY_MS, 1000L) ?: 1000L
        indicatorText?.postDelayed({ finishAfterDelay() }, delayMs)
    }

    private fun finishAfterDelay() {
        finish()
    }

    override fun onBackPressed() {
        return
    }

    /**
     * Set before super.onPause so the overlay fades out as it closes.
     */
    override fun onPause() {
        overridePendingTransition(0, android.R.anim.fade_out)
        super.onPause()
    }

    companion object {
        private const val PREFIX = "us.cylevik.common.activity.overlay.KVNProgressActivity"
        const val MESSAGE_RES = "$PREFIX.message_res"
        const val DELAY_MS = "$PREFIX.delay_ms"
    }
}
