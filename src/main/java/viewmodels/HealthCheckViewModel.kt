package viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.SettingsManager
import app.rest.V1RestService
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import kotlinx.coroutines.launch
import models.HealthCheckItem
import us.cylevik.client.data.CovidCheckItemRequest
import us.cylevik.client.data.CovidCheckItemsRequest

/**
 * Health check: the criteria come from the driver settings. Submitting sends every answer; all
 * accepted completes the check, any refused pauses it so the driver has to call.
 */
class HealthCheckViewModel(application: Application) : ErrorHandlingViewModel(application) {

    private val itemsMutable = MutableLiveData<List<HealthCheckItem>>()
    val items: LiveData<List<HealthCheckItem>> = itemsMutable

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    private val pausedMutable = MutableLiveData<Boolean>()
    val paused: LiveData<Boolean> = pausedMutable

    private val completedMutable = MutableLiveData<Boolean>()
    val completed: LiveData<Boolean> = completedMutable

    private val shouldRefreshMutable = MutableLiveData<Boolean>()
    val shouldRefresh: LiveData<Boolean> = shouldRefreshMutable

    private val actionTextMutable = MutableLiveData<String>()
    val actionText: LiveData<String> = actionTextMutable

    /**
     * True while answers are being sent; row taps and the call action are ignored meanwhile.
     */
    var isProcessing: Boolean = false
        private set

    init {
        itemsMutable.value = criteria().map { HealthCheckItem(title = it.text.orEmpty(), key = it.key) }
    }

    /**
     * Until the check is paused the action stays the plain continue step.
     */
    fun onCheckChanged(isChecked: Boolean) {
        if (pausedMutable.value != true) actionTextMutable.value = getString2(R.string.cont)
    }

    fun callUsNumber(): String = getString2(R.string.support_number_call)

    fun submitAnswers(answers: List<CovidCheckItemRequest>?) {
        if (isProcessing || answers == null) return
        isProcessing = true
        loadingMutable.value = true
        val handler = createErrorHandler { error ->
            isProcessing = false
            loadingMutable.value = false
            mutableDialog.value = createErrorDialog(error)
        }
        viewModelScope.launch(handler) {
            V1RestService.getInstance()?.service?.submitHealthCheck(CovidCheckItemsRequest(answers))
            isProcessing = false
            loadingMutable.value = false
            shouldRefreshMutable.value = true
            if (answers.all { it.accepted }) {
                completedMutable.value = true
            } else {
                pausedMutable.value = true
            }
        }
    }

    companion object {
        private fun criteria() =
            SettingsManager.getInstance().driverSettings?.settings?.covidHealthCheckItems.orEmpty()

        /**
         * The check opens only when the settings hold criteria to confirm.
         */
        fun canStart(context: Context?): Boolean = context != null && criteria().isNotEmpty()
    }
}
