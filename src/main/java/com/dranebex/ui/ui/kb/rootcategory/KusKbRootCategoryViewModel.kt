/*
 * Drives the knowledge-base root category screen: it loads chat settings, sets the branding flag
 * from them, then fetches the root category for the device locale. Each fetch result lands in one
 * state flow, from which the category list, the empty-state flag and the network-error flag are
 * derived. Connectivity from the network monitor is combined with that error flag to emit
 * reconnect events.
 */
package com.dranebex.ui.ui.kb.rootcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import java.util.Locale

internal class KusKbRootCategoryViewModel(
  private val kbProvider: KusKbProvider,
  private val chatProvider: KusChatProvider,
  networkMonitor: KusNetworkMonitor
) : ViewModel() {
  private var _chatSettings = MutableStateFlow<KusResult<KusChatSetting>>(KusResult.Loading)
  val chatSettings: StateFlow<KusResult<KusChatSetting>> = _chatSettings

  private val _networkResult = MutableStateFlow<KusResult<KusKbCategory>>(KusResult.Loading)
  val networkResult: StateFlow<KusResult<KusKbCategory>> = _networkResult

  val categories = _networkResult.mapLatest { result ->
    result.dataOrNull?.subcategories
  }.asLiveData()

  val networkConnected = networkMonitor.observeNetworkState().map { isConnected -> isConnected }.asFlow()

  /**
   * Empty state is a successful root with no subcategories, or any error except
   * UnknownHostException, which networkError reports instead; Loading gives false.
   */
  val noResult = _networkResult.map { result ->
    if (result is KusResult.Success && result.data.subcategories.isNullOrEmpty()
      || result is KusResult.Error && result.exception !is UnknownHostException
    ) {
      true
    } else {
      false
    }
  }

  /**
   * True only when the device reports a connection, the host still could not be resolved and no
   * categories are shown.
   */
  val networkError = combine(_networkResult, networkConnected) { result, isNetworkConnected ->
    isNetworkConnected
      && result is KusResult.Error
      && result.exception is UnknownHostException
      && categories.value.isNullOrEmpty()
  }

  private val shouldReconnect = networkConnected.map {
    networkMonitor.shouldReconnect(it)
  }

  /**
   * Emits a new KusEvent whenever either input emits, including false values.
   */
  val tryReconnect = combine(shouldReconnect, networkError) { shouldReconnect, networkError ->
    KusEvent(shouldReconnect && networkError)
  }

  private val _dranebexBranding = MutableStateFlow<Boolean?>(null)
  val dranebexBranding: StateFlow<Boolean?> = _dranebexBranding

  init {
    // Settings are awaited before the fetch, so branding is set before the first category request
    // starts.
    viewModelScope.launch {
      _chatSettings.value = chatProvider.getChatSettings()
      // Branding defaults to shown when the settings result carries no data.
      _dranebexBranding.value = _chatSettings.value.dataOrNull?.showBrandingIdentifier ?: true
      fetchRootCategory()
    }
  }

  fun fetchRootCategory() {
    // Set before launching so observers drop a stale error or empty state as soon as a retry
    // begins.
    _networkResult.value = KusResult.Loading
    viewModelScope.launch {
      val locale = Locale.getDefault()
      _networkResult.value = kbProvider.fetchRootCategory(locale)
    }
  }
}
