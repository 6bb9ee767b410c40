/*
 * Screen listing the driver's qualifications. It creates its view model, asks it to load on start,
 * and renders each posted state as one of four exclusive displays: the shimmer placeholder, an
 * empty message without retry, an error message with retry, or the filled list. Retrying from the
 * error view asks the view model to fetch again. createIntent serialises any supplied list to JSON
 * for the view model to read back.
 */
package com.teltanix.driver.profile.qualifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.QualificationsActivityBinding
import app.retry.RetryListener
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show
import app.qualification.state.QualificationState
import app.qualifications.adapter.QualificationAdapter
import com.teltanix.driver.R
import com.teltanix.driver.profile.qualifications.model.QualItem
import com.teltanix.driver.util.GsonConfig
import extensions.setShimmerLoading

class QualificationsActivity : Hilt_QualificationsActivity<QualificationsViewModel>(), RetryListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { QualificationsActivityBinding.inflate(layoutInflater) }
    override fun createViewModel(): QualificationsViewModel = ViewModelProvider(this)[QualificationsViewModel::class.java]
    private val adapter = QualificationAdapter()

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.state.observe(this) { renderState(it!!) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        viewModel.loadQualifications()
        // Records the analytics event each time the activity is created, including after
        // recreation.
        viewModel.analytics.trackPressedAlternate()
    }

    override fun onRetry() {
        // Always refetches, even when qualifications came with the intent.
        viewModel.refreshQualifications()
    }

    private fun setupViews() {
        setupToolbar(binding.qualsToolbar)
        with(binding) {
            qualsList.adapter = adapter
            // Refresh requests from this view are handled by onRetry.
            errorEmptyView.setListener(this@QualificationsActivity)
        }
    }

    private fun renderState(state: QualificationState) {
        // Idle is posted while a fetch runs and shows the shimmer; Loading is posted when the
        // fetch yields no qualifications and shows the empty message.
        when (state) {
            is QualificationState.Idle -> showLoading()
            is QualificationState.Loading -> showEmptyState()
            is QualificationState.Loaded -> showQualifications(state.items)
            is QualificationState.Error -> showError(state.message)
        }
    }

    private fun showEmptyState() = with(binding) {
        shimmerContainer.setShimmerLoading(false)
        qualsList.hide()
        // The empty message has no retry button, unlike the error state.
        errorEmptyView.setTextWithoutRetryButton(getString(R.string.empty_qualifications))
        errorEmptyView.show()
    }

    private fun showError(message: String) = with(binding) {
        shimmerContainer.setShimmerLoading(false)
        qualsList.hide()
        errorEmptyView.setText(message)
        errorEmptyView.show()
    }

    private fun showLoading() = with(binding) {
        qualsList.hide()
        errorEmptyView.hide()
        shimmerContainer.setShimmerLoading(true)
    }

    private fun showQualifications(list: List<QualItem>) = with(binding) {
        shimmerContainer.setShimmerLoading(false)
        errorEmptyView.hide()
        qualsList.show()
        // The adapter gets a mutable copy, so changes made inside it do not touch the state's
        // list.
        adapter.setItems(list.toMutableList())
    }

    companion object {
        // Qualifications passed here are handed to the view model as JSON through the intent extras.
        fun createIntent(context: Context, quals: List<QualItem>?): Intent {
            val intent = Intent(context, QualificationsActivity::class.java)
            if (quals != null) {
                val json = GsonConfig.gson.toJson(quals)
                // This key must equal QualificationsViewModel.KEY_QUALIFICATIONS; with a null list
                // no extra is added, and the view model fetches instead.
                intent.putExtra("driver_qualifications", json)
            }
            return intent
        }
    }
}
