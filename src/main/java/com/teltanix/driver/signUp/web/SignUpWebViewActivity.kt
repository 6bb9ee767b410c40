/*
 * Shows a sign-up web page in a WebView inside a swipe-to-refresh container and connects that page
 * to native screens. Intent extras supply the starting URL and the toolbar title. Link taps and
 * load errors either stay in the WebView or are handed to HelpLauncher. The page can finish
 * sign-up through a JavaScript interface. Upload requests from the WebView are stored as
 * filePathCallback and answered from FileSelectionHelper's result, dismissal or selection-type
 * events, which then drop the callback. The view model can trigger reauthorization, whose result
 * is checked in handleActivityResult, or restart the whole sign-up flow.
 */
package com.teltanix.driver.signUp.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.assets.HelpLauncher
import app.binding.SignUpWebViewBinding
import com.teltanix.driver.R
import com.teltanix.driver.signUp.container.SignUpContainerActivity
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import extensions.getDriverApp
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.common.helper.FileSelectionHelper

@AndroidEntryPoint
class SignUpWebViewActivity : Hilt_SignUpWebViewActivity<SignUpWebViewViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    companion object {

        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"

        /**
         * The title is optional; when it is null no title extra is written, so setupWebView leaves
         * the toolbar title text as it is.
         */
        fun newIntent(context: Context, url: String, title: String? = null): Intent {
            return Intent(context, SignUpWebViewActivity::class.java).apply {
                putExtra(KEY_URL, url)
                title?.let { putExtra(KEY_TITLE, it) }
            }
        }
    }

    /**
     * NONE skips synchronization, so the binding must only be read on the main thread; its first
     * read is setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SignUpWebViewBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a property initializer because launchers must be registered before the
     * activity is started; the outcome is routed to handleActivityResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    /**
     * Stays null until onCreate assigns it; every use goes through ?., so while it is null no file
     * handling happens.
     */
    private var fileSelectionHelper: FileSelectionHelper? = null

    /** Callback provided by WebView for delivering the selected file URI back to the page. */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** Tracks whether a page is currently loading to start/stop the progress bar. */
    private var pageLoading = false

    /** Set once an option was picked in the file selection, so that its dismissal does not
     * clear [filePathCallback].
     */
    private var awaitingFilePick = false

    override fun observeViewModel() {
        super.observeViewModel()

        // A single output becomes a one-element array and a null output becomes an empty array, so
        // the page is always answered.
        fileSelectionHelper?.let { helper ->
            helper.result.observe(this) { result ->
                val uris = result.output?.let { arrayOf(it) } ?: arrayOf()
                filePathCallback?.onReceiveValue(uris)
                // Dropping the callback after answering means a later dismissal or CANCEL finds
                // nothing and cannot answer the page a second time.
                filePathCallback = null
            }

            helper.dismissed.observe(this) {
                // A dismissal that follows a picked option is ignored, because the file result
                // will answer the page later.
                if (!awaitingFilePick) {
                    clearFilePathCallback()
                }
            }

            helper.selectionType.observe(this) { type ->
                if (type == FileSelectionHelper.SelectionType.CANCEL) {
                    clearFilePathCallback()
                } else {
                    // An option was picked; the file arrives later, so a dismissal must not clear the callback
                    awaitingFilePick = true
                }
            }
        }

        // Reauthorization is launched through resultLauncher, so only its RESULT_OK outcome
        // reaches verifyApplicantState.
        viewModel.resetEvent.observe(this) {
            resultLauncher.launch(
                ReauthorizeContainerActivity.createIntent(getDriverApp())
            )
        }

        viewModel.restartRequired.observe(this) { restart ->
            if (restart) {
                startActivity(
                    SignUpContainerActivity.createIntent(getDriverApp())
                )
                // Finishing after starting the new flow keeps back navigation from returning to
                // this stale page.
                finish()
            }
        }
    }

    /** Called by SwipeRefreshLayout. */
    override fun onRefresh() {
        // applicantId is used as the URL to reload; when it is null nothing reloads, but the
        // spinner is still stopped.
        viewModel.applicantId?.let { binding.webView.loadUrl(it) }
        // The swipe spinner is cleared right away; loading progress is shown by webProgress
        // instead.
        binding.signUpSwipeContainer.isRefreshing = false
    }

    @Suppress("unused") // invoked from JavaScript
    @JavascriptInterface
    fun fountainSignUpComplete() {
        startActivity(Intent(applicationContext, DriverApprovedActivity::class.java))
        finish()
    }

    override fun onBackPressed() {
        when {
            // WebView history is used first; the exit dialog appears only when there is no earlier
            // page.
            binding.webView.canGoBack() -> binding.webView.goBack()
            else -> showExitConfirmation()
        }
    }

    private fun showExitConfirmation() {
        GenericDialog(this)
            .withModel(
                DialogModel(
                    headerText = getString(R.string.fountain_confirm_exit_body),
                    actionButtonText = getString(R.string.yes),
                    secondaryButtonText = getString(R.string.resume_application),
                )
            )
            .withListener(object : DialogListener {
                // Only the action button is handled here, and it finishes the activity; the
                // secondary button keeps the user on the page.
                override fun onActionClick() = finish()
            })
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be assigned before super.onCreate: observeViewModel registers the helper's observers
        // only when this field is non-null, so creating it later would leave the file result,
        // dismissal and selection type unobserved.
        fileSelectionHelper = FileSelectionHelper(
            activity = this,
            properties = FileSelectionHelper.SelectionOptions(null, null, false),
        )
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.webToolbar)
        // The action bar title is left empty; the visible title is toolbarTitle, which
        // setupWebView fills from the intent.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupWebView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_exit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.close_menu_item) {
            showExitConfirmation()
            return true
        }
        // The Up arrow reuses the back logic, so it steps back through WebView history before
        // asking to exit.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            builtInZoomControls = true
            displayZoomControls = false
            setSupportZoom(true)
        }

        // Exposes fountainSignUpComplete() to the page's JavaScript.
        binding.webView.addJavascriptInterface(this, viewModel.fountainTag)

        binding.webView.webChromeClient = createChromeClient()
        binding.webView.webViewClient = createWebViewClient()

        binding.signUpSwipeContainer.setOnRefreshListener(this)
        binding.signUpSwipeContainer.setColorSchemeColors(getColorCompat(R.color.theme))

        // The URL is both loaded and passed to the view model; without a URL extra the WebView
        // stays blank.
        intent?.let {
            it.getStringExtra(KEY_URL)?.let { url ->
                binding.webView.loadUrl(url)
                viewModel.captureFountainUrl(url)
            }
            it.getStringExtra(KEY_TITLE)?.let { title ->
                binding.toolbarTitle.text = title
            }
        }
    }

    private fun createChromeClient() = object : WebChromeClient() {

        // Example: the first callback at 10 sees pageLoading false, shows the bar and sets the
        // flag; a later callback at 100 hides the bar, stops the spinner and resets the flag. If
        // the first callback already reports 100, the bar is shown and hidden in the same call.
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.webProgress.progress = newProgress
            if (!pageLoading) {
                pageLoading = true
                binding.webProgress.show()
            }
            if (newProgress >= 100 && pageLoading) {
                binding.webProgress.hide()
                binding.signUpSwipeContainer.isRefreshing = false
                pageLoading = false
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Reset for each new request, so a dismissal before any option is picked clears this
            // callback.
            awaitingFilePick = false
            fileSelectionHelper?.show()
            this@SignUpWebViewActivity.filePathCallback = filePathCallback
            // Returning true tells the WebView that the app will deliver the result through the
            // stored callback.
            return true
        }
    }

    private fun createWebViewClient() = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // A request without a URL returns true, so the WebView does not load anything.
            val url = request?.url?.toString() ?: return true
            viewModel.captureFountainUrl(url)
            // URLs for which isExternalUrl is true return false and load inside the WebView; all
            // other URLs go to HelpLauncher and the WebView stays on its current page.
            if (viewModel.isExternalUrl(url)) return false
            HelpLauncher.openUrl(url, applicationContext)
            return true
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // When an error carries a URL, the WebView steps back if it can, and the failing URL
            // is then opened with HelpLauncher.
            request?.url?.toString()?.let { url ->
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                }
                HelpLauncher.openUrl(url, applicationContext)
            }
        }
    }

    /** Sends an empty result to the page and drops the callback. */
    private fun clearFilePathCallback() {
        filePathCallback?.onReceiveValue(arrayOf())
        filePathCallback = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all() is true for an empty grantResults array, so a request that returns no results also
        // reopens the helper.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            fileSelectionHelper?.show()
        } else {
            clearFilePathCallback()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the stale check is also rescheduled when the user returns
        // from reauthorization or other screens.
        viewModel.scheduleStaleCheck()
    }

    override fun createViewModel() = ViewModelProvider(this)[
        SignUpWebViewViewModel::class.java
    ]

    fun handleActivityResult(result: ActivityResult) {
        // Results other than RESULT_OK are ignored, and the page stays as it was.
        if (result.resultCode == RESULT_OK) {
            viewModel.verifyApplicantState()
        }
    }
}
