/*
 * Shows one URL in a WebView, set up by a UiModel that travels as a parcelable intent extra built
 * by createIntent. onCreate builds the file selection helper before calling super.onCreate, then
 * setupWebView reads the UiModel and installs the page and chrome clients. When a page asks for a
 * file, the chrome client opens the helper and keeps the WebView's callback until the helper's
 * result, dismissal or cancel observers answer it. Back, close and exit all go through
 * confirmOrExit, which either finishes or asks first, as the UiModel says.
 */
package us.cylevik.common.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityWebViewBinding
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import app.extensions2.hide
import app.extensions2.show
import app.assets.HelpLauncher
import com.teltanix.driver.R
import app.resources.StringIds
import app.resources.ViewIds
import us.cylevik.common.helper.FileSelectionHelper
import us.cylevik.common.mvvm.BaseMvvmActivity
import app.webview.UrlHandlingViewModel

class WebViewActivity : BaseMvvmActivity<UrlHandlingViewModel>() {
    /**
     * Assigned only in setupWebView, so the menu, back and page handlers that read it depend on
     * onCreate having finished first.
     */
    private lateinit var uiModel: UiModel
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebViewBinding.inflate(layoutInflater)
    }
    /**
     * True while the progress bar is shown, so show and hide run only when the loading state
     * changes, not on every progress tick.
     */
    private var pageLoading = false
    private var fileSelectionHelper: FileSelectionHelper? = null
    /**
     * Reset to false when a chooser opens and set true once the helper reports any type other than
     * CANCEL; the dismissal observer reads it to tell a dismissal after a choice from one with no
     * choice.
     */
    private var fileChooserPending = false
    /**
     * The WebView's callback for the current file request; it is set to null after each answer so
     * one request gets one answer.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The last argument passes every SelectionType value to the helper.
        fileSelectionHelper = FileSelectionHelper(
            activity = this,
            properties = FileSelectionHelper.SelectionOptions(
                null,
                null,
                false,
                FileSelectionHelper.SelectionType.values()
            )
        )
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupWebView()
    }

    /**
     * The view model is scoped to this activity through ViewModelProvider.
     */
    override fun createViewModel() = ViewModelProvider(this).get(UrlHandlingViewModel::class.java)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The close item is added only when back navigation is allowed.
        if (uiModel.allowBackNavigation) menuInflater.inflate(R.menu.menu_exit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        ViewIds.close_menu_item -> {
            confirmOrExit()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (uiModel.allowBackNavigation) {
            when {
                // With back navigation on, back first moves through the WebView history and asks
                // to exit only at its start; with it off, back always goes to confirmOrExit.
                binding.webView.canGoBack() -> binding.webView.goBack()
                else -> confirmOrExit()
            }
        } else {
            confirmOrExit()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        fileSelectionHelper?.result?.observe(this, {
            val output = it.output
            // A null output is sent as an empty array, which tells the WebView that no file was
            // chosen.
            filePathCallback?.onReceiveValue(if (output != null) arrayOf(output) else arrayOf())
            filePathCallback = null
        })
        fileSelectionHelper?.dismissed?.observe(this, {
            // If a choice is pending, the result observer answers the callback instead, so
            // dismissal does not cancel it.
            if (!fileChooserPending) cancelFileChooser()
        })
        fileSelectionHelper?.selectionType?.observe(this, {
            when (it) {
                // CANCEL answers the WebView at once; any other type waits for the result.
                FileSelectionHelper.SelectionType.CANCEL -> cancelFileChooser()
                else -> fileChooserPending = true
            }
        })
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The page title replaces the UiModel title only when automaticToolbarTitle is set
                // and the page has a title.
                if (uiModel.automaticToolbarTitle && view != null) {
                    view.title?.let {
                        binding.titleText.text = it
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true stops the WebView from loading, so a request with no URL is
                // blocked.
                return when (val newUrl = request?.url?.toString()) {
                    null -> true
                    else -> {
                        // URLs the view model does not handle are opened outside the web view
                        return when (!viewModel.isExternalUrl(newUrl)) {
                            // False lets the WebView load the URL itself; an external URL is
                            // opened through HelpLauncher and blocked here.
                            true -> false
                            else -> {
                                HelpLauncher.openUrl(newUrl, applicationContext)
                                true
                            }
                        }
                    }
                }

            }

        }
    }

    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.webProgress.progress = newProgress
                // The first progress update of a load shows the bar, for example at 10; reaching
                // 100 hides it and resets the flag, so the next page shows it again.
                if (!pageLoading) {
                    pageLoading = true
                    binding.webProgress.show()
                }
                if (newProgress >= 100 && pageLoading) {
                    pageLoading = false
                    binding.webProgress.hide()
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                fileChooserPending = false
                fileSelectionHelper?.show()
                // Returning true tells the WebView this activity will answer the stored callback
                // later.
                this@WebViewActivity.filePathCallback = filePathCallback
                return true
            }
        }
    }

    /**
     * Uses the UiModel's confirmExit setting unless a caller passes a value.
     */
    private fun confirmOrExit(confirm: Boolean = uiModel.confirmExit) {
        when (confirm) {
            true -> showConfirmExitDialog()
            false -> finish()
        }
    }

    private fun cancelFileChooser() {
        // An empty array is how the WebView is told the chooser was cancelled.
        filePathCallback?.onReceiveValue(arrayOf())
        filePathCallback = null
    }

    private fun showConfirmExitDialog() = GenericDialog(this)
        .withModel(
            DialogModel(
                headerText = getString(StringIds.confirm_exit),
                actionButtonText = getString(StringIds.exit),
                bodyText = getString(StringIds.confirm_exit_message),
                secondaryButtonText = getString(StringIds.cancel)
            )
        )
        .withListener(object : DialogListener {
            // Only the action button finishes the activity.
            override fun onActionClick() {
                finish()
            }
        })
        .show()

    private fun setupWebView() {
        val uiModel = intent?.getParcelableExtra<UiModel>("ui_model")
        // Throws IllegalArgumentException with this message when the activity was started without
        // a "ui_model" extra.
        this.uiModel = requireNotNull(uiModel) { "WebViewActivity.UiModel cannot be null" }
        binding.webView.webViewClient = createWebViewClient()
        binding.webView.webChromeClient = createWebChromeClient()
        // JavaScript stays off unless the UiModel turns it on.
        binding.webView.settings.javaScriptEnabled = this.uiModel.enableJavaScript
        binding.webView.loadUrl(this.uiModel.url)
        binding.titleText.text = this.uiModel.title
    }

    /**
     * The default values apply only when building a model in code; the parcel always writes and
     * restores all six fields.
     */
    class UiModel(
        val url: String,
        val title: String = "Loading...",
        val allowBackNavigation: Boolean = false,
        val confirmExit: Boolean = false,
        val enableJavaScript: Boolean = false,
        val automaticToolbarTitle: Boolean = false
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Fields are written in a fixed order that createFromParcel must read back the same way;
         * each flag is stored as 1 or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(url)
                writeString(title)
                writeInt(if (allowBackNavigation) 1 else 0)
                writeInt(if (confirmExit) 1 else 0)
                writeInt(if (enableJavaScript) 1 else 0)
                writeInt(if (automaticToolbarTitle) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<UiModel> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads in write order; the !! fails if a string was written as null, and any
                // nonzero int becomes true.
                UiModel(
                    url = this.readString()!!,
                    title = this.readString()!!,
                    allowBackNavigation = this.readInt() != 0,
                    confirmExit = this.readInt() != 0,
                    enableJavaScript = this.readInt() != 0,
                    automaticToolbarTitle = this.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UiModel>(size)
        }
    }

    companion object {
        /**
         * The "ui_model" key must match the key setupWebView reads.
         */
        fun createIntent(context: Context, uiModel: UiModel) = Intent(
            context,
            WebViewActivity::class.java
        ).putExtra("ui_model", uiModel)
    }
}
