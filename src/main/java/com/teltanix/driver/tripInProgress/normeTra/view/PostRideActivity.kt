/*
 * Shows the post-ride rating screen for one trip and sends the driver's rating, tags and written
 * feedback to PostRideViewModel. The trip arrives as JSON under "extraTrip" and is read back in
 * setupViews; without it the screen closes. The three rating icons, the tag view and the submit
 * button forward user actions to the view model. The observers in observeViewModel write its
 * LiveData back into the bound views. A help menu item opens the help center.
 */
package com.teltanix.driver.tripInProgress.normeTra.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.binding.PostRideBinding
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.home.helpCenter.HelpCenterActivity
import com.teltanix.driver.util.GsonConfig
import app.events2.EventListener
import app.extensions2.logScreenView
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showShortToast
import extensions.textString
import postride.PostRideContent
import app.extensions2.toJsonString
import us.cylevik.client.data.DriverTripRating
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonHelper
import app.normeTra.viewmodel.PostRideViewModel

class PostRideActivity : CommonMvvmActivity<PostRideViewModel>(), EventListener {

    companion object Launcher {
        fun createIntent(
            context: Context,
            trip: Trip,
        ): Intent =
            Intent(context, PostRideActivity::class.java).apply {
                // Writes with toJsonString, while startForResult writes with
                // GsonHelper.putJsonExtra; both use the key that setupViews reads with
                // GsonHelper.fromIntent.
                putExtra("extraTrip", trip.toJsonString())
            }

        fun startForResult(
            trip: Trip?,
            activity: Activity?,
            requestCode: Int = 0,
        ) {
            // Does nothing when either argument is null, so callers get no result and no error.
            if (trip == null || activity == null) return

            Intent(activity, PostRideActivity::class.java).apply {
                GsonHelper.putJsonExtra(this, "extraTrip", trip)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

    /**
     * Inflated on first access, which happens in onCreate's setContentView; NONE skips locking
     * because only the main thread touches views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PostRideBinding.inflate(layoutInflater)
    }

    /**
     * The order here gives the indexes that highlightRating uses: 0 negative, 1 neutral, 2
     * positive.
     */
    private val ratingIcons by lazy {
        arrayOf(
            binding.ratingNegative,
            binding.ratingNeutral,
            binding.ratingPositive,
        )
    }

    /**
     * The listeners are attached before the trip check, but finish() closes the screen right after
     * the toast when the trip is missing.
     */
    private fun setupViews() {
        binding.tagView.listener = this
        binding.ratingNegative.setOnClickListener { rateBad() }
        binding.ratingNeutral.setOnClickListener { rateNeutral() }
        binding.ratingPositive.setOnClickListener { rateGood() }
        binding.submitButton.setOnClickListener { submitFeedback() }
        viewModel.trip = GsonHelper.fromIntent(intent, "extraTrip", Trip::class.java)
        if (viewModel.trip == null) {
            showShortToast(R.string.invalid_data)
            finish()
        }
    }

    /**
     * Picking any rating enables submit. The chosen icon gets full opacity and the other two 0.5;
     * for example, highlightRating(2) leaves only ratingPositive opaque.
     */
    private fun highlightRating(selected: Int) {
        binding.submitButton.isEnabled = true
        ratingIcons.forEachIndexed { index, view ->
            view.alpha = if (index == selected) 1f else 0.5f
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.headerLive.observe(this) { binding.submitButton.text = it }
        viewModel.ratingTitleLive.observe(this) { binding.ratingType.text = it }
        viewModel.ratingSubtitleLive.observe(this) { binding.ratingInfoText.text = it }
        // The tag view and feedback box stay hidden until the view model first posts tags.
        viewModel.tagsLive.observe(this) {
            binding.tagView.setTags(it)
            binding.tagView.show()
            binding.feedbackInput.show()
        }
        viewModel.contentLive.observe(this) { renderUiState(it) }
        viewModel.busy2.observe(this) {
            binding.progressBar.showIf(it)
        }
    }

    private fun renderUiState(state: PostRideContent) {
        binding.header.text = state.headerText
        // The info text is shown only when the state carries one; a null value leaves the view
        // untouched.
        state.infoText?.let {
            binding.infoText.text = it
            binding.infoText.show()
        }
        binding.earningsView.setData(state.earnings)
    }

    /**
     * Called by the tag view, whose listener this activity is. The toggle goes straight to the view
     * model.
     */
    override fun onEvent(
        tag: String,
        index: Int,
        tagWasSelected: Boolean,
    ) {
        viewModel.toggleTag(tag, index, tagWasSelected)
    }

    /**
     * Highlights the icon before telling the view model, so the button state changes even if the
     * view model does nothing with the rating.
     */
    private fun rateBad() {
        highlightRating(0)
        viewModel.onRatingSelected(DriverTripRating.BAD)
    }

    private fun rateNeutral() {
        highlightRating(1)
        viewModel.onRatingSelected(DriverTripRating.NEUTRAL)
    }

    private fun rateGood() {
        highlightRating(2)
        viewModel.onRatingSelected(DriverTripRating.GOOD)
    }

    private fun submitFeedback() {
        // Sends the current text of the feedback box; the selected rating and tags are already
        // held by the view model.
        viewModel.submit(binding.feedbackInput.textString())
    }

    override fun createViewModel(): PostRideViewModel =
        ViewModelProvider(this).get(PostRideViewModel::class.java)

    /**
     * The content view must be set before setupViews so that the toolbar and click targets exist;
     * the toolbar title is cleared so that only the layout's own header shows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.postRideToolbar)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("TripFlowRating")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the help item is handled here; every other item, including the up arrow, goes to the
     * base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.help_menu_item) {
            startActivity(Intent(applicationContext, HelpCenterActivity::class.java))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
