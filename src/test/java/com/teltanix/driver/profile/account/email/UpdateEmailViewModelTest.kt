/*
 * Checks that UpdateEmailViewModel refuses an address whose domain it does not accept, before any
 * dialog is posted. viewModel() wires it with a fresh SavedStateHandle, the app's resources, its
 * V1 rest service, home info and analytics. The test sets the address, calls updateEmail, and
 * reads the validation and dialog LiveData.
 */
package com.teltanix.driver.profile.account.email

import androidx.lifecycle.SavedStateHandle
import com.teltanix.driver.AppHostRunner
import app.dialogs.UpdateEmailDialogs
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.profile.email.UpdateEmailRepo
import app.rest.V1RestService
import app.validation.ValidationResult
import com.teltanix.driver.HSDDriverApplication
import driver.events.DriverEventTracker
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpdateEmailViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as HSDDriverApplication

    private fun viewModel() = UpdateEmailViewModel(
        app,
        SavedStateHandle(),
        UpdateEmailDialogs(ResourceFormatter(app.resources, app)),
        UpdateEmailRepo(V1RestService.getOrCreate(app).service!!, DriverHomeInfo(app)),
        DriverEventTracker(app.analytics, DriverHomeInfo(app))
    )

    @Test
    fun anEmailWithAnUnknownDomainIsRefusedBeforeAnythingIsAsked() {
        val model = viewModel()
        // Padded with spaces on both ends, and the domain ends in ".comm".
        model.setEmail(" dana.rivera@example.comm ")

        model.updateEmail()

        // Validation must publish an Error, not just leave the value unset.
        assertTrue(model.validationStateLive.value is ValidationResult.Error)
        // A null dialog value shows updateEmail stopped at validation.
        assertNull(model.dialogModel2.value)
    }
}
