/*
 * Covers manual entry of a registration document from end to end, and the encoding of a picked
 * file. The first test starts a MockServer on port 8080 under MOCK_FOR_TESTS, verifies a phone
 * with SignUpVerifier and uploads a document through DocumentsRepository. It then opens
 * SingleDocumentInfoActivity with the upload's data fields passed through an Intent that has been
 * through a parcel. The test checks that a blank field is refused and that filled fields are saved
 * on the server. The second test checks that encodeUri keeps a PDF's bytes and extension.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.util.Base64
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.driver.profile2.ResourceFormatter
import app.rest.V1RestService
import app.signup.documents2.DocumentsRepository
import app.signup.storage.SignUpStateStore
import app.signup.tokenrefresh.TokenRefreshRepo
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportDocumentState
import com.teltanix.driver.signUp.documents.documentUpload.model.ContactSupportContainer
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.MockServer
import signup.SignUpVerifier
import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi
import us.cylevik.client.util.EnvManager

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class SingleDocumentInfoActivityTest {

    private var server: MockServer? = null

    @After
    fun tearDown() {
        server?.stop()
        // Clearing the property after each test keeps later tests from starting in the mock
        // environment.
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    @Test
    fun theUploadAnswersFieldsAreCheckedThenSubmitted() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        server = MockServer(8080).start()
        val app = RuntimeEnvironment.getApplication()
        val api = V1RestService.getOrCreate(app).service!!
        val res = ResourceFormatter(app.resources, app)
        // The returning applicant verifies the phone; the SMS gateway stand-in writes the code to the server's output.
        val verifier = SignUpVerifier(res, api, app)
        val out = ByteArrayOutputStream()
        val std = System.out
        // System.out is swapped for a buffer while the request runs, and the finally puts it back
        // even on failure. The code is then taken from the digits after "verification code is" in
        // the captured text, and a missing match fails on !!.
        System.setOut(PrintStream(out, true))
        try { runBlocking { verifier.requestPhoneVerification("+15105550188") } } finally { System.setOut(std) }
        val code = Regex("verification code is (\\d+)").find(out.toString())!!.groupValues[1]
        val verified = runBlocking { verifier.verifySmsCode("+15105550188", code) }
        // Both calls come before the repository is built, so the upload runs only after the
        // verification answer has been handled.
        verifier.handleVerifyResponse(verified)
        verifier.openScreenById(verified.fountainApplicantId!!)
        val repo = DocumentsRepository(api, app, res, SignUpStateStore(app), TokenRefreshRepo(app, api))
        val upload = runBlocking { repo.uploadDocument(DocumentUploadTypeApi.REGISTRATION, listOf(Base64EncodedFile("aGVsbG8=", "jpeg"))) }

        // As the upload screen opens manual entry with the fields of the upload's answer; on a phone the intent
        // reaches the new activity parcelled.
        val sent = SingleDocumentInfoActivity.createIntent(app, DocumentTypeUi.VEHICLE_REGISTRATION,
            upload.dataFields!!.toTypedArray(), 0.9f,
            ContactSupportContainer(ContactSupportDocumentState.InReview("Vehicle registration")))
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // An Intent read back from a parcel keeps its extras packed. The class loader set here is
        // the one used to unpack the document type, fields and support container when the activity
        // reads them.
        val received = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
        parcel.recycle()
        val activity = Robolectric.buildActivity(SingleDocumentInfoActivity::class.java, received).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.fieldsView)!!
        // A RecyclerView binds rows only during layout. A 1000 by 2000 frame fits all four rows,
        // so no view holder lookup below returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("License plate", "VIN", "Vehicle year", "Expiration date"),
            rows.map { it.findViewById<TextView>(R.id.label)!!.text.toString() })

        // An empty field is refused by the screen's own check, and nothing is sent.
        val submit = activity.findViewById<TextView>(R.id.actionButton)!!
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog must name the first row, License plate, with "cannot be blank", and
        // the activity stays open.
        val refused = ShadowDialog.getLatestDialog()!!
        assertTrue(refused.isShowing)
        assertEquals("License plate cannot be blank", refused.findViewById<TextView>(R.id.body)!!.text.toString())
        assertFalse(activity.isFinishing)

        listOf("8ABC123", "1HYJH91714C339785", "2019", "05312031").forEachIndexed { i, text ->
            rows[i].findViewById<TextView>(R.id.inputField)!!.text = text
        }
        submit.performClick()
        // The submit waits on the server, so the loop idles the main looper and sleeps 50 ms up to
        // 100 times, about five seconds in all. It stops idling once the activity is finishing.
        repeat(100) { if (!activity.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = runBlocking { repo.getDocumentsSummary() }.documentsSummary!!.first { it.sectionKey == "registration" }
        // The server's summary holds the four entries, with the eight-digit date entry split by
        // dashes after its second and fourth digits.
        assertEquals(listOf("8ABC123", "1HYJH91714C339785", "2019", "05-31-2031"), saved.dataFields!!.map { it.value })
    }

    @Test
    fun aPickedPdfIsSentAsItsOwnBytes() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        val app = RuntimeEnvironment.getApplication()
        val api = V1RestService.getOrCreate(app).service!!
        val repo = DocumentsRepository(api, app, ResourceFormatter(app.resources, app), SignUpStateStore(app), TokenRefreshRepo(app, api))
        // The shadow MimeTypeMap is given the pdf mapping, so the file's type can be resolved to
        // the pdf extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val pdf = File(app.cacheDir, "insurance.pdf").apply { writeText("%PDF-1.4 insurance card") }

        val file = repo.encodeUri(Uri.fromFile(pdf))!!

        assertEquals("pdf", file.fileExtension)
        // Decoding the Base64 with NO_WRAP must give back the written text, which shows the file
        // was sent as its own bytes.
        assertEquals("%PDF-1.4 insurance card", String(Base64.decode(file.base64Encoding, Base64.NO_WRAP)))
    }
}
