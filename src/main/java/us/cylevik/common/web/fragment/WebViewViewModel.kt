/*
 * Holds the fragment's UiModel from saved state, republishes it for rendering and decides for each
 * clicked link whether the WebView loads it in place.
 */
package us.cylevik.common.web.fragment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.extensions2.stripUrlPrefix
import app.viewmodel.ErrorHandlingViewModel
import us.cylevik.common.web.WebViewActivity
import us.cylevik.common.web.fragment.WebViewFragment.UiModel

class WebViewViewModel(application: Application, handle: SavedStateHandle)
  : ErrorHandlingViewModel(application) {

  private val mutableUiModel = MutableLiveData<UiModel>()
  val liveUiModel: LiveData<UiModel> = mutableUiModel

  val model = handle.get<UiModel>(ARGS_UI_MODEL)
      ?: throw IllegalArgumentException(
          "WebViewFragment.UiModel is required. Please use the newInstance() method."
      )

  private val host by lazy { model.url?.stripUrlPrefix() }

  init {
    mutableUiModel.value = model
    // Writes the model back under the same key so saved state keeps holding it.
    handle[ARGS_UI_MODEL] = model
  }

  private fun openExternalWebView(url: String) {
    mutableWebViewUi.value = WebViewActivity.UiModel(
        url, model.externalWebViewTitle, allowBackNavigation = true
    )
  }

  /**
   * True blocks in-place loading. Blank links are dropped and mailto links go to
   * getMutableTitle(). Other links stay in the WebView only if handleLinksInWebView is set or
   * their stripUrlPrefix form equals host; otherwise they open through mutableWebViewUi.
   */
  fun shouldOverrideUrl(url: String?): Boolean = when {
    url.isNullOrBlank() -> true
    url.startsWith("mailto:") -> true.also { getMutableTitle().value = url }
    model.handleLinksInWebView -> false
    url.stripUrlPrefix() == host -> false
    else -> true.also { openExternalWebView(url) }
  }

  companion object {
    const val ARGS_UI_MODEL = "ui_model"
  }
}
