/*
 * Base MVP activity that shares one lazily created progress dialog and a pause flag with its
 * screens. onCreate runs the root check first and skips the Play Services check when that check
 * returns true. onPause sets isPaused, and onResume or onPostResume clears it; showProgress reads
 * the flag, so a hide request that arrives while paused leaves the dialog up. onDestroy dismisses
 * and drops the dialog, and both unregister helpers log failures instead of throwing.
 */
package us.cylevik.common.mvp

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.assets.ActionBarUtils
import app.assets.RootDetector
import app.assets.ViewHelper
import app.mvp.scoped.ScopedPresenter
import app.mvp.scoped.ScopedView
import app.resources.StringIds
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import dialog.GenericDialog
import us.cylevik.client.util.TaggedLogger

abstract class BaseActivityView<V : ScopedView, P : ScopedPresenter<V>> : MvpActivity<V, P>(), ScopedView {

    private var progressDialog: ProgressDialog? = null

    /**
     * Приостановлен ли экран.
     * Пока экран приостановлен, ProgressDialog не скрывается.
     */
    protected var isPaused: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This return leaves only this method, so a subclass's onCreate still carries on after its
        // super.onCreate call.
        if (RootDetector.exitIfRooted(this)) return

        ActionBarUtils.checkGooglePlayServices2(this)
    }

    override fun onPause() {
        // The flag is set before super.onPause, so any showProgress(false) made from the pause
        // callbacks is already ignored.
        isPaused = true
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        isPaused = false
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    protected fun unregisterSafely(receiver: BroadcastReceiver?) {
        if (receiver == null) return

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and that exception is caught and logged here, so a second call only
            // logs.
            unregisterReceiver(receiver)
        } catch (ex: Exception) {
            TaggedLogger.logException(ex, ex.message)
        }
    }

    override fun showAlert(title: String, message: String, shouldFinishFlow: Boolean) {
        val dialog = GenericDialog(this@BaseActivityView)
            .setTitleAndBody(title, message).setRightButtonText(StringIds.ok)
            .setResultListener {
                // The accepted value is not read: when shouldFinishFlow is true, the activity
                // finishes on whatever result the dialog reports.
                accepted ->
                if (shouldFinishFlow) finish()
            }
        dialog.show()
    }

    override fun showLoading(show: Boolean) {
        showProgress(show, true)
    }

    protected fun unregisterLocal(receiver: BroadcastReceiver?) {
        if (receiver == null) return

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
            TaggedLogger.logException(ex, ex.message)
        }
    }

    open fun showProgress(show: Boolean, canCancel: Boolean) {
        if (progressDialog == null) {
            // The dialog is created once, with the first call's canCancel, even when that first
            // call is a hide; later calls reuse it and change its cancelability only when showing
            // it.
            progressDialog = ViewHelper.createDefaultProgressDialog(this, canCancel)
        }
        if (show) {
            progressDialog?.setCancelable(canCancel)
            progressDialog?.show()
        } else {
            // While paused, the hide is dropped rather than deferred, so the dialog stays up until
            // a later showProgress(false) or onDestroy.
            if (progressDialog?.isShowing == true && !isPaused) {
                progressDialog?.dismiss()
            }
        }
    }
}
