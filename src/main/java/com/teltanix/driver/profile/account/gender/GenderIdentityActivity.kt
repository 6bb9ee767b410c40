/*
 * Lets the user pick one of three genders with radio buttons and then save or discard the choice.
 * Each checked button is passed to GenderIdentityViewModel. The view model compares it with the
 * saved gender, which decides whether the save button is enabled and whether leaving needs
 * confirmation. LiveData from the view model drives the radio selection, the loading state and the
 * confirm dialog. The dialog's answer comes back through a fragment result listener registered in
 * setupViews.
 */
package com.teltanix.driver.profile.account.gender

import android.os.Bundle
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.home.helpCenter.HelpCenterActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.GenderIdentityActivityBinding
import app.extensions2.colorSubstring
import app.extensions2.lazyColor
import app.extensions2.setupToolbar
import app.extensions2.showIf
import us.cylevik.client.data.UserGender
import us.cylevik.common.dialog.confirm.ConfirmActionDialogFragment

@AndroidEntryPoint
class GenderIdentityActivity : Hilt_GenderIdentityActivity<GenderIdentityViewModel>() {

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE means no
     * synchronization, so it must only be read on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { GenderIdentityActivityBinding.inflate(layoutInflater) }
    private val themeColor by lazyColor(R.color.theme)

    override fun createViewModel(): GenderIdentityViewModel =
        ViewModelProvider(this).get(GenderIdentityViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.genderToolbar)
        setupViews()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.confirmDialogLiveData.observe(this) { model ->
            ConfirmActionDialogFragment.newInstance(model)
                .show(supportFragmentManager, "ConfirmActionDialogFragment")
        }

        viewModel.gender.observe(this) { gender -> showGender(gender) }
        viewModel.busy2.observe(this) { busy -> setLoading(busy) }
    }

    override fun onBackPressed() {
        // Back does nothing while busy. With pending changes, confirmDiscardIfNeeded posts the
        // confirm dialog and returns true, so the screen stays open until the dialog answers.
        if (!viewModel.isBusy() && !viewModel.confirmDiscardIfNeeded()) super.onBackPressed()
    }

    private fun setupViews() {
        with(binding) {
            // Only the contact-support part of the joined text is drawn in the theme color.
            contactSupportButton.text = "${getString(R.string.need_help)}  ${getString(R.string.contact_support_cap)}"
                .colorSubstring(themeColor, getString(R.string.contact_support_cap))
            contactSupportButton.setOnClickListener { startActivity(HelpCenterActivity.createIntent(this@GenderIdentityActivity)) }
            genderGroup.setOnCheckedChangeListener(::onGenderChecked)
        }
        registerSaveDialogListener()
    }

    private fun onGenderChecked(group: RadioGroup, checkedId: Int) {
        // An id other than the three buttons, such as the -1 a cleared group reports, leaves the
        // selection unchanged but still refreshes the save button.
        when (checkedId) {
            R.id.radioButtonMale -> viewModel.setSelectedGender(UserGender.MALE)
            R.id.radioButtonFemale -> viewModel.setSelectedGender(UserGender.FEMALE)
            R.id.radioButtonNonBinary -> viewModel.setSelectedGender(UserGender.NON_BINARY)
        }
        updateSaveButton()
    }

    private fun updateSaveButton() {
        binding.saveButton.isEnabled = viewModel.isDirty()
    }

    private fun saveChanges() {
        if (viewModel.isBusy()) return
    }

    private fun onSaveConfirmed() {}

    private fun registerSaveDialogListener() {
        supportFragmentManager.setFragmentResultListener(
            "SaveChangesDialogFragment_request",
            this,
            ::onSaveDialogResult,
        )
    }

    private fun onSaveDialogResult(requestKey: String, result: Bundle) {
        // A result without an action string is ignored; the negative answer closes the screen
        // without saving.
        when (result.getString("action") ?: return) {
            "action_positive" -> onSaveConfirmed()
            "action_negative" -> finish()
        }
    }

    private fun showGender(gender: UserGender) {
        with(binding) {
            // If the group's change listener is already set, checking a button here also fires it,
            // so the shown gender becomes the selected one; for the saved gender, isDirty then
            // stays false.
            when (gender) {
                UserGender.MALE -> radioButtonMale.isChecked = true
                UserGender.FEMALE -> radioButtonFemale.isChecked = true
                UserGender.NON_BINARY -> radioButtonNonBinary.isChecked = true
                else -> {}
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        with(binding) {
            progressIndicator.showIf(loading)
            // Example: with loading false and a selection that differs from the saved gender, save
            // is enabled; while loading it is always disabled.
            saveButton.isEnabled = !loading && viewModel.isDirty()
            backButton.isEnabled = !loading
            radioButtonMale.isEnabled = !loading
            radioButtonFemale.isEnabled = !loading
            radioButtonNonBinary.isEnabled = !loading
        }
    }

    companion object
}
