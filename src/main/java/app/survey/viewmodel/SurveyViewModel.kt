/*
 * Holds survey screen state: the button label for each page index, the seconds since the view
 * model was created, and a LiveData that publishes each non-null page result with its index.
 */
package app.survey.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import models.FragmentRequest
import org.joda.time.DateTime

class SurveyViewModel(application: Application) : ErrorHandlingViewModel(application) {
    private val _resultLiveData = MutableLiveData<Pair<Int, FragmentRequest>>()
    val resultLiveData: LiveData<Pair<Int, FragmentRequest>>
        get() = _resultLiveData

    val maxIndex = 6
    /**
     * Indices 0 to 5 show Next; 6 or above shows Close.
     */
    fun getButtonText(index : Int) =
            if (index < maxIndex)
                R.string.next
            else
                R.string.close

    private val startTime = DateTime()
    /**
     * Whole seconds, truncated; 2,500 ms gives 2.
     */
    fun getElapsedSeconds() = (DateTime().millis - startTime.millis) / 1000

    fun postResult(newIndex : Int, result: FragmentRequest?) {
        if (result == null)
            return
        _resultLiveData.value = Pair(newIndex, result)
    }

    var shown = false
}
