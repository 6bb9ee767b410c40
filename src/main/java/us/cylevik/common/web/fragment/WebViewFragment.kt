/*
 * Shows either a remote page or an inline HTML string in a WebView, set up by a UiModel that
 * createInstance checks and stores in the fragment arguments. WebViewViewModel reads that model
 * back and publishes it through liveUiModel, and renderModel applies it. Link clicks go through
 * the view model's shouldOverrideUrl, and page progress drives a progress bar that is visible
 * while a page loads.
 */
package us.cylevik.common.web.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.extensions2.hide
import app.extensions2.show
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.parcelize.Parcelize
import us.cylevik.common.R
import us.cylevik.common.databinding.FragmentWebViewBinding
@AndroidEntryPoint
class WebViewFragment : TitledFragment<WebViewViewModel>(R.layout.fragment_web_view) {

  /**
   * dataType picks which of url or html gets loaded, so that field must be non-blank; renderModel
   * dereferences it with !!.
   */
  @Parcelize
  class UiModel(
      val url: String? = null,
      val html: String? = null,
      val handleLinksInWebView: Boolean = false,
      val enableJavaScript: Boolean = false,
      val externalWebViewTitle: String = "",
      val dataType: DataType = DataType.URL
  ) : Parcelable

  /**
   * Parcels itself by constant name and restores with valueOf, so renaming a constant makes older
   * parcels fail to restore.
   */
  enum class DataType : Parcelable {
    URL, HTML;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DataType> {
      override fun createFromParcel(parcel: Parcel): DataType = valueOf(parcel.readString()!!)
      override fun newArray(size: Int) = arrayOfNulls<DataType>(size)
    }
  }

  private val binding by viewBinding(FragmentWebViewBinding::bind)

  /**
   * True from the first progress callback of a load until progress reaches 100, so the bar is
   * shown once per load rather than on every update.
   */
  private var loadingStarted = false

  override fun createViewModel(): WebViewViewModel =
      ViewModelProvider(this).get(WebViewViewModel::class.java)

  override fun observeUiModel() {
    super.observeUiModel()
    viewModel.liveUiModel.observe(this) { renderModel(it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindWebClients()
  }

  private fun bindWebClients() {
    binding.webView.apply {
      webViewClient = createWebViewClient()
      webChromeClient = createChromeClient()
    }
  }

  private fun createChromeClient(): WebChromeClient =
      object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
          super.onProgressChanged(view, newProgress)

          binding.webProgress.progress = newProgress

          if (!loadingStarted) {
            loadingStarted = true
            binding.webProgress.show()
          }

          // A load whose first callback already reports 100 shows and hides the bar in the same
          // call, leaving loadingStarted false for the next load.
          if (newProgress >= 100 && loadingStarted) {
            binding.webProgress.hide()
            loadingStarted = false
          }
        }
      }

  private fun createWebViewClient(): WebViewClient =
      object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
          // Returning true stops the WebView from loading the link itself; false lets it navigate
          // in place.
          return viewModel.shouldOverrideUrl(request?.url?.toString())
        }
      }

  private fun renderModel(model: UiModel) {
    // Set before loading so the requested page runs with the chosen JavaScript setting.
    binding.webView.settings.javaScriptEnabled = model.enableJavaScript

    when (model.dataType) {
      DataType.URL -> binding.webView.loadUrl(model.url!!)
      DataType.HTML -> binding.webView.loadDataWithBaseURL(
          "file:///android_res/font/", model.html!!, "text/html", "UTF-8", null
      )
    }
  }

  companion object {
    fun createInstance(model: UiModel): WebViewFragment {
      // Rejects a model whose dataType points at a null or blank field; for example, UiModel(html
      // = "<p>Hi</p>") keeps the default URL type with a null url and throws here.
      if (model.dataType == DataType.URL && model.url.isNullOrBlank()
          || (model.dataType == DataType.HTML && model.html.isNullOrBlank())) {
        throw NullPointerException("WebViewFragment.dataType mismatch. Must provide URL or HTML.")
      }

      val bundle = Bundle()
      bundle.putParcelable(WebViewViewModel.ARGS_UI_MODEL, model)

      val fragment = WebViewFragment()
      fragment.arguments = bundle

      return fragment
    }
  }
}
