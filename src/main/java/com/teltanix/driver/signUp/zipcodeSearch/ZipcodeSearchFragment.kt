/*
 * Runs a sign-up step where the driver enters or detects a five-digit zip code, then confirms it
 * on a map before it is stored. A zip code can arrive in three ways: typed into the field, looked
 * up from the device location through the view model, or sent back as a "zipcode_result" extra
 * from the activities started by the shared launcher. The view model's uiState switches the screen
 * between a search layout and a confirm layout. The labels on the location and submit buttons then
 * decide what a tap does. Launchers are registered in onAttach, before the view exists, while
 * listeners and the content minimum height are set up once the view is created.
 */
package com.teltanix.driver.signUp.zipcodeSearch

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.teltanix.driver.R
import app.binding.FragmentZipcodeSearchBinding
import com.teltanix.driver.signUp.serviceableAreas.ServiceableAreasActivity
import com.teltanix.driver.signUp.zipcodeOutOfMetro.OutOfMetroActivity
import com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceActivity
import com.teltanix.driver.signUp.zipcodeSearch.model.ZipcodeUiState

import extensions.getAnalytics
import dagger.hilt.android.AndroidEntryPoint
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding as bindingDelegate
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import app.analytics.events3.ConfirmDrivingZipCode
import app.analytics.events3.EnterZipCode
import app.extensions2.countDigits
import app.extensions2.hasPermissions
import app.extensions2.hide
import app.extensions2.hideKeyboard as hideDelayed
import app.extensions2.lazyColor
import app.extensions2.lazyDrawable
import app.extensions2.lazyString
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showToast
import extensions.textString
import us.cylevik.common.map.MapHelper
import app.assets.LocationUtility
import app.assets.PermissionUtils
import app.zipcode.toOutOfMetroUiModel
import app.zipcode.toOutOfServiceUiModel

/**
 * Implements OnEditorActionListener so that the keyboard action on the zip code field can submit
 * without tapping the button.
 */
@AndroidEntryPoint
class ZipcodeSearchFragment: Hilt_ZipcodeSearchFragment<ZipcodeSearchViewModel>(R.layout.fragment_zipcode_search),
    TextView.OnEditorActionListener {

    private val binding by bindingDelegate(FragmentZipcodeSearchBinding::bind)
    private val whiteColor by lazyColor(android.R.color.white)
    /**
     * These labels also act as state: handleZipcodeAction and submitZipcode compare button text
     * against them, so showSearchState and showConfirmState must assign exactly these values.
     */
    private val useCurrentLocationText by lazyString(R.string.use_my_current_location)
    private val submitText by lazyString(R.string.submit)
    private val changeZipcodeText by lazyString(R.string.change_zip_code)
    private val confirmText by lazyString(R.string.confirm)
    private val gpsIcon by lazyDrawable(R.drawable.ic_gps)

    /**
     * Stays null until onAttach runs, which is why requestCurrentLocation reaches it through safe
     * calls.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Both launchers are registered in onAttach, which is early enough for
     * registerForActivityResult, since it must be called before the fragment is started.
     */
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<String>
    /**
     * One launcher serves the out-of-service, out-of-metro and serviceable-areas screens, so every
     * result from them goes through onZipcodeResult.
     */
    private lateinit var outOfServiceLauncher: ActivityResultLauncher<Intent>

    override val stepCount: Int
        get() = whiteColor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        locationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                handleLocationPermission(isGranted)
            }
        outOfServiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onZipcodeResult(result)
        }
    }

    /**
     * Listeners are attached before the field is restored, so the restored text reaches the
     * TextWatcher and the submit button's enabled state is updated for it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
        restoreZipcodeField()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The field is always filled, but submission only happens when the trimmed text has
        // exactly five characters. For example, "94107" submits and is reported to analytics,
        // while "9410" or "" only fills the field. In the search state the submit label is
        // "Submit", so this path asks the view model to check the zip code.
        viewModel.zipcodeFromLocation.observe(this) {
            binding.zipcodeField.setText(it)
            if (it.trim().length == 5) {
                submitZipcode()
                viewModel.zsAnalytics.submitSignUpInfo(flowVm.getE164PhoneNumber(), it)
            }
        }
        // busy2 drives the progress indicator, field enablement and the submit button through
        // setLoading.
        viewModel.busy2.observe(this) { isBusy ->
            setLoading(isBusy)
        }
        viewModel.uiState.observe(this) { state ->
            renderState(state)
        }
        // The message stays visible until the text changes, loading starts, or a new state is
        // rendered, since each of those hides it.
        viewModel.errorMessage.observe(this) { errorMessage ->
            binding.errorMessage.text = errorMessage
            binding.errorMessage.show()
        }
        // The result's model is passed to the out-of-service screen, and any zip code it returns
        // is resubmitted by onZipcodeResult.
        viewModel.inServiceResult.observe(this) { result ->
            val model = result.toOutOfServiceUiModel()
            val intent = OutOfServiceActivity.createIntent(requireContext(), model)
            outOfServiceLauncher.launch(intent)
        }
        viewModel.outOfServiceResult.observe(this) { result ->
            val model = result.toOutOfMetroUiModel()
            val intent = OutOfMetroActivity.createIntent(requireContext(), model)
            outOfServiceLauncher.launch(intent)
        }
    }

    /**
     * The view model is scoped to this fragment, so it lives as long as the fragment rather than
     * the activity.
     */
    override fun createViewModel(): ZipcodeSearchViewModel = ViewModelProvider(this).get(ZipcodeSearchViewModel::class.java)

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        adjustScrollMinHeight()
        viewModel.onBackPressed()
    }

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // The action is consumed only for IME_ACTION_NEXT with a five-digit count, for example
        // "12345". For "1234" or any other action it returns false, which leaves handling to the
        // system.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (binding.zipcodeField.textString.countDigits() == 5) {
                binding.zipcodeField.hideDelayed()
                submitZipcode()
                return true
            }
        }
        return false
    }

    /**
     * The stored zip code is written before restoreUiState, so the restored state renders with the
     * text already in place for canSubmitZipcode.
     */
    private fun restoreZipcodeField() {
        flowVm.getZipcode()?.let {
            binding.zipcodeField.setText(it)
        }
        viewModel.restoreUiState()
    }

    /**
     * Taps are ignored while the view model is busy. With any label other than the two compared
     * here, the tap does nothing.
     */
    private fun handleZipcodeAction() {
        if (viewModel.isBusy()) {
            return
        }
        if (binding.locationZipcodeButton.text == useCurrentLocationText) {
            requestCurrentLocation()
        } else if (binding.locationZipcodeButton.text == changeZipcodeText) {
            viewModel.resetToSearch()
        }
    }

    private fun launchServiceableAreas() {
        val intent = ServiceableAreasActivity.createIntent(requireContext())
        outOfServiceLauncher.launch(intent)
    }

    /**
     * Either location permission is enough to go on, so holding coarse location alone still
     * reaches requestCurrentLocation. The settings dialog appears only when the request was denied
     * and neither permission is held.
     */
    private fun handleLocationPermission(isGranted: Boolean) {
        val isFineLocationPermitted = hasPermissions(permission.ACCESS_FINE_LOCATION)
        val isCoarseLocationPermitted = hasPermissions(permission.ACCESS_COARSE_LOCATION)
        if (isCoarseLocationPermitted || isFineLocationPermitted) {
            requestCurrentLocation()
        } else if (!isGranted) {
            showLocationPermissionDialog()
        }
    }

    /**
     * Only the action button is given behaviour here: it opens this app's system settings page so
     * the user can grant location access by hand.
     */
    private fun showLocationPermissionDialog() {
        GenericDialog(requireActivity())
            .withModel(
                DialogModel(
                    headerText = getString(R.string.location_request),
                    actionButtonText = getString(R.string.open_settings),
                    bodyText = getString(R.string.location_request_body),
                    secondaryButtonText = getString(R.string.cancel)
                )
            )
            .withListener(object : DialogListener {
                override fun onActionClick() {
                    PermissionUtils.openAppSettings(context)
                }
            })
            .show()
    }

    /**
     * States other than these two leave the screen as it is.
     */
    private fun renderState(state: ZipcodeUiState) {
        when (state) {
            is ZipcodeUiState.SearchForZipcode -> showSearchState()
            is ZipcodeUiState.ConfirmZipcode -> showConfirmState(state)
            else -> {}
        }
    }

    /**
     * Shows the entry layout and resets the buttons to their search labels and GPS icon. The
     * EnterZipCode event is tracked only while isInitialized is true.
     */
    private fun showSearchState() = binding.run {
        mapView.hide()
        errorMessage.hide()
        zipcodeField.show()
        seeServiceAreaButton.show()
        header.text = getString(R.string.zipcode_search_header)
        subHeader.text = getString(R.string.zipcode_search_sub_header)
        locationZipcodeButton.text = useCurrentLocationText
        locationZipcodeButton.icon = gpsIcon
        submitButton.text = submitText
        updateActionButtonState()
        if (isInitialized) {
            context?.apply { getAnalytics().sendTrack(EnterZipCode()) }
        }
    }

    /**
     * Hides the entry controls and shows the map with the state's overview and header. The
     * location button becomes "change zip code" without an icon, and the submit button becomes
     * "confirm".
     */
    private fun showConfirmState(state: ZipcodeUiState.ConfirmZipcode) = binding.run {
        zipcodeField.hide()
        seeServiceAreaButton.hide()
        errorMessage.hide()
        header.text = state.header
        subHeader.text = getString(R.string.confirm_zipcode_sub_header)
        mapView.show()
        mapView.setMapOverview(state.overview, false)
        locationZipcodeButton.text = changeZipcodeText
        locationZipcodeButton.icon = null
        submitButton.text = confirmText
        updateActionButtonState()
        if (isInitialized) {
            context?.apply { getAnalytics().sendTrack(ConfirmDrivingZipCode()) }
        }
    }

    /**
     * Enablement comes from the view model's canSubmitZipcode on the current field text. It is
     * re-run on each text change, on loading changes and on each render.
     */
    private fun updateActionButtonState() = binding.run {
        submitButton.isEnabled = this@ZipcodeSearchFragment.viewModel.canSubmitZipcode(zipcodeField.textString)
    }

    /**
     * Which path runs depends on the label. "Submit" sends the field text and phone number to the
     * view model for checking. "Confirm" stores the zip code with the view model's savedCity and
     * savedState in flowVm and ends the flow. Any other label does nothing.
     */
    private fun submitZipcode() = binding.run {
        if (binding.submitButton.text == submitText) {
            this@ZipcodeSearchFragment.viewModel.submitZipcode(zipcodeField.textString, flowVm.getE164PhoneNumber())
        } else if (binding.submitButton.text == confirmText) {
            val city = this@ZipcodeSearchFragment.viewModel.savedCity
            val state = this@ZipcodeSearchFragment.viewModel.savedState
            flowVm.setLocation(zipcodeField.textString, city, state)
            flowVm.triggerFlowComplete()
        }
    }

    /**
     * The field is locked while loading, and the error is cleared only when loading starts, not
     * when it ends.
     */
    private fun setLoading(isLoading: Boolean) = binding.run {
        progressIndicator.showIf(isLoading)
        zipcodeField.isEnabled = !isLoading
        updateActionButtonState()
        if (isLoading) {
            errorMessage.hide()
        }
    }

    /**
     * A disabled GPS stops here with a toast. Without coarse location permission, fine location is
     * requested, and the callback re-enters this method through handleLocationPermission. The
     * progress indicator is shown directly here before the view model's busy state takes over.
     */
    private fun requestCurrentLocation() {
        val isGpsEnabled = LocationUtility.isGpsEnabled(context)
        if (!isGpsEnabled) {
            context?.showToast(R.string.choose_location_gps_off)
            return
        }
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                permission.ACCESS_COARSE_LOCATION
            ) == PERMISSION_GRANTED
        ) {
            binding.progressIndicator.show()
            fusedLocationClient?.lastLocation?.addOnSuccessListener(requireActivity()) { loc: Location? ->
               val safeLocation = loc ?: MapHelper.findCurrentLocation(context)
               viewModel.loadZipcodeFromLocation(safeLocation?.latitude, safeLocation?.longitude)
            }
        } else {
            locationPermissionLauncher.launch(permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * A result without data or without the "zipcode_result" extra is ignored. Otherwise the zip
     * code is submitted under whatever label the submit button shows at that moment.
     */
    private fun onZipcodeResult(result: ActivityResult) {
        result.data?.getStringExtra("zipcode_result")?.let { value ->
            binding.zipcodeField.setText(value)
            submitZipcode()
        }
    }

    /**
     * Stretches the content to at least the scroll container's height once the container has been
     * laid out. For example, with a scroll height of 800 and a content height of 600, minHeight
     * becomes 800, and a layout is forced only if it was already 800. If the scroll height is 500
     * and the content is 600, nothing changes. Before layout, a one-shot listener does the same
     * work later.
     */
    private fun adjustScrollMinHeight() = binding.run {
        if (ViewCompat.isLaidOut(scrollContainer) && !scrollContainer.isLayoutRequested) {
            val scrollHeight = scrollContainer.height
            val viewHeight = contentContainer.height
            if (scrollHeight > viewHeight) {
                val currentHeight = contentContainer.minHeight
                contentContainer.minHeight = scrollHeight
                if (currentHeight == scrollHeight) {
                    contentContainer.requestLayout()
                }
            }
        } else {
            scrollContainer.addOnLayoutChangeListener(MinHeightLayoutListener(binding))
        }
    }

    private fun setUpListeners() {
        binding.seeServiceAreaButton.setOnClickListener {
            launchServiceableAreas()
        }

        binding.locationZipcodeButton.setOnClickListener {
            handleZipcodeAction()
        }

        binding.submitButton.setOnClickListener {
            submitZipcode()
        }

        binding.zipcodeField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateActionButtonState()
                binding.errorMessage.hide()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.zipcodeField.setOnEditorActionListener(this)

        // Ties the map view to the fragment's lifecycle so it can follow the fragment's start,
        // stop and destroy events.
        binding.mapView.setOwnerLifecycle(lifecycle)

        // Sets the content minimum height right away if the container has already been measured,
        // and otherwise waits for its first layout.
        val layoutChangingView = binding.scrollContainer
        if (ViewCompat.isLaidOut(layoutChangingView) && !layoutChangingView.isLayoutRequested) {
            binding.contentContainer.minHeight = layoutChangingView.height
        } else {
            layoutChangingView.addOnLayoutChangeListener(ScrollContainerLayoutListener(binding))
        }
    }

    /**
     * Removes itself on the first callback, so minHeight is set only once and is always set,
     * whatever the content height is.
     */
    class ScrollContainerLayoutListener(private val binding: FragmentZipcodeSearchBinding) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            binding.contentContainer.minHeight = v.height
        }
    }

    /**
     * Runs once, like ScrollContainerLayoutListener, but only raises minHeight when the scroll
     * container is taller than the content.
     */
    private class MinHeightLayoutListener(private val binding: FragmentZipcodeSearchBinding) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            val scrollHeight = v.height
            val viewHeight = binding.contentContainer.height
            if (scrollHeight > viewHeight) {
                val currentHeight = binding.contentContainer.minHeight
                binding.contentContainer.minHeight = scrollHeight
                if (currentHeight == scrollHeight) {
                    binding.contentContainer.requestLayout() // Only if minHeight didn't change.
                }
            }
        }
    }

}
