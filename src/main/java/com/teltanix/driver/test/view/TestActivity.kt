/*
 * Debug screen that loads the current environment name and three flags from static holders into
 * its views when it is created. Each switch change is written straight back to the holder it was
 * loaded from. Two buttons either store a test app-update record that requires an update or clear
 * it, and then close this screen. The other buttons open further test screens by class-name
 * string. In setupViews the checked states are set before any listener is attached, so loading the
 * initial values writes nothing back.
 */
package com.teltanix.driver.test.view

import android.os.Bundle
import app.binding.ActivityTestBinding
import app.extensions2.startActivityByName
import app.resources.SettingsManager
import app.trip.state.TripStateManager
import extensions.driverApp
import mySeries.viewModel.MyRideSeriesNewViewModel
import us.cylevik.client.data.AppUpdateDetails
import us.cylevik.client.util.EnvManager
import us.cylevik.common.activity.BaseHsdActivity

class TestActivity : BaseHsdActivity() {
    
    /**
     * The binding is inflated on first access with no locking, which suits use from the main
     * thread only; the first access is setContentView in onCreate.
     */
    private val binding: ActivityTestBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTestBinding.inflate(layoutInflater)
    }

    private fun clearAppUpdate() {

        SettingsManager.getInstance().appUpdateDetails = null
        // After the write, the screen closes and the user returns to the previous screen.
        finish()
    }
    
    private fun forceAppUpdate() {

        val testUpdate = AppUpdateDetails()

        testUpdate.appUrl = "https://app.example/u/f320d6"
        testUpdate.requiresUpdate = true

        SettingsManager.getInstance().appUpdateDetails = testUpdate
        finish()
    }
    
    private fun openNetworkConfig() {
        // The target is named by a string, so a renamed or removed class is not caught at compile
        // time.
        startActivityByName("com.teltanix.driver.test.view.TestNetworkConfigActivity")
    }
    
    private fun openBranchLinks() {
        startActivityByName("com.teltanix.driver.test.branchLinks.TestBranchLinksActivity")
    }

    private fun openDeeplinks() {
        startActivityByName("com.teltanix.driver.test.view.TestDeeplinksActivity")
    }

    private fun openTermsOfUse() {
        startActivityByName("com.teltanix.driver.test.view.TestTermsOfUseActivity")
    }

    private fun saveFirstToggle() {
        TripStateManager.setEnabled(binding.geofencingToggle.isChecked)
    }

    private fun saveSecondToggle() {
        MyRideSeriesNewViewModel.styledClaimRateEnabled = binding.seriesStatsToggle.isChecked
    }

    fun setupViews() {

        val env = EnvManager.getCurrentConfig
        val envName = EnvManager.run { env.environmentName(driverApp) }

        binding.networkConfig.text = "Network config: $envName"
        binding.geofencingToggle.isChecked = TripStateManager.isEnabled()
        binding.simulatorNavToggle.isChecked = TripStateManager.isTrackingPaused()
        binding.seriesStatsToggle.isChecked = MyRideSeriesNewViewModel.styledClaimRateEnabled

        binding.enableForceUpdateButton.setOnClickListener { forceAppUpdate() }
        binding.disableForceUpdateButton.setOnClickListener { clearAppUpdate() }
        binding.testDeeplinks.setOnClickListener { openDeeplinks() }
        binding.testBranchDeeplinks.setOnClickListener { openBranchLinks() }
        binding.testNetworkConfig.setOnClickListener { openNetworkConfig() }
        binding.testTou.setOnClickListener { openTermsOfUse() }

        binding.geofencingToggle.setOnCheckedChangeListener { _, _ -> saveFirstToggle() }
        binding.seriesStatsToggle.setOnCheckedChangeListener { _, _ -> saveSecondToggle() }
        
        // Unlike the other two switches, this one writes inline: checked means tracking is paused.
        binding.simulatorNavToggle.setOnCheckedChangeListener { _, _ ->

            TripStateManager.setTrackingPaused(binding.simulatorNavToggle.isChecked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupViews()
    }

}
