/*
 * Lets the user pick a place by typing into a search view, shows autocomplete predictions or
 * previously cached addresses in a list, and returns the chosen place to the caller as result
 * extras. onCreate reads the intent extras that shape the screen and the selection flow, then
 * wires the search view so that debounced text changes go through onQueryChanged, fetchPredictions
 * and showPredictions. A tap on a list row goes through onItemClick, which replaces the
 * current-location row with a geocoded address, caches the choice, and then either returns it at
 * once or first checks its postal code against the service area. The cached-place path and the
 * prediction path share a single adapter, which is created on first use and updated in place after
 * that. The suppressSearch flag links showSelectedPlace to the text observer, so a query set by
 * the code does not start a new search.
 */
package us.cylevik.common.activity

import com.teltanix.driver.R

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import androidx.collection.LruCache
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import app.adapter.PlacesArrayAdapter
import app.assets.ViewHeightAnimator
import app.assets.LocationUtility
import app.assets.PermissionUtils
import app.assets.ViewHelper
import dialog.GenericDialog
import app.extensions2.hide
import app.extensions2.hideKeyboard as hideDelayed
import app.extensions2.isBlankText
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showLongToast
import resources.AnimRes
import app.resources.LocalStore
import resources.MenuRes
import app.resources.StringIds
import app.resources.ViewIds
import app.rx.BaseObserver
import kotlinx.coroutines.launch
import app.binding.ActivityLocationChooserBinding
import us.cylevik.client.gson.GsonHelper
import us.cylevik.common.model.PlacesModel
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import textevents.TextChangeEvents
import schedulers.UiSchedulers

/**
 * The activity is its own listener for list-row taps and for the save button, both registered in
 * onCreate.
 */
class LocationChooserActivity : BaseToolbarActivity(), AdapterView.OnItemClickListener,
    View.OnClickListener {

    /**
     * Intent extra keys. EXTRA_DESCRIPTION, EXTRA_PLACE_ID, EXTRA_PLACE_MODEL and EXTRAS_SKIPPED
     * are written into the result, and the rest are read from the starting intent in onCreate.
     */
    companion object {

        const val EXTRA_DESCRIPTION = "us.cylevik.common.activity.LocationChooserActivity.extra.description"

        const val EXTRA_PLACE_ID = "us.cylevik.common.activity.LocationChooserActivity.extra.placeId"

        /**
         * Carries the selected PlacesModel serialized to JSON with Gson.
         */
        const val EXTRA_PLACE_MODEL = "us.cylevik.common.activity.LocationChooserActivity.extra.place_model"

        const val EXTRAS_EMPTY_TEXT_RES_ID = "us.cylevik.common.activity.LocationChooserActivity.extras.empty_text"

        /**
         * When present, the save button gets this text and a row tap shows the selection instead
         * of finishing.
         */
        const val EXTRAS_SAVE_BUTTON_TEXT_RES_ID = "us.cylevik.common.activity.LocationChooserActivity.extras.save_button_text_res_id"

        const val EXTRAS_HIDE_BACK_BUTTON = "us.cylevik.common.activity.LocationChooserActivity.extras.hide_back_button"

        const val EXTRAS_HEADER_TEXT = "us.cylevik.common.activity.LocationChooserActivity.extras.header_text"

        const val EXTRAS_SHOW_HEADER_TEXT = "us.cylevik.common.activity.LocationChooserActivity.extras.show_header_text"

        const val EXTRAS_HINT = "us.cylevik.common.activity.LocationChooserActivity.extras.hint"

        const val EXTRAS_TITLE = "us.cylevik.common.activity.LocationChooserActivity.extras.title"

        const val EXTRAS_SHOW_EMPTY_TEXT = "us.cylevik.common.activity.LocationChooserActivity.extras.show_empty_text"

        const val EXTRAS_SHOW_MENU = "us.cylevik.common.activity.LocationChooserActivity.extras.show_menu"

        /**
         * Set to true together with RESULT_CANCELED when the skip menu item is chosen, so the
         * caller can tell a skip apart from a back press.
         */
        const val EXTRAS_SKIPPED = "us.cylevik.common.activity.LocationChooserActivity.extras.skipped"

        const val EXTRAS_CHECK_SERVICE_AREA = "us.cylevik.common.activity.LocationChooserActivity.extras.check_service_area"

        /**
         * When true, a blank query lists a current-location row, the home address and the cached
         * addresses.
         */
        const val EXTRAS_SHOW_CACHED_LOCATIONS = "us.cylevik.common.activity.LocationChooserActivity.extras.show_cached_locations"

        const val EXTRAS_SLIDE_ANIMATION = "us.cylevik.common.activity.LocationChooserActivity.extras.slide_animation"

        /**
         * Used as the address when no device location is known, and listed as the second cached
         * row.
         */
        const val EXTRAS_HOME_ADDRESS = "us.cylevik.common.activity.LocationChooserActivity.extras.home_address"
    }

    /**
     * NONE is enough because the binding is only touched on the main thread. It is inflated on
     * first access, in setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLocationChooserBinding.inflate(layoutInflater)
    }

    /**
     * onItemClick treats a selected row whose address equals this label as the current-location
     * row.
     */
    private var currentLocationLabel: String? = null

    private var placesClient: PlacesClient? = null

    private var fusedLocationClient: FusedLocationProviderClient? = null

    private var skipMenuItem: MenuItem? = null

    /**
     * Filled in asynchronously by the last-location success listener. While it is null,
     * currentAddress falls back to homeAddress and predictions are requested without a location.
     */
    private var lastLocation: Location? = null

    /**
     * Shared by showPlaces and showPredictions, so cached rows and predictions replace each other
     * in the same list.
     */
    private var adapter: PlacesArrayAdapter? = null

    /**
     * Set only for ACTION_SEARCH intents. onStart fetches it, and a non-blank value stops
     * setupSearchView from focusing the field and toggling the keyboard.
     */
    private var initialQuery: String? = null

    private var searchHint: String? = null

    private var homeAddress: String? = null

    private var checkServiceArea: Boolean = false

    private var showCachedLocations: Boolean = false

    private var showMenu: Boolean = false

    private var customSaveButton: Boolean = false

    private var slideAnimation: Boolean = false

    /**
     * Set by showSelectedPlace and cleared by the next debounced text event, which that event then
     * ignores.
     */
    private var suppressSearch: Boolean = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val intent = intent
        // The entry animation is overridden only when the caller asks for it, and slideAnimation
        // records that so the exits reverse it.
        if (null != intent && intent.getBooleanExtra(EXTRAS_SLIDE_ANIMATION, false)) {
            overridePendingTransition(AnimRes.slide_in_right, android.R.anim.fade_out)
            slideAnimation = true
        }
        setContentView(binding.root)
        placesClient = Places.createClient(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        setSupportActionBar(binding.toolbar)
        currentLocationLabel = getString(StringIds.current_location)
        // When EXTRAS_TITLE is present, a second call with that resource follows this default one.
        createTextView(StringIds.confirm_service_area)

        binding.saveButton.setOnClickListener(this)
        binding.locationChooserListView.onItemClickListener = this
        val intent2 = intent
        showMenu = intent2.getBooleanExtra(EXTRAS_SHOW_MENU, false)
        if (intent2.getBooleanExtra(EXTRAS_SHOW_EMPTY_TEXT, false)) {
            setEmptyViewVisible(true)
        }
        if (intent2.hasExtra(EXTRAS_EMPTY_TEXT_RES_ID)) {
            val emptyTextResId = intent2.getIntExtra(EXTRAS_EMPTY_TEXT_RES_ID, 0)
            binding.locationChooserEmptyView.setText(emptyTextResId)
        }
        if (intent2.hasExtra(EXTRAS_TITLE)) {
            createTextView(intent2.getIntExtra(EXTRAS_TITLE, 0))
        }
        // Defaults to true, so the header is hidden only when the extra is explicitly false.
        if (!intent2.getBooleanExtra(EXTRAS_SHOW_HEADER_TEXT, true)) {
            hide(binding.headerText)
        }
        if (intent2.hasExtra(EXTRAS_HEADER_TEXT)) {
            binding.headerText.setText(intent2.getStringExtra(EXTRAS_HEADER_TEXT))
        }
        if (intent2.hasExtra(EXTRAS_HINT)) {
            // The hint extra is a string resource id. It is resolved here because setupSearchView,
            // called further down, applies searchHint.
            searchHint = getString(intent2.getIntExtra(EXTRAS_HINT, 0))
        }
        if (intent2.hasExtra(EXTRAS_SAVE_BUTTON_TEXT_RES_ID)) {
            customSaveButton = true
            val saveButtontextResId = intent2.getIntExtra(EXTRAS_SAVE_BUTTON_TEXT_RES_ID, 0)
            binding.saveButton.setText(saveButtontextResId)
        }
        // A query submitted from the search view arrives as a new ACTION_SEARCH intent for this
        // component (see startActivity).
        if (Intent.ACTION_SEARCH == intent.action) {
            initialQuery = intent.getStringExtra(SearchManager.QUERY)
        }
        homeAddress = intent2.getStringExtra(EXTRAS_HOME_ADDRESS)
        setupSearchView()
        if (!intent2.getBooleanExtra(EXTRAS_HIDE_BACK_BUTTON, false)) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        checkServiceArea = intent2.getBooleanExtra(EXTRAS_CHECK_SERVICE_AREA, false)
        showCachedLocations = intent2.getBooleanExtra(EXTRAS_SHOW_CACHED_LOCATIONS, false)
        // Runs after currentLocationLabel and homeAddress are set, because they become the first
        // two rows.
        if (showCachedLocations) {
            loadCachedPlaces()
        }
        requestLastLocation()
        // skipMenuItem is usually still null at this point, so onCreateOptionsMenu applies the
        // same visibility again once the item exists.
        updateMenuVisibility(showMenu)
    }

    override fun startActivity(intent: Intent) {
        // Copies this screen's title extra onto outgoing search intents, so the screen opened for
        // a submitted query keeps the same title. Every other intent is passed through unchanged.
        if (Intent.ACTION_SEARCH == intent.action) {
            if (this.intent.hasExtra(EXTRAS_TITLE)) {
                intent.putExtra(EXTRAS_TITLE, this.intent.getIntExtra(EXTRAS_TITLE, 0))
            }
            super.startActivity(intent)
        } else {
            super.startActivity(intent)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Returns without retrying when a permission was reported, not granted, and the system would
        // not show a rationale for the first one. An empty permissions array always retries.
        if (permissions.isNotEmpty() &&
            (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                return
            }
        }
        // Reached when the permission was granted or a rationale would be shown.
        // requestLastLocation then asks PermissionUtils again.
        requestLastLocation()
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        // Request code 0. The last location is read only when this call returns true; otherwise
        // the flow continues in onRequestPermissionsResult.
        if (PermissionUtils.requestPermissions(
                this,
                0,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            val result = fusedLocationClient?.lastLocation
            // The listener is tied to this activity's lifecycle. A null location leaves
            // lastLocation null, so the homeAddress fallback stays in use.
            result?.addOnSuccessListener(this) {
                this.lastLocation = it
            }
        }
    }

    /**
     * Reverse-geocodes the last known fix into a formatted address, or returns homeAddress when
     * there is no fix yet.
     */
    private val currentAddress: String?
        get() {
            val loc = lastLocation
            return if (loc == null) {
                homeAddress
            } else {
                LocationUtility.formatAddress(LocationUtility.getAddressFromLatLng(
                    loc.latitude, loc.longitude, applicationContext))
            }
        }

    private fun checkServiceArea(model: PlacesModel) {
        val address = model.address
        // A null address reaches this point only when homeAddress was also null in onItemClick.
        // The screen then finishes without calling setResult.
        if (null == address) {
            finish()
        }else {
            showProgressDialog(true, true, null)
            lifecycleScope.launch {
                // Geocodes the address text to get its postal code. A null result accepts the
                // place without any area check.
                val stringModel = LocationUtility.getAddressFromStringSdk(
                    model.address ?: "", applicationContext)
                if (null == stringModel) {
                    returnResult(model)
                    finish()
                } else {
                    handleZipcodeCheck(model, stringModel.postalCode)
                }
            }
        }
    }

    private fun showSelectedPlace(placesModel: PlacesModel?) {
        // Must be set before setQuery, because that query change reaches the debounced observer
        // about 400 ms later.
        suppressSearch = true
        binding.searchView.setQuery(placesModel?.primaryName, false)
        adapter?.clear()
        val buttonHeight = resources.getDimensionPixelSize(R.dimen.button_height)
        // The height animation runs only on the first reveal. onQueryChanged hides the button
        // again on the next typed change.
        if (View.VISIBLE != binding.saveButton.visibility) {
            show(binding.saveButton)
            ViewHeightAnimator.animateViewHeight(binding.saveButton, false, buttonHeight)
        }
    }

    /**
     * Checks that the zip code is inside the service area.
     */
    private fun handleZipcodeCheck(model: PlacesModel, zipcode: String?) {
        // A place with a blank address or zip code is accepted unchecked. Posting to the list view
        // runs the finish as a separate main-thread task.
        if (isBlankText(model.address) || isBlankText(zipcode)) {
            binding.locationChooserListView.post {
                finishWithLocation(model)
            }
            return
        }
        lifecycleScope.launch {
            // Runs inside lifecycleScope, so the check is cancelled if the activity is destroyed
            // first.
            val success = LocationUtility.isZipcodeInServiceArea(zipcode, applicationContext)
            if (success) {
                binding.locationChooserListView.post {
                    finishWithLocation(model)
                }
            }else {
                // Out of area: the screen stays open and no result is set. The progress indicator
                // and keyboard are hidden and a dialog is shown, so the user can pick again.
                binding.locationChooserListView.post {
                    setProgressShown(false)
                    ViewHelper.hideKeyboard(binding.locationChooserListView)
                    showOutOfServiceDialog()
                }
            }
        }
    }

    private fun finishWithLocation(model: PlacesModel) {
        setProgressShown(false)
        returnResult(model)
        finish()
    }

    private fun fetchPredictions(query: String?) {
        // A null query is ignored. lastLocation may be null, and the callback hands the
        // predictions to showPredictions.
        query ?: return

        LocationUtility.fetchFilteredPredictions(query, lastLocation, placesClient, true)
        {
            predictions -> showPredictions(predictions)
        }
    }

    /**
     * Sets RESULT_OK with the address, place id and JSON model but does not finish. Callers decide
     * when to finish, immediately or from the save button.
     */
    private fun returnResult(model: PlacesModel) {
        val intent = Intent()
        intent.putExtra(EXTRA_DESCRIPTION, model.address)
        intent.putExtra(EXTRA_PLACE_ID, model.placeId)
        val json = GsonHelper.gson().toJson(model)
        intent.putExtra(EXTRA_PLACE_MODEL, json)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun showPredictions(predictions: List<AutocompletePrediction>?) {
        // A null list is treated as empty. The first call builds the adapter from the converted
        // predictions, and later calls update the existing adapter.
        val autocompletePredictions: List<AutocompletePrediction> = predictions ?: ArrayList()
        if (adapter == null) {
            adapter = PlacesArrayAdapter(
                this,
                PlacesArrayAdapter.converter.convert(autocompletePredictions)
            )
            adapter?.setTextColor(primaryTextColor)
            binding.locationChooserListView.adapter = adapter
        } else {
            adapter?.updatePredictions(autocompletePredictions)
        }
    }

    private fun showPlaces(places: List<PlacesModel>?) {
        // Copies the input into a new list, or uses an empty one for null, so the adapter never
        // holds the caller's list.
        val data: List<PlacesModel> = places?.let { it.toMutableList() } ?: LinkedList()
        if (adapter == null) {
            adapter = PlacesArrayAdapter(this, data)
            adapter?.setTextColor(primaryTextColor)
            binding.locationChooserListView.adapter = adapter
        } else {
            adapter?.replacePlaces(data)
        }
    }

    private fun setupSearchView() {
        val binding = binding
        val manager = getSystemService(Context.SEARCH_SERVICE)
        val searchManager = manager as SearchManager
        binding.searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        binding.searchView.queryHint = searchHint ?: getString(StringIds.location_search_hint)
        binding.searchView.isFocusable = true
        // These inner SearchView views are looked up by id and may be missing, hence the null-safe
        // calls.
        val searchClose = binding.searchView.findViewById<ImageView>(ViewIds.search_close_btn)
        // Clears the text without collapsing the view. The empty text then reaches onQueryChanged
        // through the debounce, which reloads cached places or clears the list.
        searchClose?.setOnClickListener {
            binding.searchView.setQuery("", false)
        }
        val searchPlate = binding.searchView.findViewById<View>(ViewIds.search_plate)
        searchPlate?.setBackgroundColor(
            ContextCompat.getColor(applicationContext, android.R.color.white))
        val textView = binding.searchView.findViewById<EditText>(ViewIds.search_src_text)
        textView?.setTextColor(
            ContextCompat.getColor(applicationContext, R.color.text_primary))
        textView?.setHintTextColor(
            ContextCompat.getColor(applicationContext, R.color.text_secondary))
        textView?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_MED_LG))
        textView?.let {
            // The debounce emits once the text has stayed unchanged for 400 ms, so typing "main"
            // quickly sends only "main". Events are observed on the main thread because
            // onQueryChanged updates views.
            TextChangeEvents.textChanges(textView)?.debounce(400, TimeUnit.MILLISECONDS)?.
                observeOn(UiSchedulers.mainThread())?.subscribe(object: BaseObserver<CharSequence>() {
                override fun onNext(result: CharSequence) {
                    // skip the text set by showSelectedPlace
                    if (suppressSearch) {
                        suppressSearch = false
                        return
                    }
                    this@LocationChooserActivity.onQueryChanged(result.toString())
                }
            })
        }
        // With no search query to show, the field is expanded, focused and given the keyboard
        // right away.
        if (isBlankText(initialQuery)) {
            binding.searchView.isIconified = false
            binding.searchView.requestFocusFromTouch()
            ViewHelper.toggleKeyboard(applicationContext)
        }
    }

    private fun loadCachedPlaces() {
        // Example: the cache holds A, B and the home address. The home entry is removed by its
        // key, giving rows [current location, home, A and B in sorted order], so home is not
        // listed twice.
        val cache = LocalStore.loadAddressCache(applicationContext)
        val currentPlacesModel = PlacesModel(homeAddress, null)
        val cacheKey = PlacesModel.getCacheKey(currentPlacesModel)
        if (null != cacheKey) {
            cache.remove(cacheKey)
        }
        // Sized for the cached entries plus the two fixed rows.
        val array = ArrayList<PlacesModel>(cache.size() + 2)
        array.add(PlacesModel(currentLocationLabel, null))
        array.add(currentPlacesModel)
        val places = toPlacesList(cache)
        places?.let {
            array.addAll(it)
        }
        showPlaces(array)
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        binding.locationChooserEmptyView.showIf(visible)
    }

    private fun toPlacesList(lruAddresses: LruCache<String, PlacesModel>?): List<PlacesModel>? {
        lruAddresses?.let {
            // Iterates over a snapshot copy and skips null values, then sorts with PlacesModel's
            // natural ordering. A null cache gives null.
            val addresses = lruAddresses.snapshot()
            val array: MutableList<PlacesModel> = ArrayList(addresses.size)
            for (placeId in addresses.keys) {
                addresses[placeId]?.let {
                    array.add(it)
                }
            }
            array.sort()
            return array
        }
        return null
    }

    private fun updateMenuVisibility(visible: Boolean) {
        // Does nothing until onCreateOptionsMenu has stored the item.
        skipMenuItem?.isVisible = visible
        skipMenuItem?.isEnabled = visible
    }

    private fun showOutOfServiceDialog() {
        GenericDialog(this).setDefaultOkButton().setTitleAndBodyRes(
            StringIds.out_of_service_area_title,
            StringIds.out_of_service_area_msg
        ).show()
    }

    fun onQueryChanged(newText: String): Boolean {
        // Any new text hides the save button, since a previous selection no longer matches the
        // query.
        hide(binding.saveButton)
        if (isBlankText(newText)) {
            if (showCachedLocations) {
                loadCachedPlaces()
            } else {
                adapter?.clear()
                setEmptyViewVisible(true)
            }
        } else if (newText.trim().length >= 4) {
            fetchPredictions(newText)
            setEmptyViewVisible(false)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.skip_menu, menu)
        skipMenuItem = menu.findItem(ViewIds.skip_menu_item)
        updateMenuVisibility(showMenu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs on every start, so returning to the screen fetches the initial query again.
     */
    override fun onStart() {
        super.onStart()
        initialQuery?.let {
            fetchPredictions(it)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after super finishes the activity, so the slide-out reverses the slide-in from
        // onCreate.
        if (slideAnimation) {
            overridePendingTransition(android.R.anim.fade_in, AnimRes.slide_out_right)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // hideDelayed is the imported hideKeyboard extension, called on the list view before
            // finishing.
            binding.locationChooserListView.hideDelayed()
            finish()
            if (slideAnimation) {
                overridePendingTransition(android.R.anim.fade_in, AnimRes.slide_out_right)
            }
            return true
        } else if (id == ViewIds.skip_menu_item) {
            binding.locationChooserListView.hideDelayed()
            val intent = Intent()
            intent.putExtra(EXTRAS_SKIPPED, true)
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        if (view.id == ViewIds.saveButton) {
            // The result was already set by returnResult in onItemClick, so the save button only
            // has to close the screen.
            ViewHelper.hideKeyboard(binding.saveButton)
            finish()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val selected = adapter?.getItem(position)
        if (null != selected) {
            // Picking the current-location row needs GPS. With GPS off, a toast is shown and
            // nothing is cached or returned.
            val isCurrentAddress = selected.address != null && selected.address == currentLocationLabel
            if (isCurrentAddress && !LocationUtility.isGpsEnabled(
                    applicationContext)
            ) {
                showLongToast(this, StringIds.choose_location_gps_off)
                return
            }
            // The current-location row takes the geocoded address of the last fix, and any null
            // address falls back to homeAddress. This changes the adapter's own item.
            selected.address = (if (isCurrentAddress) currentAddress else selected.address)
                .let { if (null == it) homeAddress else it }
            // Caching happens before the service-area check, so a place later rejected as out of
            // area is still cached.
            LocalStore.cacheAddress(selected, applicationContext)
            if (checkServiceArea) {
                // The check finishes the activity itself, asynchronously, so the code below is
                // skipped.
                checkServiceArea(selected)
                return
            } else {
                returnResult(selected)
            }
        }
        // Also reached when the adapter returns null for the position. In that case the screen
        // finishes without a new result, unless the custom save button is in use.
        if (customSaveButton) {
            showSelectedPlace(selected)
        } else {
            finish()
        }
    }

    /**
     * Read from resources on every access and applied to the adapter whenever one is created.
     */
    protected val primaryTextColor: Int
        get() = ContextCompat.getColor(this, R.color.text_primary)
}
