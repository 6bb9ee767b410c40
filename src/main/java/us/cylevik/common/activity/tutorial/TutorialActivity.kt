/*
 * Shows a full-screen tutorial layout whose resource id arrives in the "layout" extra set by
 * createIntent, fading it in on open and out on leave. A tap on the root view finishes it, and
 * every finish returns RESULT_OK with "tutorial_finished" set to true.
 */
package us.cylevik.common.activity.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.intOrZero
import app.extensions2.getRootView
import us.cylevik.common.activity.BaseHsdActivity

class TutorialActivity : BaseHsdActivity() {

    companion object {

        fun createIntent(layout: Int, context: Context): Intent {
            val intent = Intent(context, TutorialActivity::class.java)
            intent.putExtra("layout", layout)

            return intent
        }
    }

    private fun init() {
        val intent = intent
        // If the extra is missing, getIntExtra returns its default of 0.
        val layoutRes = intent?.getIntExtra("layout", 0).intOrZero()

        setContentView(layoutRes)
        overridePendingTransition (android.R.anim.fade_in, 0)

        // Tapping anywhere closes the tutorial
        getRootView()?.setOnClickListener { finish() }
    }

    override fun finish() {
        val resultIntent = Intent()
        resultIntent.putExtra("tutorial_finished", true)
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onPause() {
        // This runs before the pause so the fade-out replaces the default exit animation.
        overridePendingTransition (0, android.R.anim.fade_out)
        super.onPause()
    }
}
