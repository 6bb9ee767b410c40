/*
 * Tests SafetyCheckContainerViewModel with a real repository and resource formatter over the
 * Robolectric application. One test records a pass and a fail, then checks that proceeding reopens
 * the pager, sets no result, and lists only the failed type. The other test writes an answer
 * through one view model and reads it back through a second that shares the same SavedStateHandle.
 */
package com.teltanix.driver.dailyCheck.container

import androidx.lifecycle.SavedStateHandle
import app.driver.profile2.ResourceFormatter
import app.rest.V1RestService
import app.safetycheck.SafetyCheckRepository
import com.teltanix.driver.dailyCheck.model.CheckStatus
import com.teltanix.driver.dailyCheck.model.SafetyCheckType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SafetyCheckContainerViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a fresh view model, so passing one handle to two calls stands in for a
     * recreated screen.
     */
    private fun viewModel(handle: SavedStateHandle) = SafetyCheckContainerViewModel(
        app,
        handle,
        SafetyCheckRepository(V1RestService.getOrCreate(app).service!!, app),
        ResourceFormatter(app.resources, app)
    )

    @Test
    fun aFailedAnswerAsksForTheReasonInsteadOfSubmitting() {
        val model = viewModel(SavedStateHandle())
        model.recordResponse(SafetyCheckType.COVID, CheckStatus.PASSED)
        model.recordResponse(SafetyCheckType.VEHICLE, CheckStatus.FAILED)

        model.proceed()

        assertEquals(true, model.showPager.value)
        assertNull(model.result.value)
        assertEquals(listOf(SafetyCheckType.VEHICLE), model.getFailedTypes())
    }

    @Test
    fun answersSurviveARecreatedViewModel() {
        val handle = SavedStateHandle()
        viewModel(handle).recordResponse(SafetyCheckType.VEHICLE, CheckStatus.FAILED)

        assertEquals(listOf(SafetyCheckType.VEHICLE), viewModel(handle).getFailedTypes())
    }
}
