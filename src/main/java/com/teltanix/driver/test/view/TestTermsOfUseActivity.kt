/*
 * Debug screen whose two buttons rewrite the locally stored terms-of-use record and then restart
 * at MainActivity. Accept reloads the stored terms, clears the acceptance time, backdates
 * publication by one day, sets a fixed version and saves the result. Decline saves null in place
 * of the stored terms.
 */
package com.teltanix.driver.test.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import app.binding.TouTestBinding
import us.cylevik.client.response.TermsResponse
import us.cylevik.common.activity.BaseHsdActivity
import app.resources.LocalStore
import com.teltanix.driver.entryPoint.main.view.MainActivity
import org.joda.time.DateTime
import kotlin.LazyThreadSafetyMode

@SuppressLint("Registered")
class TestTermsOfUseActivity : BaseHsdActivity() {
	private val binding: TouTestBinding by lazy(LazyThreadSafetyMode.NONE) {
		TouTestBinding.inflate(layoutInflater)
	}

	private fun acceptTerms() {
		// If nothing is stored, terms stays null, every assignment is skipped, and null is saved,
		// the same as declineTerms.
		val terms: TermsResponse? = LocalStore.loadTermsOfUse(this)
		terms?.acceptedAt = null
		terms?.publishedAt = DateTime().minusDays(1)
		terms?.version = "4.444"
		LocalStore.saveTermsOfUse(terms, this)
		openMain()
	}

	private fun declineTerms() {
		LocalStore.saveTermsOfUse(null, this)
		openMain()
	}

	private fun openMain() {
		val mainIntent = Intent(this, MainActivity::class.java)
		// NEW_TASK with CLEAR_TASK drops this screen and everything under it, so Back cannot
		// return here.
		mainIntent.setFlags(
			Intent.FLAG_ACTIVITY_NEW_TASK or
					Intent.FLAG_ACTIVITY_CLEAR_TASK
		)
		startActivity(mainIntent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		binding.run {
			enableTouButton.setOnClickListener { acceptTerms() }
			resetTouButton.setOnClickListener { declineTerms() }
		}
	}
}
