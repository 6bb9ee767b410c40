/*
 * View model exposing two read-only LiveData streams, each backed by a protected mutable one, so
 * only this class and its subclasses can post values. It builds a one-button dialog telling the
 * user the applicant's data was reset. The dialog's back button carries the GO_BACK click key.
 * requestReset emits true on resetEvent.
 */
package resetdialog

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.signUp.commonModel.DataResetOption
import us.cylevik.common.dialogCommon2.GenericDialogFragment

/**
 * Open so subclasses can add their own reset handling, posting through mutableResetEvent.
 */
open class DataResetViewModel(application: Application) : ErrorHandlingViewModel(application) {
    protected val mutableResetEvent: MutableLiveData<Boolean> = MutableLiveData()
    val resetEvent: LiveData<Boolean> = mutableResetEvent

    protected val mutableStale: MutableLiveData<GenericDialogFragment.DialogModel> = MutableLiveData()
    val staleApplicantDialog: LiveData<GenericDialogFragment.DialogModel> = mutableStale

    /**
     * The title and button label are looked up from string resources each time the model is built.
     */
    fun createResetDialogModel(): GenericDialogFragment.DialogModel {
        return GenericDialogFragment.DialogModel(
            title = getString(R.string.applicant_data_reset_message),
            buttons = listOf(
                GenericDialogFragment.ButtonConfig(
                    text = getString(R.string.back),
                    type = GenericDialogFragment.ButtonType.PRIMARY,
                    clickKey = DataResetOption.GO_BACK
                )
            )
        )
    }

    /**
     * A stale applicant's data has been reset, so the same reset dialog is shown.
     */
    fun createStaleApplicantDialog(): GenericDialogFragment.DialogModel = createResetDialogModel()

    fun requestReset() {
        // The value is set directly rather than posted, so this must be called on the main thread.
        mutableResetEvent.value = true
    }
}
