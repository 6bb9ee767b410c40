/*
 * Shows a summary of driver sign-up documents, passed as JSON in the launching intent, and keeps
 * the action button disabled until the user scrolls the content to its end. The scroll container's
 * height and the bottom of its first child are measured once, and a scroll listener compares them
 * with the scroll offset to enable the button within a 10 px margin, but only while the save
 * control is hidden. Starting an edit resets that gate. Save and next both validate the adapter's
 * items through the view model first. A reset event from the view model opens reauthorization,
 * whose result is handled by handleResult.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo

import com.teltanix.driver.util.GsonConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity
import signup.documentinfo.DocumentInfoAdapter
import app.binding.ConfirmDocumentsInfoBinding
import extensions.driverApp
import app.extensions.intOrZero
import us.cylevik.client.response.driverSignUp.documents.DocumentsSummaryResponse
import app.extensions2.isVisible
import app.extensions2.nestedScrollToTopDuration
import app.extensions2.requestFocusDelayed
import app.extensions2.setupToolbar
import app.extensions2.showIf

class ConfirmDocumentsInfoActivity : Hilt_ConfirmDocumentsInfoActivity<ConfirmDocumentsInfoViewModel>() {

    /**
     * Set to true once the end is reached so the listener stops checking; it is cleared again when
     * editing starts.
     */
    private var scrolledToEnd = false
    private var contentBottom: Int? = null
    private var scrollViewHeight: Int? = null

    private fun handleResult(result: ActivityResult) {
        // Only a successful reauthorization retries onNextClicked; any other result leaves the
        // screen unchanged.
        if (result.resultCode == Activity.RESULT_OK)
            viewModel.onNextClicked()
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleResult(it)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConfirmDocumentsInfoBinding.inflate(layoutInflater)
    }

    private val adapter = DocumentInfoAdapter()

    private fun setupViews() {
        val toolbar = binding.toolbar.root
        setupToolbar(toolbar, true, true)
        binding.toolbar.toolbarTitle.text = getString(R.string.document_summary)
        val documentsSummaryResponse =
            // The response travels as JSON (it is not Parcelable); a missing extra gives null.
            intent.getStringExtra("documents summary response")
                ?.let { GsonConfig.gson.fromJson(it, DocumentsSummaryResponse::class.java) }

        // Reads the viewport height and content bottom now if the current layout is final,
        // otherwise after the first layout pass.
        binding.scrollContainer.let { scrollContainer ->
            if (ViewCompat.isLaidOut(scrollContainer) && !scrollContainer.isLayoutRequested) {
                scrollViewHeight = scrollContainer.height
                contentBottom = scrollContainer.getChildAt(0).bottom
            } else { // will fire only once
                scrollContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        scrollViewHeight = v.height
                        contentBottom = (v as ViewGroup).getChildAt(0).bottom
                    }
                })
            }
        }
        setupScrollListener()

        binding.documents.adapter = adapter
        viewModel.onDocumentsLoaded(documentsSummaryResponse)

        binding.editText.setOnClickListener {
            viewModel.enableEditing()
            // Editing shows the save control, which blocks the scroll gate, so the button can only
            // be enabled again after the list becomes non-editable and is scrolled to the end.
            scrolledToEnd = false
            binding.actionButton.isEnabled = false
        }
        binding.saveText.setOnClickListener {
            it.requestFocusDelayed()
            if (isFormValid()) viewModel.submitDocuments()
        }
        binding.actionButton.setOnClickListener {
            it.requestFocusDelayed()
            if (isFormValid()) viewModel.onNextClicked()
        }
    }

    private fun setupScrollListener() {
        binding.scrollContainer.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, yPos, _, _ ->

            if (scrolledToEnd) return@OnScrollChangeListener

            val marginOfThreshold = 10
            // Starts above the margin so the button stays disabled until contentBottom has been
            // measured.
            var disanceFromBottom = 100
            contentBottom?.let {
                // For example, a contentBottom of 2000 and a 800 px viewport at yPos 1195 give
                // 2000 - 1995 = 5, which is within the margin.
                val bottomViewPort = yPos + scrollViewHeight.intOrZero()
                disanceFromBottom = it - bottomViewPort
            }
            if (disanceFromBottom <= marginOfThreshold && !scrolledToEnd && !isSaveTextVisible()) {
                scrolledToEnd = true
                binding.actionButton.isEnabled = true

                return@OnScrollChangeListener
            }
        })
    }

    override fun createViewModel() = ViewModelProvider(this)[ConfirmDocumentsInfoViewModel::class.java]

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.documents.observe(this) {
            adapter.setItems(it.documentModels.toMutableList())
            binding.editText.showIf(!it.editable)
            binding.saveText.showIf(it.editable)

            // Each new document list returns the view to the top, so reaching the end again means
            // scrolling through the updated content.
            binding.scrollContainer.nestedScrollToTopDuration(1000)
            binding.scrollContainer.invalidate()
        }
        viewModel.busy2.observe(this) {
            binding.loadingIndicator.showIf(it)
        }
        viewModel.resetEvent.observe(this) {
            val intent = ReauthorizeContainerActivity.createIntent(driverApp)
            launcher.launch(intent)
        }
        viewModel.applyRulesImmediately.observe(this) {
            // The Boolean is ignored; the call only reruns validation on the current adapter items
            // when the view model asks for it.
            isFormValid()
        }
        viewModel.bodyText.observe(this) {
            binding.bodyText.setText(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before setupViews because that method reads binding views and
        // the scroll container's layout state.
        setContentView(binding.root)
        setupViews()
    }

    private fun isFormValid(): Boolean {
        // Validates the items the adapter holds rather than the view model's last emitted list.
        return viewModel.validateItems(adapter.items)
    }

    fun isSaveTextVisible(): Boolean = binding.saveText.isVisible()

    companion object {
        // Uses the same extra key and Gson instance that setupViews reads with, so the two sides
        // must change together.
        fun newIntent(context: Context, documentsSummaryResponse: DocumentsSummaryResponse): Intent {
            return Intent(context, ConfirmDocumentsInfoActivity::class.java).apply {
                putExtra("documents summary response", GsonConfig.gson.toJson(documentsSummaryResponse))
            }
        }
    }
}
