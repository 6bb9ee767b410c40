package com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo

import android.content.Intent
import android.os.Parcel
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportDocumentState
import com.teltanix.driver.signUp.documents.documentUpload.model.ContactSupportContainer
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import us.cylevik.client.response.ValidationRule
import us.cylevik.client.response.ValidationType
import us.cylevik.client.response.driverSignUp.documents.DataFieldType
import us.cylevik.client.response.driverSignUp.documents.DocumentDataField

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class SingleDocumentInfoActivityTest {

    @Test
    fun theUploadAnswersFieldsOpenInManualEntry() {
        // As the upload screen opens manual entry with the fields of the upload's answer.
        val field = DocumentDataField("plate_number", "Plate number", "8ABC123", null, DataFieldType.STRING,
            listOf(ValidationRule(ValidationType.MIN_LENGTH, "2", "Too short")))
        val sent = SingleDocumentInfoActivity.createIntent(RuntimeEnvironment.getApplication(),
            DocumentTypeUi.VEHICLE_REGISTRATION, arrayOf(field), 0.9f,
            ContactSupportContainer(ContactSupportDocumentState.InReview("Vehicle registration")))

        // On a phone the intent reaches the new activity parcelled.
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val received = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
        parcel.recycle()
        val activity = Robolectric.buildActivity(SingleDocumentInfoActivity::class.java, received).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.fieldsView)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Plate number", row.findViewById<TextView>(R.id.label)!!.text.toString())
        assertEquals("8ABC123", row.findViewById<TextView>(R.id.inputField)!!.text.toString())
    }
}
