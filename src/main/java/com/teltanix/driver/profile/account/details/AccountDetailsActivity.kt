/*
 * Shows the driver's account details as a list of rows with a circular profile image, and lets the
 * driver open the email update screen or the help center. Layout and listeners are set up in
 * onCreate, and observeViewModel connects the view model's details and busy flag and the adapter's
 * row clicks to the views. Each resume asks the view model to refresh. A confirmed email change
 * makes the view model reload from the cached driver.
 */
package com.teltanix.driver.profile.account.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.teltanix.driver.R
import com.teltanix.driver.home.helpCenter.HelpCenterActivity
import com.teltanix.driver.profile.account.details.adapter.ProfileDetailRow
import com.teltanix.driver.profile.account.details.model.AccountDetails
import com.teltanix.driver.profile.account.email.UpdateEmailActivity
import extensions.driverApp
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AccountDetailsBinding
import profile.detail.ProfileDetailAdapter
import app.profile.mapping.ProfileAccountModel
import androidx.core.content.ContextCompat
import app.extensions2.colorSubstring
import app.extensions2.showIf as setVisible
import app.extensions2.setupToolbar

@AndroidEntryPoint
internal class AccountDetailsActivity : Hilt_AccountDetailsActivity<AccountDetailsViewModel>() {
    /**
     * The launcher is registered as a field so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val updateEmailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleUpdateEmailResult(it) }

    /**
     * The binding is inflated on first use in onCreate and is then only read from the lifecycle
     * and listener callbacks shown here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AccountDetailsBinding.inflate(layoutInflater)
    }
    private val adapter = ProfileDetailAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        viewModel.analytics.trackPressed()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces every row in the adapter and reloads the image, so a refresh or
        // cache reload redraws the whole screen.
        viewModel.detailsLiveData.observe(this) { loadProfileImage(it) }
        viewModel.busy2.observe(this) { binding.progressIndicator.setVisible(it) }
        adapter.clickLive.observe(this) { handleRowAction(it.item) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshIfStale()
    }

    override fun createViewModel(): AccountDetailsViewModel =
        ViewModelProvider(this).get(AccountDetailsViewModel::class.java)

    private fun loadProfileImage(profileItem: ProfileAccountModel) = binding.run {
        // The adapter gets a new mutable copy of the rows, not the model's own list.
        adapter.setItems(profileItem.adapterItems.toMutableList())
        Glide.with(driverApp).load(profileItem.imageUrl).circleCrop().into(profileImage)
    }

    private fun setupViews() = binding.run {
        setupToolbar(toolbar)
        profileItemList.adapter = adapter
        contactSupportButton.setOnClickListener { openHelpCenter() }
        // Tints the part of the button text that matches the contact support string with the theme
        // color.
        contactSupportButton.colorSubstring(
            ContextCompat.getColor(this@AccountDetailsActivity, R.color.theme),
            getString(R.string.contact_support_cap),
        )
    }

    private fun openHelpCenter() {
        startActivity(HelpCenterActivity.createIntent(driverApp))
        // Records the help center tap with "accountSettings" as its location.
        viewModel.analytics.trackLocationSelected("accountSettings")
    }

    private fun handleRowAction(item: ProfileDetailRow) {
        // Taps on rows that aren't clickable are ignored, and a clickable row of any type other
        // than EMAIL also does nothing.
        if (!item.isClickable) {
            return
        }
        if (item.type == ProfileDetailRow.FieldType.EMAIL) {
            updateEmailLauncher.launch(UpdateEmailActivity.createIntent(driverApp))
        }
    }

    private fun handleUpdateEmailResult(activityResult: ActivityResult) {
        // A cancelled screen, or an OK result that doesn't report an updated email, leaves the
        // shown details unchanged.
        if (activityResult.resultCode == RESULT_OK && UpdateEmailActivity.wasEmailUpdated(activityResult.data)) {
            viewModel.reloadFromCache()
        }
    }

    companion object {
        /**
         * When details is null, no extra is added, and the view model then starts from the cached
         * driver and refreshes from the repository.
         */
        fun createIntent(context: Context, details: AccountDetails?): Intent {
            return Intent(context, AccountDetailsActivity::class.java).apply {
                details?.let { detailsNonNull ->
                    putExtra("account_details", detailsNonNull)
                }
            }
        }
    }
}
