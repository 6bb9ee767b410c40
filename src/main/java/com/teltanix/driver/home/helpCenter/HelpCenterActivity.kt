/*
 * Shows the help center screen. The activity inflates its view binding and installs the binding's
 * toolbar as the action bar, with no title and an up arrow. It supplies an ErrorHandlingViewModel
 * to its Hilt base class, and callers start it through createIntent.
 */
package com.teltanix.driver.home.helpCenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HelpCenterActivityBinding
import app.viewmodel.ErrorHandlingViewModel

@AndroidEntryPoint
class HelpCenterActivity : Hilt_HelpCenterActivity<ErrorHandlingViewModel>() {

    override fun createViewModel(): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    /**
     * Inflated on first access in onCreate; NONE skips synchronization, so it must only be read
     * from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { HelpCenterActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, HelpCenterActivity::class.java)
    }
}
