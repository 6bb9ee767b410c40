/*
 * Shows an editable form of fields for one document type, built from the extras that createIntent
 * packs, and lets the user save, edit and submit those fields. onCreate inflates the layout,
 * passes the document type and field list to the view model, wires the click handlers and reports
 * the confidence extra. The view model drives the screen through LiveData: the model sets both
 * titles and the adapter rows, the saving flag switches the review controls, a reset event starts
 * reauthorization (an OK result there runs saveFields again), and a busy flag shows progress and
 * locks the action button.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.binding.SingleDocumentInfoBinding
import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.contact.ContactDocumentSupportActivity
import com.teltanix.driver.signUp.documents.documentUpload.model.ContactSupportContainer
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.model.SingleDocumentInfoModel
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import com.teltanix.driver.util.GsonConfig
import dagger.hilt.android.AndroidEntryPoint
import documententry.DocumentInfoAdapter
import extensions.getDriverApp
import us.cylevik.client.response.driverSignUp.documents.DocumentDataField
import app.extensions2.colorSubstring
import app.extensions2.hide
import app.extensions2.lazyColor
import app.extensions2.lazyString
import app.extensions2.requestFocusDelayed
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf

@AndroidEntryPoint
class SingleDocumentInfoActivity : Hilt_SingleDocumentInfoActivity<SingleDocumentInfoViewModel>() {

    override fun createViewModel(): SingleDocumentInfoViewModel {
        return ViewModelProvider(this).get(SingleDocumentInfoViewModel::class.java)
    }

    /**
     * NONE skips locking. setContentView in onCreate is the first read, so the view tree is built
     * then.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SingleDocumentInfoBinding.inflate(layoutInflater)
    }

    private val blueColor by lazyColor(R.color.blue_chathams)

    private val supportContactText by lazyString(R.string.support_contact)

    /**
     * validateInput reads this adapter's items, so validation checks the rows that the last model
     * update set.
     */
    private val documentAdapter = DocumentInfoAdapter()

    private val nextText by lazyString(R.string.next)
    private val submitText by lazyString(R.string.submit)

    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val reauthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleReauthResult(result)
    }

    /**
     * In review (true), the fields are disabled, Edit shows, Save hides and the button reads Next.
     * Otherwise the reverse, with Submit. In both cases the title group goes INVISIBLE, which
     * keeps its space in the layout, the review group shows and the support link hides.
     */
    private fun updateReviewUi(isInReview: Boolean) {
        viewModel.setItemsEnabled(!isInReview)
        binding.editText.showIf(isInReview)
        binding.saveText.showIf(!isInReview)
        binding.titleGroup.visibility = View.INVISIBLE
        binding.inReviewGroup.show()
        binding.contactSupport.hide()
        binding.actionButton.text = if (isInReview) nextText else submitText
    }

    /**
     * Only RESULT_OK runs the save again. A cancelled reauthorization leaves the fields unsaved.
     */
    private fun handleReauthResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.saveFields()
        }
    }

    private fun setupViews() {
        // The !! makes a missing extra throw. createIntent always puts both this extra and the
        // fields extra.
        val documentType = intent.getSerializableExtra(EXTRA_DOCUMENT_TYPE)!! as DocumentTypeUi
        // The extra comes back as an array of Parcelable. filterIsInstance keeps the
        // DocumentDataField elements and drops any others.
        val dataFieldsArray =
            intent.getParcelableArrayExtra(EXTRA_DOCUMENT_FIELDS)!!.filterIsInstance<DocumentDataField>().toTypedArray()
        viewModel.setDocumentFields(documentType, dataFieldsArray.toList())
        setupToolbar(binding.toolbar.root, false, false)
        binding.contactSupport.colorSubstring(blueColor, supportContactText)
        binding.contactSupport.setOnClickListener {
            viewModel.publishContactSupport()
        }
        binding.fieldsView.adapter = documentAdapter
        // Submit runs only when validation passes, but focus is requested in either case.
        binding.actionButton.setOnClickListener {
            if (validateInput()) {
                viewModel.submitFields()
            }
            it.requestFocusDelayed()
        }
        // Edit only clears the saving state. Any change to the review controls comes back through
        // savingLiveData.
        binding.editText.setOnClickListener {
            viewModel.clearSavingState()
        }
        binding.saveText.setOnClickListener {
            if (validateInput()) {
                viewModel.saveFields()
            }
            it.requestFocusDelayed()
        }
    }

    private fun validateInput(): Boolean {
        return viewModel.validateItems(documentAdapter.items)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.modelLiveData.observe(this) { model: SingleDocumentInfoModel ->
            val string = getText(model.documentName)
            binding.toolbar.toolbarTitle.text = string
            binding.listTitle.text = string
            // toMutableList gives the adapter its own list rather than the model's list.
            documentAdapter.setItems(model.editTextModels.toMutableList())
        }
        viewModel.savingLiveData.observe(this, ::updateReviewUi)
        viewModel.resetEvent.observe(this) {
            val intent = ReauthorizeContainerActivity.createIntent(getDriverApp())
            reauthLauncher.launch(intent)
        }
        viewModel.contactSupportLiveData.observe(this) {
            startActivity(ContactDocumentSupportActivity.createIntent(this, it))
        }
        viewModel.busy2.observe(this) { isBusy ->
            binding.progressIndicator.showIf(isBusy)
            binding.actionButton.isEnabled = !isBusy
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        // When the extra is absent, 0f is tracked.
        viewModel.trackRating(intent.getFloatExtra(EXTRA_CONFIDENCE, 0f))
    }

    companion object {

        private const val EXTRA_DOCUMENT_TYPE = "document type"
        private const val EXTRA_DOCUMENT_FIELDS = "document fields"
        private const val EXTRA_CONFIDENCE = "confidence"
        private const val EXTRA_DOCUMENT_STATE = "document_state"

        fun createIntent(
            context: Context,
            documentType: DocumentTypeUi,
            dataFields: Array<DocumentDataField>,
            confidence: Float,
            container: ContactSupportContainer
        ): Intent {
            return Intent(context, SingleDocumentInfoActivity::class.java).apply {
                putExtra(EXTRA_DOCUMENT_TYPE, documentType)
                putExtra(EXTRA_DOCUMENT_FIELDS, dataFields)
                putExtra(EXTRA_CONFIDENCE, confidence)
                // The container travels as a Gson JSON string, not as a Serializable or Parcelable
                // extra.
                putExtra(EXTRA_DOCUMENT_STATE, GsonConfig.gson.toJson(container))
            }
        }
    }

}
