/*
 * Base MVVM activity that creates the screen's view model and turns its LiveData streams into
 * dialogs, toasts, navigation and finishing. It also forwards lifecycle callbacks to registered
 * MvvmObserver page listeners. onCreate notifies the listeners first and then runs the root check;
 * only when that check passes does it build vm through createViewModel and subscribe to it in
 * observeViewModel. updatePaused mirrors the pause flag into the view model. A single progress
 * dialog is shared by showProgress, showStyledProgress and showLoading.
 */
package us.cylevik.common.mvvm

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.assets.ActionBarUtils
import app.assets.HelpLauncher
import app.assets.RootDetector
import app.assets.ViewHelper
import app.callbacks3.MvvmObserver
import app.callbacks3.PageListenerRegistry
import app.extensions2.showShortToast
import app.extensions2.showToast
import app.resources.StringIds
import app.ui.dialog.GenericDialog as ModelDialog
import app.viewmodel.ErrorHandlingViewModel
import dialog.GenericDialog
import us.cylevik.common.activity.tutorial.TutorialActivity
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.web.WebViewActivity

abstract class BaseMvvmActivity<VM : ErrorHandlingViewModel> : AppCompatActivity(), PageListenerRegistry {

    protected lateinit var vm: VM

    /**
     * The screen's view model: the one createViewModel made in onCreate, unless a screen supplies
     * its own.
     */
    open val viewModel: VM
        get() = vm
    /**
     * The set keeps insertion order and holds each listener only once. A listener must not add or
     * remove listeners from inside a callback, because the set is iterated directly while
     * forwarding.
     */
    private val observers = mutableSetOf<MvvmObserver>()
    private var progressDialog: ProgressDialog? = null

    /**
     * Приостановлен ли экран.
     * Пока экран приостановлен, ProgressDialog не скрывается.
     */
    protected var isPaused: Boolean = false
        private set

    /**
     * Выставляется, если onCreate прерван проверкой RootDetector.
     */
    protected var isRedirected: Boolean = false
        private set

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        observers.forEach { it.onConfigurationChanged(configuration) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observers.forEach { it.onCreate(savedInstanceState) }

        // When the check returns true, vm stays uninitialized and no LiveData is observed, yet the
        // listeners have already received onCreate.
        if (RootDetector.exitIfRooted(this)) {
            isRedirected = true
            return
        }

        ActionBarUtils.checkGooglePlayServices2(this)

        vm = createViewModel()
        observeViewModel()
    }

    override fun onDestroy() {
        observers.forEach { it.onDestroy() }
        // The set is cleared after notifying, so no listener is kept past this instance; the
        // progress dialog is dismissed, but its reference is kept.
        observers.clear()
        progressDialog?.dismiss()

        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        observers.forEach { it.onLowMemory() }
    }

    /**
     * Обработчик кликов по кнопкам действий: "Назад" передаётся в onBackPressed()
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // "Назад"
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The view model learns of the pause before the listeners and the framework do.
        updatePaused(true)
        observers.forEach { it.onPause() }
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()

        // The flag is cleared in both onResume and onPostResume; either call resets both the flag
        // and the view model's loading flag.
        updatePaused(false)
    }

    override fun onResume() {
        super.onResume()

        updatePaused(false)
        observers.forEach { it.onResume() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        observers.forEach { it.onSaveInstanceState(outState) }
    }

    override fun onStart() {
        super.onStart()
        observers.forEach { it.onStart() }
    }

    override fun onStop() {
        // Listeners are notified before the framework stops the activity, in the same order as
        // onPause.
        observers.forEach { it.onStop() }
        super.onStop()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        observers.forEach { it.onTrimMemory(level) }
    }

    /**
     * Запоминает состояние паузы и передаёт его во ViewModel.
     */
    protected fun updatePaused(value: Boolean) {
        isPaused = value
        // This reads vm, so it relies on onCreate having created it.
        vm.setLoadingFlag(value)
    }

    abstract fun createViewModel(): VM

    override fun addPageListener(observer: MvvmObserver) {
        observers.add(observer)
    }

    protected open fun observeViewModel() {

        // Each stream is observed with this activity as its lifecycle owner, so values arrive only
        // while the activity is started, and the subscriptions end at onDestroy. A subclass that
        // overrides this method must call super to keep these reactions.
        vm.dialog2.observe(this, Observer { dialog ->
            ModelDialog(this)
                .withModel(dialog)
                .show()
        })

        vm.navigation2.observe(this, Observer { navigate ->
            GenericDialog(this@BaseMvvmActivity)
                .setTitleAndBody(navigate.title.orEmpty(), navigate.message)
                .setRightButtonText(StringIds.ok)
                .setResultListener {
                    if (navigate.exitOnDialogButtonTapped)
                        finish()
                }
                .show()
        })

        vm.event2.observe(this, Observer { event ->

            GenericDialog(this@BaseMvvmActivity)
                .setTitleAndBodyRes(event.title, event.message)
                .setRightButtonText(StringIds.ok)
                .setResultListener {
                    if (event.exitOnDialogButtonTapped)
                        finish()
                }
                .show()
        })
        vm.message2.observe(this, Observer { showShortToast(it) })
        vm.errorCode2.observe(this, Observer { showShortToast(it) })

        vm.loadingState2.observe(this, Observer { state ->
            if (state.messageRes != -1) {
                showToast(state.messageRes, state.length)
            } else {
                state.message?.run {
                    showToast(this, state.length)
                }
            }
        })

        vm.dismissed2.observe(this, Observer { finish() })

        vm.progress2.observe(this, Observer {
            // The result is set before finish so that it is returned to the calling activity.
            setResult(it)
            finish()
        })

        vm.state2.observe(this, Observer {
            startTutorial(it.layoutResId, it.requestCode)
        })

        vm.webViewUiLiveData.observe(this, Observer {
            val intent = WebViewActivity.createIntent(applicationContext, it)
            startActivity(intent)
        })

        vm.dialogModel2.observe(this, Observer {
            // The fragment is shown under a fixed tag, so supportFragmentManager can find it by
            // that name.
            GenericDialogFragment.newInstance(it)
                .show(supportFragmentManager, "GenericDialogFragment")

        })

        vm.titleLiveData.observe(this, Observer {
            HelpLauncher.copyText(it, this);
        })

        vm.subtitleLiveData.observe(this, Observer {
            val parse = Uri.parse(it)
            val intent2 = Intent(Intent.ACTION_VIEW, parse)
            // NEW_TASK combined with CLEAR_TASK clears any existing task of the target activity
            // before it starts.
            intent2.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            startActivity(intent2)
        })

    }

    protected fun startTutorial(layoutResId: Int, requestCode: Int) {
        val intent = TutorialActivity.createIntent(layoutResId, applicationContext)
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode)
    }

    override fun removePageListener(observer: MvvmObserver) {
        observers.remove(observer)
    }

    /**
     * The dialog is created once, with the first call's canCancel, and is shared with
     * showStyledProgress. A hide while paused is dropped, which leaves the dialog up until another
     * hide or onDestroy.
     */
    fun showProgress(show: Boolean, canCancel: Boolean) {
        if (progressDialog == null) {
            progressDialog = ViewHelper.createDefaultProgressDialog(this, canCancel)
        }
        if (show) {
            progressDialog?.setCancelable(canCancel)
            progressDialog?.show()
        } else {
            if (progressDialog?.isShowing == true && !isPaused) {
                progressDialog?.dismiss()
            }
        }
    }

    fun showStyledProgress(show: Boolean, canCancel: Boolean, theme: Int) {
        if (progressDialog == null) {
            // The theme applies only when no dialog exists yet; once showProgress has made one,
            // that default-styled dialog is reused.
            progressDialog = ViewHelper.createProgressDialog(this, canCancel, theme)
        }
        if (show) {
            progressDialog?.setCancelable(canCancel)
            progressDialog?.show()
        } else {
            if (progressDialog?.isShowing == true && !isPaused) {
                progressDialog?.dismiss()
            }
        }
    }

    fun showLoading(show: Boolean) {
        showProgress(show, true)
    }
}
