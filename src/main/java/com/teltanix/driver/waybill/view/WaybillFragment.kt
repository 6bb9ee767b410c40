/*
 * Screen that shows a ride's waybill. When the view is created, it asks WaybillPresenter to load
 * the data, and the presenter replies through the HelpView callbacks implemented here.
 * showHelpData fills the driver, plate, organizer, rider count and address fields. setLoading
 * switches between the empty view and the block of detail views. Analytics and a screen-view log
 * are sent on every resume.
 */
package com.teltanix.driver.waybill.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.analytics2.RideAnalytics
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.R
import app.binding.WaybillBinding as FragmentWaybillBinding
import app.extensions2.logScreenView
import app.extensions2.showIf
import us.cylevik.common.mvp.BaseFragmentView
import app.assets.ViewHelper.hideViews
import app.assets.ViewHelper.makeInvisible
import app.assets.ViewHelper.showViews
import help.view.HelpView
import help.data.HelpData
import app.waybill.WaybillPresenter

class WaybillFragment : BaseFragmentView <HelpView, WaybillPresenter>(), HelpView {

    override fun createPresenter() = WaybillPresenter()

    /**
     * The binding is resolved from the fragment's view, so it can only be used while that view
     * exists, from onViewCreated until the view is destroyed.
     */
    private val binding by viewBinding(FragmentWaybillBinding::bind)

    override fun showError(message: String?) {
        // Skipped when the fragment is not attached, because context is null then.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun showLicensePlate(plateNumber: String) {
        binding.waybillPlateNumber.text = plateNumber
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        binding.waybillProgressbar.showIf(isEnabled)
    }

    override fun setLoading(isLoading: Boolean) {
        if(isLoading) {
            showViews(binding.waybillEmptyView)
            setDetailsVisible(false)
        } else {
            hideViews(binding.waybillEmptyView)
            setDetailsVisible(true)
        }
    }

    /**
     * All fifteen views are shown, or passed to makeInvisible, together as one group, so a header
     * never changes visibility without its value.
     */
    fun setDetailsVisible(isVisible: Boolean) {
        val views = arrayOf (
            binding.waybillDriverName,
            binding.waybillPlateNumber,
            binding.waybillOrgName,
            binding.waybillNumRiders,
            binding.waybillPickupAddress,
            binding.waybillDropoffAddress,
            binding.waybillDriverHeader,
            binding.waybillOrgHeader,
            binding.waybillTcpHeader,
            binding.waybillHsdTcp,
            binding.waybillPickupHeader,
            binding.waybillDropoffHeader,
            binding.waybillPlateHeader,
            binding.waybillRidersHeader,
            binding.waybillHsdFooter
        )

        if(isVisible) showViews(*views) else makeInvisible(*views)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_waybill, container, false)

    override fun onResume() {
        super.onResume()
        RideAnalytics.trackWaybill(context)
        logScreenView("Waybill")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The data is requested after super.onViewCreated, once the view tree exists for the
        // binding to use.
        presenter.updateWaybillData(activity)
    }

    /**
     * Null data is treated as loading: the empty view is shown and the details are hidden.
     * Non-null data only sets the texts and does not call setLoading itself, so visibility stays
     * as it was last set. passengerCount is converted with toString, so 3 becomes "3".
     */
    override fun showHelpData(data: HelpData?) {
        if(data == null) {
            setLoading(true)
            return
        }
        binding.waybillDriverName.text = data.driverName
        binding.waybillPlateNumber.text = data.licensePlate
        binding.waybillOrgName.text = data.organizerName
        binding.waybillNumRiders.text = data.passengerCount.toString()
        binding.waybillPickupAddress.text = data.pickupAddress
        binding.waybillDropoffAddress.text = data.dropoffAddress
    }
}
