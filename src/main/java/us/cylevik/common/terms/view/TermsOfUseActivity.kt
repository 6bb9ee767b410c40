/*
 * Shows terms of use in a WebView and only lets the user accept them after scrolling to the end.
 * The WebChromeClient tracks page load progress, and once loading reaches 100% it starts observing
 * scrolls of the container. The observer compares the scroll position with content height cached
 * from the container. It reveals the accept button once, and the button hands off to the view
 * model. The view model's accepted and dismissed streams end the activity with RESULT_OK or
 * RESULT_CANCELED. The companion builds the launching intent and reads the result back.
 */
package us.cylevik.common.terms.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityTermsOfUseBinding
import app.extensions.intOrDefault as orDefault
import extensions.orZero
import app.resources.StringIds
import app.rx.BaseObserver
import com.jakewharton.rxbinding2.view.ViewScrollChangeEvent
import com.jakewharton.rxbinding2.view.RxView
import app.assets.ActionBarUtils
import us.cylevik.common.terms.viewModel.TermsOfUseViewModel
import app.extensions2.hide
import app.extensions2.show

class TermsOfUseActivity : Hilt_TermsOfUseActivity<TermsOfUseViewModel>() {
    /**
     * Set on the first progress callback of a load and cleared at 100%, so the progress bar is
     * shown once per load rather than on every callback.
     */
    private var webLoading = false
    /**
     * Latches once the end is reached, so the button is revealed only once however many scroll
     * events follow.
     */
    private var bottomReached = false
    /**
     * Both metrics are captured by cacheScrollMetrics and stay null until a page first finishes
     * loading.
     */
    private var viewportHeight: Int? = null
    private var contentBottom: Int? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTermsOfUseBinding.inflate(layoutInflater) }

    override fun createViewModel(): TermsOfUseViewModel =
        ViewModelProvider(this).get(TermsOfUseViewModel::class.java)

    // Back navigation is ignored; the user has to answer the terms.
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ActionBarUtils.setCenteredTitle(this, StringIds.updated_tou, 0)
        setupViews()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The button's spinner mirrors the view model's busy flag while acceptance is in flight.
        viewModel.busy2.observe(this) { isBusy ->
            binding.actionButton.setProgressVisible(isBusy)
        }

        // Any emission finishes with RESULT_OK and the emitted value stored under
        // KEY_TERMS_ACCEPTED, which callers read back through hasTermsAccepted.
        viewModel.accepted.observe(this) { isAccepted ->
            val intent = Intent()
            intent.putExtra(KEY_TERMS_ACCEPTED, isAccepted)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Dismissal finishes with RESULT_CANCELED and no extras, so hasTermsAccepted then yields
        // false.
        viewModel.dismissed2.observe(this) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        viewModel.urlLiveData.observe(this) { url ->
            binding.webview.loadUrl(url)
        }
    }

    private fun setupViews() {
        binding.actionButton.setBackgroundColor(
            ContextCompat.getColor(applicationContext, android.R.color.transparent)
        )
        binding.actionButton.setAllCaps(false)
        binding.actionButton.setListener {
            viewModel.acceptTerms()
        }
        binding.webview.apply {
            setWebChromeClient(createWebChromeClient())
        }
    }

    // Reveals the accept button once the terms are scrolled to within 10px of their end.
    @SuppressLint("CheckResult")
    private fun checkScrollToBottom() {
        cacheScrollMetrics()
        RxView.scrollChangeEvents(binding.webviewContainer).subscribe(object : BaseObserver<ViewScrollChangeEvent>() {
            override fun onNext(t: ViewScrollChangeEvent) {
                if (bottomReached) {
                    return
                }
                // Distance left to scroll is contentBottom minus (viewport height + scrollY). For
                // example, 2000 - (800 + 1195) = 5, which passes the check below. A null
                // contentBottom falls back through orDefault(100).
                val bottomBorder =
                    this@TermsOfUseActivity.contentBottom?.minus(
                        viewportHeight.orZero() + t.scrollY()
                    ).orDefault(100)

                if (bottomBorder <= 10 && !bottomReached) {
                    bottomReached = true
                    revealActionButton()
                }
            }
        })
    }

    private fun revealActionButton() {
        binding.actionButton.show()
    }

    private fun cacheScrollMetrics() {
        // Metrics are cached only while both are null. If the container has no child,
        // contentBottom stays null while viewportHeight is already set, so caching is never
        // retried.
        if (viewportHeight == null && contentBottom == null) {
            viewportHeight = binding.webviewContainer.height
            val child = binding.webviewContainer.getChildAt(0)
            contentBottom = child?.bottom
        }
    }

    private fun createWebChromeClient() = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            val binding = binding
            super.onProgressChanged(view, newProgress)
            binding.webProgress.progress = newProgress
            if (!webLoading) {
                webLoading = true
                binding.webProgress.show()
            }
            // At 100% the bar hides and scroll tracking starts 500 ms later, so the cached sizes
            // are those the container reports at that point.
            if (newProgress >= 100 && webLoading) {
                binding.webProgress.hide()
                webLoading = false
                binding.webview.postDelayed({ checkScrollToBottom() }, 500)
            }
        }
    }

    class UiModel(
        val url: String,
        val termsVersion: String,
        val userSlug: String,
        val userId: Int,
        val sendAcceptedPostRequest: Boolean = true
    ) : Parcelable {

        /**
         * The write order here must match the read order in createFromParcel, and the flag is sent
         * as 1 or 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(termsVersion)
            dest.writeString(userSlug)
            dest.writeInt(userId)
            dest.writeInt(if (sendAcceptedPostRequest) 1 else 0)
        }

        override fun describeContents(): Int = 0
        companion object CREATOR : Parcelable.Creator<UiModel> {
            /**
             * The non-null assertions throw if any string was written as null.
             */
            override fun createFromParcel(parcel: Parcel): UiModel = UiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<UiModel?> = arrayOfNulls(size)
        }
    }

    companion object {
        private const val KEY_TERMS_ACCEPTED = "terms_accepted"
        /**
         * Returns false for a null intent or for one without the extra.
         */
        fun hasTermsAccepted(intent: Intent?) = intent?.getBooleanExtra(KEY_TERMS_ACCEPTED, false)
            ?: false

        fun createIntent(context: Context, model: UiModel) =
            Intent(context, TermsOfUseActivity::class.java).apply {
                // The view model reads this same "ui_model" key from its SavedStateHandle and
                // throws if the key is absent.
                putExtra("ui_model", model)
            }
    }
}
