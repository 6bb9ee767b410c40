/*
 * Opens the documents summary confirmation with three documents of five fields each, scrolls it to
 * the bottom and presses confirm, which must finish the activity with RESULT_OK.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.widget.NestedScrollView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import us.cylevik.client.response.driverSignUp.documents.DataFieldType
import us.cylevik.client.response.driverSignUp.documents.DocumentDataField
import us.cylevik.client.response.driverSignUp.documents.DocumentSummary
import us.cylevik.client.response.driverSignUp.documents.DocumentsSummaryResponse

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class ConfirmDocumentsInfoActivityTest {

    @Test
    fun theSummaryScrollsToItsEndAndIsConfirmed() {
        // As the documents step opens it: three documents, each with its read-out fields.
        val fields = (1..5).map { DocumentDataField("field_$it", "Field $it", "Value $it", null, DataFieldType.STRING, null) }
        val summary = DocumentsSummaryResponse(listOf("license", "registration", "insurance").map { DocumentSummary(it, it, fields) })
        val intent = ConfirmDocumentsInfoActivity.newIntent(RuntimeEnvironment.getApplication(), summary)
        val activity = Robolectric.buildActivity(ConfirmDocumentsInfoActivity::class.java, intent).setup().get()

        // The documents are the scroll view's content, taller than the screen.
        val scroll = activity.findViewById<NestedScrollView>(R.id.scrollContainer)!!
        // fullScroll(FOCUS_DOWN) asks for the bottom of the content. The idle lets the scroll
        // settle, and a scrollY above zero proves the content was taller than the viewport.
        scroll.fullScroll(View.FOCUS_DOWN)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scroll.scrollY > 0)

        activity.findViewById<View>(R.id.actionBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // The result code is read from the activity's shadow, because finishing alone doesn't show
        // whether the summary was confirmed or dismissed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
