/*
 * Drives the post-ride screen. On creation it loads feedback tags from settings and refreshes the
 * stored driver, and assigning trip publishes header and earnings content for completed or
 * canceled trips. The user then picks a rating, which swaps the offered tag texts and clears
 * earlier choices. Tags are toggled by index into the matching feedback list. Submission sends the
 * rating, text and selected tag keys to the trip repository, raising the busy flag around the call
 * and ending in either dismissal or an error dialog.
 */
package app.normeTra.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.SettingsManager
import app.rest.V1RestService
import app.analytics2.RideAnalytics
import app.extensions2.boldSubstring
import app.extensions2.firstSegment
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.util.AppPreferences
import postride.PostRideContent
import extensions.getDriverApp
import kotlinx.coroutines.launch
import models.DialogInfo
import trip.earnings.TripEarningsMapper
import trip.repository.TripRepository
import us.cylevik.client.data.DriverTripRating
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.request.DriverTripFeedback
import us.cylevik.client.response.FeedbackItem
import us.cylevik.client.response.FeedbackItems

class PostRideViewModel(application: Application) : ErrorHandlingViewModel(application) {

    /**
     * Setting a non-null trip recomputes the content at once. Setting null keeps the last
     * published content.
     */
    var trip: Trip? = null
        set(value) {
            field = value
            value?.let { updateContent(it) }
        }

    private var positiveItems: List<FeedbackItem>? = null
    private var negativeItems: List<FeedbackItem>? = null
    private var goodTexts: List<String>? = null
    private var badTexts: List<String>? = null
    /**
     * Null until onRatingSelected runs, and while it is null toggleTag and submit do nothing.
     */
    private var rating: DriverTripRating? = null
    /**
     * Holds feedback item keys, not the displayed descriptions. It is created on the first
     * toggleTag after a rating is chosen.
     */
    private var selectedTags: MutableList<String>? = null

    private val _tagsLive = MutableLiveData<List<String>>()
    private val _ratingTitleLive = MutableLiveData<String>()
    private val _ratingSubtitleLive = MutableLiveData<String>()
    private val _headerLive = MutableLiveData<String>()
    private val _contentLive = MutableLiveData<PostRideContent>()

    val tagsLive: LiveData<List<String>> get() = _tagsLive
    val ratingTitleLive: LiveData<String> get() = _ratingTitleLive
    val ratingSubtitleLive: LiveData<String> get() = _ratingSubtitleLive
    val headerLive: LiveData<String> get() = _headerLive
    val contentLive: LiveData<PostRideContent> get() = _contentLive

    init {
        val feedbackItems = SettingsManager.getInstance().getFeedbackItems()
        loadFeedbackItems(feedbackItems)
        syncUser()
    }

    /**
     * Only COMPLETE and CANCELED trips yield content. Any other state gives null, which
     * updateContent ignores.
     */
    private fun resolveContent(trip: Trip): PostRideContent? {
        return when (trip.state) {
            TripState.COMPLETE -> completedContent(trip)
            TripState.CANCELED -> canceledContent(trip)
            else -> null
        }
    }

    /**
     * Submits a rating and list of feedback item ids to the server.
     */
    private fun submitFeedback(rating: DriverTripRating, text: String?, tags: List<String>?) {
        // Without a trip or a trip id, the submission is dropped silently and busy is never
        // raised.
        val listing = trip ?: return
        val id = listing.id ?: return
        val feedback = listOf(DriverTripFeedback(rating, null, text, tags))

        // Busy is raised before the coroutine starts and cleared once the repository answers,
        // whether the call succeeds or fails.
        mutableBusy.value = true
        viewModelScope.launch {
            val response = TripRepository.updateDriverTripRating(id, feedback)
            mutableBusy.value = false
            // On success the rating is saved locally and tracked, then the screen is told to
            // dismiss. On failure a dialog shows the server message, or an empty string when there
            // is none.
            if (response.success) {
                AppPreferences.setLastTripRating(rating, getDriverApp())
                RideAnalytics.trackFeedbackSubmitted(trip, rating, tags, getDriverApp())
                mutableDismissed.value = true
            } else {
                mutableNavigation.value = DialogInfo(
                    getString(R.string.oops),
                    response.errorMessage.orEmpty()
                )
            }
        }
    }

    private fun loadFeedbackItems(items: FeedbackItems?) {
        positiveItems = items?.positive
        negativeItems = items?.negative
        // Items without a description are left out of the tag texts.
        goodTexts = positiveItems?.mapNotNull { it.description }
        badTexts = negativeItems?.mapNotNull { it.description }
    }

    fun canceledContent(trip: Trip): PostRideContent {
        val title = getString(R.string.current_ride_has_been_canceled)
        // Bolds the part of the title that firstSegment returns.
        val headerTitle = title.boldSubstring(title.firstSegment())
        val headerSubtitle = getString(R.string.ride_canceled_sub_header)
        val summary = TripEarningsMapper.buildEarningsSummary(trip, true)
        return PostRideContent(headerTitle, headerSubtitle, true, summary)
    }

    fun completedContent(trip: Trip): PostRideContent {
        // Falls back to the driver stored in preferences, which syncUser refreshes. With no driver
        // at all, the name is empty.
        val driver = trip.driver
            ?: AppPreferences.getDriver(getDriverApp())
        val firstName = driver?.firstName.orEmpty()
        val title = getDriverApp().getString(R.string.nice_job_name, firstName)
        val headerTitle = title.boldSubstring(title.firstSegment())
        val headerSubtitle = null
        val summary = TripEarningsMapper.buildEarningsSummary(trip, true)
        return PostRideContent(headerTitle, headerSubtitle, false, summary)
    }

    fun onRatingSelected(rating: DriverTripRating) {
        // Earlier selections are dropped because their keys came from the list tied to the
        // previous rating. BAD and NEUTRAL share the negative list.
        selectedTags?.clear()
        this.rating = rating
        when (rating) {
            // If the matching texts are null, tagsLive keeps its previous value.
            DriverTripRating.BAD, DriverTripRating.NEUTRAL -> badTexts?.let {
                _tagsLive.value = it
            }

            DriverTripRating.GOOD -> goodTexts?.let {
                _tagsLive.value = it
            }
        }
        _ratingTitleLive.value = ratingSubtitleFor(rating)
        _ratingSubtitleLive.value = ratingTitleFor(rating)
    }

    fun ratingTitleFor(rating: DriverTripRating): String {
        return when (rating) {
            DriverTripRating.BAD -> getString(R.string.rating_title_unhappy)
            DriverTripRating.NEUTRAL -> getString(R.string.rating_title_ok)
            DriverTripRating.GOOD -> getString(R.string.rating_title_happy)
        }
    }

    fun ratingSubtitleFor(rating: DriverTripRating): String {
        return when (rating) {
            DriverTripRating.BAD -> getString(R.string.poor_experience)
            DriverTripRating.NEUTRAL -> getString(R.string.ride_was_ok)
            DriverTripRating.GOOD -> getString(R.string.excellent_trip)
        }
    }

    fun submit(text: String?) {
        val current = rating ?: return
        // selectedTags is passed as is, so it is null when no tag was ever toggled.
        submitFeedback(current, text, selectedTags)
    }

    fun toggleTag(tag: String, index: Int, selected: Boolean) {
        val rating = rating ?: return
        if (selectedTags == null) {
            selectedTags = mutableListOf()
        }
        // The index is looked up in the feedback list that matches the current rating. An index
        // out of range or an item without a key ends the call with no change, although
        // selectedTags may already have been created.
        val key = when (rating) {
            DriverTripRating.BAD, DriverTripRating.NEUTRAL -> {
                negativeItems?.getOrNull(index)?.key
            }

            DriverTripRating.GOOD -> {
                positiveItems?.getOrNull(index)?.key
            }
        } ?: return
        // add does not check for duplicates, and remove drops only one occurrence of the key.
        if (selected) {
            selectedTags?.add(key)
        } else {
            selectedTags?.remove(key)
        }
    }

    private fun updateContent(trip: Trip) {
        val content = resolveContent(trip)
        if (content != null) {
            _contentLive.value = content
        }
    }

    private fun syncUser() {
        viewModelScope.launch {
            // Failures while refreshing the stored driver are ignored
            runCatching {
                V1RestService.getInstance()?.service?.getUser()?.driver?.let {
                    AppPreferences.setDriver(it, getDriverApp())
                }
            }
        }
    }
}
