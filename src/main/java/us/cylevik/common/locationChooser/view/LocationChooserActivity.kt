/*
 * Lets the user search for an address and hands the chosen place back to the caller as JSON in the
 * result intent. Callers build the launch intent with build(), and onCreate reads those extras,
 * creates the Places and fused location clients, and wires up the search field and result list.
 * Typed text is debounced and sent to LocationUtility.searchPlaces, using the last known location
 * when there is one. The suggestions go through the view model into the adapter. A tapped row goes
 * to the view model, and its selectedPlace emission finishes the activity with the result.
 */
package us.cylevik.common.locationChooser.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.widget.EditText
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.jakewharton.rxbinding2.widget.RxTextView
import app.binding.LocationChooserBinding
import dialog.GenericDialog
import app.extensions2.hide
import app.extensions2.isBlankText
import app.extensions2.showIf
import extensions.toJsonString
import io.reactivex.android.schedulers.AndroidSchedulers
import location.chooser.LocationChooserViewModel
import app.locationsearch.LocationSearchAdapter
import app.places.AddressInfo
import com.teltanix.driver.R
import app.rx.BaseObserver
import us.cylevik.common.model.PlacesModel
import us.cylevik.common.mvvm.BaseMvvmActivity
import app.assets.LocationUtility
import app.assets.PermissionUtils
import java.util.concurrent.TimeUnit

class LocationChooserActivity: BaseMvvmActivity<LocationChooserViewModel>() {

    companion object {
        private const val BUNDLE__EXTRA__USE_SLIDE_ANIMATION =
            "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.slide_animation"
        private const val BUNDLE__EXTRA__TITLE =
            "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.title"
        private const val BUNDLE__EXTRA__HINT =
            "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.hint"
        private const val BUNDLE__EXTRA__CHECK_SERVICE_AREA =
            "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.check_service_area"
        private const val EXTRA__GEOCODE_SELECTED_ADDRESS =
            "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.geocode_selected_address"
        /**
         * This is the only public key, because callers read the selected place from the result
         * intent under it.
         */
        const val BUNDLE__EXTRA__SELECTED_ADDRESS =
            "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.place_model"

        /**
         * @param context Context to open this activity
         * @param useSlideAnimation set true to make the activity open with a slide animation
         * @param title set to override default Search title
         * @param hint set to override default search hint
         * @return new Intent instance
         */
        fun build(context: Context,
                  useSlideAnimation: Boolean = false,
                  title: String? = null,
                  hint: String? = null,
                  checkServiceArea: Boolean = true,
                  geocodeSelectedAddress: Boolean = false): Intent {
            val intent = Intent(context, LocationChooserActivity::class.java)
            intent.putExtra(BUNDLE__EXTRA__USE_SLIDE_ANIMATION, useSlideAnimation)
            intent.putExtra(BUNDLE__EXTRA__CHECK_SERVICE_AREA, checkServiceArea)
            intent.putExtra(EXTRA__GEOCODE_SELECTED_ADDRESS, geocodeSelectedAddress)
            // Title and hint are added only when given, so readIntentExtras gets null for them and
            // the search view and title keep their layout defaults.
            if (title != null) {
                intent.putExtra(BUNDLE__EXTRA__TITLE, title)
            }
            if (hint != null) {
                intent.putExtra(BUNDLE__EXTRA__HINT, hint)
            }
            return intent
        }
    }

    /**
     * No locking is used, so the binding must only be touched from the main thread; it is first
     * inflated when onCreate calls setContentView.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        LocationChooserBinding.inflate(layoutInflater)
    }
    private val binding by bindingLazy

    private var slideAnimation = false
    private var hint: String? = null
    private var title: String? = null
    /**
     * Stays null until the fused client reports a location, and may stay null for good; searches
     * still run with it null.
     */
    private var lastLocation: Location? = null
    private var placesClient: PlacesClient? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var resultAdapter: LocationSearchAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentExtras = intent
        if (intentExtras != null) {
            val useAnim = intentExtras.getBooleanExtra(BUNDLE__EXTRA__USE_SLIDE_ANIMATION, false)
            if (useAnim) {
                // Called right after super.onCreate, so the slide-in applies to this opening;
                // slideAnimation remembers it so onBackPressed plays the matching slide-out.
                overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)
                slideAnimation = true
            }
        }
        // set the content view from the binding
        setContentView(binding.root)
        // Places.createClient throws unless the Places SDK has already been initialized.
        placesClient = Places.createClient(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        requestLastLocation()
        setupViews()
    }

    override fun onBackPressed() {
        // Back gives RESULT_OK with no data intent, so the caller gets OK without the
        // selected-address extra; only returnPlaceResult attaches one.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        if (slideAnimation) {
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right)
        }
    }

    private fun setupViews() {
        // Must run before bindSearchView and the title check, because they use the hint and title
        // it reads.
        readIntentExtras()
        bindSearchView()
        if (title != null) {
            binding.titleText.setText(title)
        }
        // create the results adapter
        resultAdapter = LocationSearchAdapter()
        binding.resultList.setAdapter(resultAdapter)
        binding.backButton.setOnClickListener { onBackPressed() }
        // Close finishes without setting a result, so the caller gets the default RESULT_CANCELED
        // unless one was set earlier.
        binding.closeButton.setOnClickListener { finish() }
        resultAdapter?.observeClicks()
            ?.subscribe(object: BaseObserver<Pair<Int, AddressInfo>>() {
                override fun onNext(result: Pair<Int, AddressInfo>) {
                    val info = result.second
                    // Only the AddressInfo is used and the row index in the pair is ignored; what
                    // follows is up to the view model, and a chosen place comes back through
                    // selectedPlace.
                    viewModel.selectLocation(info)
                }
            })
    }

    private fun readIntentExtras() {
        hint = intent.getStringExtra(BUNDLE__EXTRA__HINT)
        title = intent.getStringExtra(BUNDLE__EXTRA__TITLE)
        viewModel.run {
            // A missing extra keeps the view model's current value as the default; the geocode
            // extra is stored into checkingServiceArea.
            serviceAreaCheckEnabled = intent
                .getBooleanExtra(BUNDLE__EXTRA__CHECK_SERVICE_AREA, serviceAreaCheckEnabled)
            checkingServiceArea = intent
                .getBooleanExtra(EXTRA__GEOCODE_SELECTED_ADDRESS, checkingServiceArea)
        }
    }

    private fun bindSearchView() {
        if (hint != null) {
            binding.searchView.setQueryHint(hint)
        }
        // The SearchView's inner EditText is looked up by search_src_text; if it is not found,
        // nothing is bound and typing never starts a search.
        val searchInput = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        searchInput?.apply {
            // Each change restarts a 400 ms timer, so typing "main" quickly gives one call with
            // "main". debounce emits on a background scheduler, so observeOn moves delivery back
            // to the main thread before views are touched.
            RxTextView.textChanges(this)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BaseObserver<CharSequence>() {
                    override fun onNext(result: CharSequence) {
                        onSearchTextChanged(result.toString())
                    }
                })
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        // The location is only read when requestPermissions returns true, otherwise lastLocation
        // stays null; the listener is tied to this activity, so it is removed when the activity
        // stops.
        if (PermissionUtils.requestPermissions(this, 0, Manifest.permission.ACCESS_FINE_LOCATION)) {
            fusedLocationClient?.lastLocation
                ?.addOnSuccessListener(this) { location -> lastLocation = location }
        }
    }

    private fun onSearchTextChanged(text: String) {
        // Blank text clears the list and hides the empty message. Text of four or more characters
        // after trimming starts a search, so "main st" searches. Shorter text such as " ab " (2
        // after trimming) does nothing and leaves the older results shown.
        when {
            isBlankText(text) -> {
                resultAdapter?.clearItems()
                hide(binding.emptyText)
            }
            text.trim().length >= 4 -> searchPlaces(text)
        }
    }

    private fun searchPlaces(text: String) {
        // keep the typed text to build the query once suggestions arrive
        val searchText = text
        LocationUtility.searchPlaces(
            query = searchText,
            lastLocation = lastLocation,
            placesClient = placesClient ?: return,
            placeTypes = LocationUtility.getAddressPlaceTypes()
        ) { suggestions ->
            val query = searchText.trim()
            viewModel.updateSuggestions(suggestions, query)
        }
    }

    private fun returnPlaceResult(placesModel: PlacesModel) {
        val results = Intent()
        // Callers read this JSON back from the result under BUNDLE__EXTRA__SELECTED_ADDRESS.
        val json = placesModel.toJsonString()
        results.putExtra(BUNDLE__EXTRA__SELECTED_ADDRESS, json)
        setResult(Activity.RESULT_OK, results)
        finish()
    }

    @CallSuper
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.suggestions.observe(this, {
            // The list is copied into a mutable list for the adapter; emptyText shows only when a
            // search returns nothing.
            resultAdapter?.setItems(it.toMutableList())
            showIf(binding.emptyText, it.isEmpty())
        })
        viewModel.selectedPlace.observe(this, {
            // Each selectedPlace emission finishes the activity with that place as the result.
            returnPlaceResult(it)
        })
        viewModel.busy2.observe(this, {
            showIf(binding.progressBar, it)
        })
        viewModel.serviceAreaUnavailable.observe(this, {
            // Only a dialog is shown; the activity stays open so another address can be picked.
            GenericDialog(this).setDefaultOkButton()
                .setTitleAndBodyRes(
                    R.string.out_of_service_area_title,
                    R.string.out_of_service_area_msg
                )
                .show()
        })
    }

    override fun createViewModel(): LocationChooserViewModel {
        // Scoped to this activity, so the same view model survives configuration changes.
        return ViewModelProvider(this).get(LocationChooserViewModel::class.java)
    }
}
