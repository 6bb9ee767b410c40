/*
 * Shows the driver's profile summary with a menu of sections and opens the activity for the chosen
 * section. A section is reached by tapping a menu item or, on first creation, from the
 * deeplink_path extra set by newIntent; both paths meet in navigateTo. The view model's state
 * fills the header and the menu. navigateTo passes the view model's summary data, document
 * sections or qualification items to the activity it opens.
 */
package com.teltanix.driver.profile.container

import app.analytics2.RideAnalytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.teltanix.driver.profile.account.details.AccountDetailsActivity
import com.teltanix.driver.profile.documents.DocumentsActivity
import com.teltanix.driver.profile.qualifications.QualificationsActivity
import com.teltanix.driver.profile.settings.SettingsActivity
import com.teltanix.driver.profile.vehicles.VehiclesActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityDriverProfileBinding
import extensions.getDriverApp
import app.profile.mapping.toAccountDetails
import app.profile.menu.ProfileMenuAdapter
import app.profile.menu.ProfileMenuSection
import profile.ProfileMenu
import app.extensions2.setupToolbar
import app.extensions2.showIf

@AndroidEntryPoint
class DriverProfileActivity : Hilt_DriverProfileActivity<DriverProfileViewModel>() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDriverProfileBinding.inflate(layoutInflater) }
    private val menuAdapter = ProfileMenuAdapter()

    companion object {
        @JvmStatic
        fun newIntent(context: Context, deeplinkPath: String?): Intent =
            Intent(context, DriverProfileActivity::class.java).apply {
                // The extra is only added when a path is given, so handleDeepLink returns early
                // for intents built with null.
                deeplinkPath?.let { putExtra("deeplink_path", it) }
            }
    }

    override fun createViewModel(): DriverProfileViewModel =
        ViewModelProvider(this).get(DriverProfileViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.profileToolbar)
        binding.profileMenuList.adapter = menuAdapter

        // The deep link is resolved in onCreate, so the chosen section opens on top of this
        // screen. It is only resolved on the first creation, not when the activity is recreated.
        if (savedInstanceState == null) {
            handleDeepLink()
        }

        // This sits outside the savedInstanceState check, so the screen view is tracked on every
        // creation, including recreation.
        RideAnalytics.trackProfileScreenViewed(getDriverApp())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item is tracked as a close; the return value still comes from
        // super.
        if (item.itemId == android.R.id.home) {
            viewModel.analytics.trackClosed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.state.observe(this) { profile -> bindSummary(profile) }
        viewModel.busy2.observe(this) { busy -> binding.progressIndicator.showIf(busy) }

        menuAdapter.clickLive.observe(this) { item ->
            val section = item.item.type
            // Each click carries a menu item whose item.type is the section to open.
            navigateTo(section)
        }
    }

    private fun handleDeepLink() {
        val path = intent.getStringExtra("deeplink_path") ?: return
        // Example: "vehicles" maps to VEHICLE and opens VehiclesActivity; an unknown path maps to
        // null and nothing opens.
        val section = when (path) {
            "account_details" -> ProfileMenuSection.ACCOUNT_DETAILS
            "vehicles" -> ProfileMenuSection.VEHICLE
            "documents" -> ProfileMenuSection.DOCUMENTS
            "qualifications" -> ProfileMenuSection.QUALIFICATIONS
            "settings" -> ProfileMenuSection.SETTINGS
            else -> null
        }
        section?.let { navigateTo(it) }
    }

    private fun navigateTo(section: ProfileMenuSection) {
        when (section) {
            ProfileMenuSection.ACCOUNT_DETAILS -> {
                // This is null when summaryResponse or its driver is null, and the intent is then
                // built with that null.
                val accountDetails = viewModel.summaryResponse?.driver
                    ?.toAccountDetails()
                startActivity(AccountDetailsActivity.createIntent(getDriverApp(), accountDetails))
            }
            ProfileMenuSection.VEHICLE -> {
                startActivity(
                    VehiclesActivity.newIntent(
                        getDriverApp(),
                        viewModel.summaryResponse?.vehicles,
                    ),
                )
            }
            ProfileMenuSection.DOCUMENTS -> {
                startActivity(
                    DocumentsActivity.createIntent(
                        getDriverApp(),
                        viewModel.documentSections,
                    ),
                )
            }
            ProfileMenuSection.QUALIFICATIONS -> {
                startActivity(
                    QualificationsActivity.createIntent(
                        getDriverApp(),
                        viewModel.qualItems,
                    ),
                )
            }
            ProfileMenuSection.SETTINGS -> {
                // Settings gets no profile data, only a plain intent on the application context.
                startActivity(Intent(applicationContext, SettingsActivity::class.java))
            }
            else -> {}
        }
    }

    private fun bindSummary(summary: ProfileMenu) {
        with(binding) {
            // With no URL, Glide is not called and the image view keeps whatever it showed before.
            summary.profileUrl?.let { location ->
                Glide.with(getDriverApp())
                    .load(location)
                    .circleCrop()
                    .into(profileImage)
            }
            profileName.text = summary.fullName
            // The view is hidden for null or blank text; the empty-string fallback only keeps the
            // text non-null.
            activationDate.showIf(!summary.activationDescription.isNullOrBlank())
            activationDate.text = summary.activationDescription ?: ""

            // The adapter receives a new mutable copy, not the summary's own list.
            menuAdapter.setItems(summary.menuItems.toMutableList())
        }
    }
}
