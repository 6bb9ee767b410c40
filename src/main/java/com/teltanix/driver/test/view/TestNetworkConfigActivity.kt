/*
 * Edits the static settings of MockNetworkInterceptor. loadSettings copies the current values into
 * the form, and the apply button runs saveSettings, which writes validated values back through
 * applySettings. After a successful apply, the V1 and V2 rest service instances are cleared and
 * fetched again, so new instances are created after the interceptor values change; then the
 * activity closes.
 */
package com.teltanix.driver.test.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.CompoundButton
import com.teltanix.driver.R
import app.binding.TestNetworkConfigBinding
import dialog.GenericDialog
import app.extensions2.showShortToast
import app.rest.MockNetworkInterceptor
import app.rest.V1RestService
import app.rest.V2RestService
import us.cylevik.common.activity.BaseHsdActivity

/**
 * Activity to configure network mocking and randomness
 */
@SuppressLint("Registered")
class TestNetworkConfigActivity : BaseHsdActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TestNetworkConfigBinding.inflate(layoutInflater) }

    private fun saveSettings() {
        if (!applySettings()) {
            return
        }

        V1RestService.clearInstance()
        V2RestService.clearInstance()
        V1RestService.getInstance()
        V2RestService.getInstance()
        this.showShortToast(R.string.done)
        this.finish()
    }

    private fun loadSettings() {
        // The delay is kept in milliseconds but shown in whole seconds, so integer division turns
        // 2500 into "2".
        binding.networkDelaySecondsField.setText(((MockNetworkInterceptor.delay / 1000).toString()))
        binding.networkDelayVarianceField.setText(MockNetworkInterceptor.variance.toString())
        binding.networkFailurePercentageField.setText(MockNetworkInterceptor.errorPercent.toString())
        val switchChecked = MockNetworkInterceptor.mockEnabled
        binding.networkConfigSwitch.isChecked = switchChecked
        updateSwitchLabel(binding.networkConfigSwitch, switchChecked)
    }

    private fun applySettings(): Boolean {
        // The switch state is written before the fields are checked, so it takes effect even when
        // the other values are rejected.
        MockNetworkInterceptor.mockEnabled = binding.networkConfigSwitch.isChecked
        // Parsed as a decimal and truncated, so "1.5" becomes 1 second, which is stored below as
        // 1000 ms.
        val delaySeconds = binding.networkDelaySecondsField.text.toString().toDoubleOrNull()?.toInt()
        val varianceMillis = binding.networkDelayVarianceField.text.toString().toIntOrNull()
        val errorPct = binding.networkFailurePercentageField.text.toString().toIntOrNull()

        // All three fields must parse. If any is empty or not a number, none of the three values
        // changes and the dialog is shown instead.
        if (delaySeconds != null && varianceMillis != null && errorPct != null) {
            MockNetworkInterceptor.delay = delaySeconds * 1000
            MockNetworkInterceptor.variance = varianceMillis
            MockNetworkInterceptor.errorPercent = errorPct
            return true
        }

        GenericDialog(this)
            .setDefaultOkButton()
            .setTitleAndBody("Invalid data", "ಠ_ಠ")
            .show()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadSettings()

        binding.applyButton.setOnClickListener {
            saveSettings()
        }

        binding.networkConfigSwitch.setOnCheckedChangeListener { switchView, isChecked ->
            updateSwitchLabel(switchView, isChecked)
        }
    }

    private fun updateSwitchLabel(switchView: CompoundButton, isChecked: Boolean) {
        binding.networkConfigState.text = if (isChecked) "On" else "Off"
    }
}
