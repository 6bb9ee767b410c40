/*
 * Runs a form for one experience entry. Sliders, a description field and a type picker write into
 * the view model, and observeViewModel pushes its LiveData values back into those same views.
 * onCreate wires the listeners before restoreState, so values restored from the launch intent pass
 * through the same listeners. A bottom sheet returns the picked type through onExperienceSelected.
 * Confirm or delete packs the entry as Gson JSON into the result intent and finishes.
 */
package com.teltanix.driver.signUp.experienceAdd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.binding.AddExperienceBinding
import app.extensions2.showIf
import com.teltanix.driver.signUp.enums.ExperienceType
import com.teltanix.driver.signUp.experienceAdd.model.AddedExperienceItem
import com.teltanix.driver.util.GsonConfig
import mp.localizeExperienceType
import signup.experience.ExperienceSelectionListener

/**
 * Form for adding one experience entry, or editing or deleting an entry passed in. The entry goes
 * back to the caller as JSON under "experience_item"; "delete_item" marks a deletion.
 */
class AddExperienceActivity :
    Hilt_AddExperienceActivity<AddExperienceViewModel>(), ExperienceSelectionListener {

    /**
     * The binding is built on first use without locking, which holds only while it is touched from
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AddExperienceBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): AddExperienceViewModel =
        ViewModelProvider(this).get(AddExperienceViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        // Runs after setupViews, so restored values reaching the sliders also fire their change
        // listeners.
        viewModel.restoreState()
    }

    private fun setupViews() = with(binding) {
        backButton.setOnClickListener { onBackPressed() }
        experienceTypeEt.setOnClickListener { showTypeSelection() }
        selectorIcon.setOnClickListener { showTypeSelection() }
        // The listener also fires on programmatic changes, so an observed or restored year count
        // re-runs onYearsExperienceChanged and updateYearsText.
        experienceSlider.addOnChangeListener { _, value, _ ->
            viewModel.onYearsExperienceChanged(value)
            viewModel.updateYearsText(value)
        }
        childExperienceSlider.addOnChangeListener { _, value, _ ->
            viewModel.setChildYears(value)
            viewModel.updateChildcareText(value)
        }
        // A null Editable is stored as an empty string.
        descriptionEt.doAfterTextChanged { viewModel.setDescription(it?.toString().orEmpty()) }
        confirmButton.setOnClickListener { confirm() }
        cancelDeleteButton.setOnClickListener { cancelOrDelete() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.experienceType.observe(this) { showType(it) }
        viewModel.years.observe(this) { binding.experienceSlider.value = it }
        viewModel.childYears.observe(this) { binding.childExperienceSlider.value = it }
        // setText here fires doAfterTextChanged, which writes the same text back through
        // setDescription.
        viewModel.description.observe(this) { binding.descriptionEt.setText(it) }
        viewModel.yearsText.observe(this) { binding.experienceSelection.text = it }
        viewModel.childcareText.observe(this) { binding.childExperienceSelection.text = it }
        // One flag toggles all five childcare views together, so they are always shown or hidden
        // as a group.
        viewModel.childcareVisible.observe(this) { visible ->
            with(binding) {
                childExperienceHeader.showIf(visible)
                childExperienceSlider.showIf(visible)
                childExperienceSelection.showIf(visible)
                childExperienceLabelStart.showIf(visible)
                childExperienceLabelEnd.showIf(visible)
            }
        }
    }

    override fun onExperienceSelected(experience: ExperienceType) {
        viewModel.setExperienceType(experience)
        showType(experience)
        // Re-applies the years so the childcare part follows the new type.
        viewModel.onYearsExperienceChanged(binding.experienceSlider.value)
    }

    private fun showType(type: ExperienceType) {
        binding.experienceTypeEt.setText(type.localizeExperienceType(this))
        // Confirm becomes enabled as soon as any type is shown, whether restored or newly picked.
        binding.confirmButton.isEnabled = true
    }

    private fun showTypeSelection() {
        ExperienceDialogSheetFragment().setListener(this)
            .show(supportFragmentManager, ExperienceDialogSheetFragment::class.java.simpleName)
    }

    private fun confirm() {
        // Nothing is returned until a type is chosen.
        val type = viewModel.experienceTypeValue ?: return
        val item = AddedExperienceItem(
            type,
            binding.experienceSlider.value.toInt(),
            binding.childExperienceSlider.value.toInt(),
            binding.descriptionEt.text?.toString(),
            viewModel.uniqueId ?: java.util.UUID.randomUUID().toString()
        )
        viewModel.saveExperience(item)
        // The result is built from the same item passed to saveExperience.
        finishWith(item, delete = false)
    }

    /**
     * While editing this deletes the entry passed in; while adding it only closes the form.
     */
    private fun cancelOrDelete() {
        val item = viewModel.addedItem
        // Both conditions are needed: editing alone without a stored item just closes the form.
        if (viewModel.isEditing() && item != null) {
            finishWith(item, delete = true)
        } else {
            finish()
        }
    }

    private fun finishWith(item: AddedExperienceItem, delete: Boolean) {
        val data = Intent()
            .putExtra(EXTRA_ITEM, GsonConfig.gson.toJson(item))
            .putExtra("delete_item", delete)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        private const val EXTRA_ITEM = "experience_item"

        /**
         * Without an item, no "editing" flag is set, so the form opens for adding.
         */
        fun createIntent(context: Context, item: AddedExperienceItem? = null): Intent =
            Intent(context, AddExperienceActivity::class.java).apply {
                // Read back through the view model's SavedStateHandle.
                if (item != null) {
                    putExtra(EXTRA_ITEM, GsonConfig.gson.toJson(item))
                    putExtra("editing", true)
                }
            }
    }
}
