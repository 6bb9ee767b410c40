/*
 * Lets the user switch the server environment. On creation, the radio button matching
 * EnvConfigManager's current Env is checked. Apply maps the checked button back to an Env, stores
 * it with setCurrentConfig, clears and resets UserCache and SessionCache, shows a done toast and
 * finishes the activity.
 */
package com.teltanix.driver.test.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import ck.EnvConfigDefaults
import ck.EnvConfigManager
import com.teltanix.driver.R
import utils.ResourceUtils
import us.cylevik.common.mvvm.BaseMvvmActivity
import app.binding.ActivityEnvBinding
import zj.SessionCache
import zj.UserCache
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel

class EnvActivity : BaseMvvmActivity<BaseViewModel>() {

    /**
     * NONE skips locking; the binding is read from onCreate and a click listener, which both run
     * on the main thread.
     */
    private val binding: ActivityEnvBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEnvBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root becomes the content before the toolbar from that binding is set as
        // the action bar.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // A null title leaves the toolbar without text while the up arrow is shown.
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initEnvSelection()
    }

    private fun initEnvSelection() {
        val currentConfig = EnvConfigManager.getCurrentConfig()
        checkEnvRadio(currentConfig)

        binding.applyButton.setOnClickListener { onApplyClicked() }
    }

    private fun checkEnvRadio(config: EnvConfigManager.Env) {
        // An Env value not listed here falls to the empty else, leaving no button checked.
        when (config) {
            EnvConfigManager.Env.LOCAL -> binding.DevLocalRadioButton.isChecked = true
            EnvConfigManager.Env.STAGE -> binding.DevStagingRadioButton.isChecked = true
            EnvConfigManager.Env.PROD -> binding.DevProductionRadioButton.isChecked = true
            EnvConfigManager.Env.QA -> binding.DevQaRadioButton.isChecked = true
            else -> { }
        }
    }

    private fun onApplyClicked() {
        // RadioGroup reports -1 when nothing is checked, which envForRadioId maps to
        // EnvConfigDefaults.DEFAULT_CONFIG.
        val selectedEnvId = binding.DevServerRadioGroup.checkedRadioButtonId
        val selectedConfig = envForRadioId(selectedEnvId)
        EnvConfigManager.setCurrentConfig(this@EnvActivity, selectedConfig)

        // The caches are cleared and reset only after the new config is stored, so later reads
        // happen under the chosen environment.
        UserCache.clear()
        SessionCache.clear()
        UserCache.reset()
        SessionCache.reset()
        ResourceUtils.showToast(this@EnvActivity, R.string.done)
        finish()
    }

    /**
     * Any id other than the four buttons, including -1, returns DEFAULT_CONFIG.
     */
    private fun envForRadioId(radioId: Int): EnvConfigManager.Env {
        return when (radioId) {
            R.id.DevStagingRadioButton -> EnvConfigManager.Env.STAGE
            R.id.DevProductionRadioButton -> EnvConfigManager.Env.PROD
            R.id.DevQaRadioButton -> EnvConfigManager.Env.QA
            R.id.DevLocalRadioButton -> EnvConfigManager.Env.LOCAL
            else -> EnvConfigDefaults.DEFAULT_CONFIG
        }
    }
}
