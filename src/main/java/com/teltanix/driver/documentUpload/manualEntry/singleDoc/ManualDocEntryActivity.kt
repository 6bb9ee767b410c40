package com.teltanix.driver.documentUpload.manualEntry.singleDoc

import app.action.EditAction
import app.action.NavigationAction
import docfield.DocFieldAdapter
import documents.DocFieldListener
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.documentUpload.commonModel.DocumentIdentifier
import com.teltanix.driver.documentUpload.commonModel.IndexSelection
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.model.ManualEntryHeaderState
import com.teltanix.driver.view.adapterDynamicInput.DynamicInputItem
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ManualDocEntryBinding
import app.extensions2.colorSubstring
import app.extensions2.emptyToNull
import app.extensions2.hide
import app.extensions2.lazyColor
import app.extensions2.requestFocusDelayed
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.toJsonString
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.common.dateSelector.DateSelectorDialogFragment
import us.cylevik.common.dateSelector.toDateSelection
import us.cylevik.common.dateSelector.toJodaDate

/**
 * Manual document entry screen that presents fields for user input or review.
 */
@AndroidEntryPoint
class ManualDocEntryActivity : Hilt_ManualDocEntryActivity<ManualDocEntryViewModel>(), DocFieldListener {

    /** Launcher helper that builds intents with the required configuration payload. */
    companion object Launcher {
        private const val INITIAL_CONFIG = "initial_config"

        /** Builds an intent that carries the serialized manual document entry configuration. */
        fun createIntent(
            context: Context,
            config: Config,
        ): Intent {
            val intent = Intent(context, ManualDocEntryActivity::class.java)
            // The config crosses the intent as a JSON string, so its property names are part of
            // that format; Config is marked @Keep for this reason.
            intent.putExtra(INITIAL_CONFIG, config.toJsonString())
            return intent
        }
    }

    /** Configuration payload required to render the manual entry screen. */
    @Keep
    class Config(
        val docIdentifier: DocumentIdentifier,
        val dataFields: List<DynamicInputItem>,
        val aiConfidence: Float,
        val actionButtonTitle: String? = null,
        val allowEdit: Boolean = true,
        val actionButtonState: NavigationAction = NavigationAction.SUBMIT,
        val headerState: ManualEntryHeaderState = ManualEntryHeaderState.INPUT_REQUEST,
    )

    /** View binding for the manual document entry screen. */
    private val binding: ManualDocEntryBinding by lazy(LazyThreadSafetyMode.NONE) {
        /**
         * NONE skips synchronization, so the binding must only be touched from the main thread.
         */
        ManualDocEntryBinding.inflate(layoutInflater)
    }

    /** Adapter rendering dynamic document fields in the list. */
    private val docFieldAdapter = DocFieldAdapter()

    /** Theme color applied to styled call-to-action strings. */
    private val themeColor by lazyColor(R.color.theme)

    /**
     * Creates the manual entry activity and wires UI components and listeners.
     *
     * @param savedInstanceState Previously saved activity state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is inflated on first access here, before setupViews reads its children.
        setContentView(binding.root)
        setupViews()
        registerDateSelectionListener()
    }

    /**
     * Observes ViewModel state streams for loading state, header presentation, field list,
     * edit mode, and action button configuration.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.busy2.observe(this) { busy ->
            showProgress(busy)
        }
        viewModel.headerState.observe(this) { headerState ->
            applyHeaderState(headerState)
        }
        viewModel.title.observe(this) { title3 ->
            binding.listTitle.text = title3
        }
        viewModel.fields.observe(this) { field ->
            docFieldAdapter.setItems(field.toMutableList())
        }
        viewModel.editMode.observe(this) { editMode ->
            applyEditAction(editMode)
        }
        viewModel.actionButtonState.observe(this) { actionButtonState ->
            applyNavigationAction(actionButtonState)
        }
        viewModel.actionButtonTitle.observe(this) { actionButtonTitle ->
            binding.actionButton.text = actionButtonTitle
        }
    }

    /**
     * Propagates dynamic-field text edits into the field adapter.
     *
     * @param index Index of the field that changed.
     * @param newValue Updated text value for the field.
     */
    override fun onFieldTextChanged(
        index: Int,
        newValue: String,
    ) {
        // Text edits land in the adapter's items, which are what edit, save and submit pass to the
        // ViewModel.
        docFieldAdapter.updateText(newValue, index)
    }

    /**
     * Opens the date selector dialog for the tapped field and binds the selection to the index.
     *
     * @param index Index of the field that requested date selection.
     * @param currentInputText Current field text, used to initialize the picker.
     */
    override fun onDateFieldClicked(
        index: Int,
        currentInputText: String,
    ) {
        // Blank or whitespace-only text is passed as null instead of an empty string. When
        // dateText is null the picker opens with no initial selection.
        val dateText = Iso8601UtcDateTypeAdapter.parseDate(currentInputText.trim().emptyToNull())
        // IndexSelection carries the tapped field's index through the dialog, so the result can be
        // routed back to the field that opened it.
        DateSelectorDialogFragment.newInstance(
            DateSelectorDialogFragment.Config(
                selectedDate = dateText?.toDateSelection(),
                selectionKey = IndexSelection(index),
            ),
        ).show(supportFragmentManager, "DateSelectorDialogFragment")
    }

    /**
     * Toggles header and status views based on the current header mode.
     *
     * @param headerState Header presentation mode sourced from the ViewModel.
     */
    private fun applyHeaderState(headerState: ManualEntryHeaderState) {
        // Each handled state sets every header view explicitly, so nothing from a previous state
        // stays visible. Any other value leaves the views as they were.
        when (headerState) {
            ManualEntryHeaderState.IN_REVIEW -> {
                binding.statusViews.show()
                binding.statusViewSubHeader.hide()
                binding.headerViews.hide()
            }

            ManualEntryHeaderState.IN_REVIEW_WITH_DESCRIPTION -> {
                binding.statusViews.show()
                binding.statusViewSubHeader.show()
                binding.headerViews.hide()
            }

            ManualEntryHeaderState.INPUT_REQUEST -> {
                binding.headerViews.show()
                binding.statusViews.hide()
                binding.statusViewSubHeader.hide()
            }

            else -> Unit
        }
    }

    /**
     * Toggles visibility for edit and save actions based on current edit mode.
     *
     * @param editState Action state derived from manual-entry edit controls.
     */
    private fun applyEditAction(editState: EditAction) {
        // Both buttons are set in every handled case. Any other value leaves them unchanged.
        when (editState) {
            EditAction.SAVE -> {
                binding.saveButton.show()
                binding.editButton.hide()
            }

            EditAction.EDIT -> {
                binding.editButton.show()
                binding.saveButton.hide()
            }

            EditAction.NONE -> {
                binding.saveButton.hide()
                binding.editButton.hide()
            }

            else -> Unit
        }
    }

    /**
     * Toggles visibility for primary screen navigation buttons.
     *
     * @param navigationAction Current navigation action state.
     */
    private fun applyNavigationAction(navigationAction: NavigationAction) {
        // Only GO_BACK and SUBMIT change visibility. Any other value keeps the current buttons.
        when (navigationAction) {
            NavigationAction.GO_BACK -> {
                binding.goBackButton.show()
                binding.actionButton.hide()
            }

            NavigationAction.SUBMIT -> {
                binding.actionButton.show()
                binding.goBackButton.hide()
            }

            else -> Unit
        }
    }

    /**
     * Shows or hides the progress indicator and disables save/submit actions while loading.
     *
     * @param loading Whether a blocking loading operation is in progress.
     */
    private fun showProgress(loading: Boolean) {
        binding.progressIndicator.showIf(loading)
        // Only save and submit are disabled while busy, which keeps a second request from starting
        // during one in flight. Edit and go back stay enabled.
        binding.saveButton.isEnabled = !loading
        binding.actionButton.isEnabled = !loading
    }

    /** Entry point that builds the view model required by the base activity hierarchy. */
    override fun createViewModel(): ManualDocEntryViewModel =
        ViewModelProvider(this).get(ManualDocEntryViewModel::class.java)

    /** Configures toolbar, list, and button listeners. */
    private fun setupViews() {
        val title = getString(R.string.contact_support_cap)
        setupToolbar(binding.manualEntryToolbar, false, false)
        binding.dynamicFieldsList.adapter = docFieldAdapter
        docFieldAdapter.listener = this
        // Only the title substring within the button text takes the theme color.
        binding.contactSupportButton.colorSubstring(themeColor, title)
        binding.contactSupportButton.setOnClickListener {
            onContactSupportClicked(it)
        }
        binding.editButton.setOnClickListener {
            // Inside these lambdas this is the activity, not the view; the clicked view is it.
            onEditClicked(this)
        }
        binding.saveButton.setOnClickListener {
            onSaveClicked(this, it)
        }
        binding.goBackButton.setOnClickListener {
            onBackClicked(this)
        }
        binding.actionButton.setOnClickListener {
            onSubmitClicked(this, it)
        }
    }

    /**
     * Registers a result listener for picker callbacks so selected dates are
     * applied to the adapter by field index.
     */
    private fun registerDateSelectionListener() {
        // Results are matched by this request key string, and the activity is the lifecycle owner.
        // Registering in onCreate means the listener also exists again after the activity is
        // recreated.
        supportFragmentManager.setFragmentResultListener(
            "DateSelectorDialogFragment_request",
            this,
        ) { _, result ->
            onDateSelectionResult(result)
        }
    }

    /** Handles date selection callbacks emitted by the picker dialog. */
    private fun onDateSelectionResult(result: Bundle) {
        // On API 33 and later the typed getParcelable is used; older versions use the deprecated
        // untyped call with a safe cast. Either way, a missing value or one of another type ends
        // the handler with no field change.
        val dateSelection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable(
                "date_selection",
                DateSelectorDialogFragment.DateSelection::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("date_selection") as? DateSelectorDialogFragment.DateSelection
        } ?: return

        // The field index travels with the result, so both values must be present. If either is
        // absent the selection is dropped rather than written to a wrong or default field.
        val indexSelection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("selection_key", IndexSelection::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("selection_key") as? IndexSelection
        } ?: return

        saveDateSelection(dateSelection, indexSelection)
    }

    /**
     * Applies the date chosen by the user to the field at the selected index.
     *
     * @param date Date selection emitted by the picker.
     * @param indexSelection Wrapper carrying the field index associated with the selection.
     */
    private fun saveDateSelection(
        date: DateSelectorDialogFragment.DateSelection,
        indexSelection: IndexSelection,
    ) {
        // The index comes from the dialog result, not from the list's current focus. The pattern
        // string gives month-day-year order with hyphens, and each part is zero padded.
        docFieldAdapter.updateDate(date.toJodaDate().toString("MM-dd-yyyy"), indexSelection.index)
    }

    /** Click handler for the contact support button; it currently does nothing. */
    private fun onContactSupportClicked(view: View) {
    }

    /** Enters edit mode when the edit button is pressed. */
    private fun onEditClicked(activity: ManualDocEntryActivity) {
        // The adapter's current items, including unsaved text edits, are handed over when edit is
        // pressed.
        activity.viewModel.enterSaveMode(activity.docFieldAdapter.items)
    }

    /** Persists data when save is pressed in edit mode. */
    private fun onSaveClicked(activity: ManualDocEntryActivity, view: View) {
        // This is the same call as submit; the only difference is the false flag.
        activity.viewModel.saveData(activity.docFieldAdapter.items, false)
        view.requestFocusDelayed()
    }

    /** Handles back navigation for the manual entry flow. */
    private fun onBackClicked(activity: ManualDocEntryActivity) {
        activity.onBackPressed()
    }

    /** Submits manual document entry when the action button is pressed. */
    private fun onSubmitClicked(activity: ManualDocEntryActivity, view: View) {
        activity.viewModel.saveData(activity.docFieldAdapter.items, true)
        view.requestFocusDelayed()
    }
}
