/*
 * Shows a form where the driver writes to support about one document, then swaps to a confirmation
 * view once the message is sent. createIntent passes the ContactSupportModel to the activity as a
 * Gson JSON extra, and setupViews decodes it into uiModel, so uiModel must be set before any send.
 * Sending goes through ContactSupportViewModel.sendSupportEmail, and the observers in
 * observeViewModel turn its error, busy, sent and reset signals into view changes. A reset signal
 * opens the reauthorization screen, and a RESULT_OK from it sends the text still in the field
 * again.
 */
package com.teltanix.driver.signUp.documents.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import app.assets.TypefaceProvider
import app.binding.ContactDocumentSupportBinding
import app.extensions2.applyTypefaceToSubstring
import app.extensions2.hide
import app.extensions2.hideKeyboard
import app.extensions2.isVisible
import app.extensions2.show
import app.extensions2.showIf
import extensions.textString
import extensions.getDriverApp
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportModel
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import com.teltanix.driver.util.GsonConfig

class ContactDocumentSupportActivity : Hilt_ContactDocumentSupportActivity<ContactSupportViewModel>() {
    companion object {
        /**
         * Extra key whose value is the model as a JSON string; setupViews reads the same key back.
         */
        private const val INBOUND_MESSAGE_DOCUMENT_UI_MODEL = "document_ui_model"
        fun createIntent(context: Context, model: ContactSupportModel): Intent {
            val intent = Intent(context, ContactDocumentSupportActivity::class.java)
            // Encoded with GsonConfig.gson, the same instance setupViews decodes with, so both
            // sides use one configuration.
            intent.putExtra(INBOUND_MESSAGE_DOCUMENT_UI_MODEL, GsonConfig.gson.toJson(model))
            return intent
        }
    }

    /**
     * Unsynchronized lazy is enough because the binding is only touched from activity callbacks;
     * it is first inflated by setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ContactDocumentSupportBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in setupViews; reading it earlier, for example from submitMessage, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiModel: ContactSupportModel

    // Sends the message again once the user has reauthorized
    private val reauthorizeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered as a field initializer, before the activity starts, which
        // registerForActivityResult requires.
        submitAfterReauthorize(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        setSupportActionBar(binding.documentToolbar)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.sendButton.setOnClickListener { submitMessage() }
        // Cancel and the back button both behave exactly like system back.
        binding.cancelButton.setOnClickListener { onBackPressed() }
        binding.backButton.setOnClickListener { onBackPressed() }
        // Any edit clears a shown error, so the error stays only until the driver types again.
        binding.messageEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                hideError()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Sets the bold typeface on the part of the confirmation body given by the
        // documentSupportBodyBoldKey string.
        binding.messageSentView.documentSupportBody.applyTypefaceToSubstring(
                TypefaceProvider.getCentraNo2Bold(applicationContext),
                getString(R.string.documentSupportBodyBoldKey),
        )
        // Throws NullPointerException if the activity was started without this extra, so it must
        // be launched through createIntent.
        val documentDataJson = intent.getStringExtra(INBOUND_MESSAGE_DOCUMENT_UI_MODEL)!!
        // TypeToken supplies the full target type to Gson for decoding.
        uiModel = GsonConfig.gson.fromJson(documentDataJson, object : TypeToken<ContactSupportModel>() {}.type)
        binding.documentStateView.setData(uiModel.documentState)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.run {
            messageError.observe(this@ContactDocumentSupportActivity) { setMessageErrorVisible(it) }
            // busy2 drives the progress bar's visibility.
            busy2.observe(this@ContactDocumentSupportActivity) { binding.progressBar.showIf(it) }
            // The emitted value is ignored: any emission hides the form and shows the
            // confirmation.
            sent.observe(this@ContactDocumentSupportActivity) {
                binding.contactViews.hide()
                binding.messageSentViews.show()
            }
            // Raised for a forbidden response; the result comes back to reauthorizeLauncher.
            resetEvent.observe(this@ContactDocumentSupportActivity) {
                val resetIntent = ReauthorizeContainerActivity.createIntent(getDriverApp(this@ContactDocumentSupportActivity))
                reauthorizeLauncher.launch(resetIntent)
            }
        }
    }

    private fun hideError() {
        // Only resets when an error is showing, so ordinary typing does not set the background
        // again on every keystroke.
        if (binding.errorView.isVisible()) {
            setMessageErrorVisible(false)
        }
    }

    private fun setMessageErrorVisible(show: Boolean) {
        // Red-orange background marks the field while the error is visible, grey otherwise.
        val bg = if (show) R.drawable.rectangle_rounded_red_orange_10 else R.drawable.rectangle_rounded_geyser_grey_light_10
        binding.messageEt.setBackgroundResource(bg)
        binding.errorView.showIf(show)
    }

    private fun submitMessage() {
        // Reads the field's current text, so after reauthorization the same unsent message is sent
        // again.
        viewModel.sendSupportEmail(binding.messageEt.textString, uiModel)
        binding.messageEt.hideKeyboard()
    }

    private fun submitAfterReauthorize(result: ActivityResult) {
        // Any other result sends nothing and leaves the form as it is.
        if (result.resultCode == RESULT_OK) {
            submitMessage()
        }
    }

    override fun createViewModel(): ContactSupportViewModel {
        return ViewModelProvider(this).get(ContactSupportViewModel::class.java)
    }
}
