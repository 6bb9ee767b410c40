/*
 * Fragment that shows one period's earnings, completed rides, riders helped, on-time pickups and
 * cancellations. When its view is created, it reads a TripStatModel from the "trip_stats" argument
 * and fills the text fields with it. The earnings string is shown as given, and the counts are
 * shown as plain integers.
 */
package com.teltanix.driver.home.homeScreen.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.teltanix.driver.R
import app.binding.FragmentEarningsViewBinding
import com.teltanix.driver.home.homeScreen.model.TripStatModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import yj.fromBundle

class EarningsViewFragment : Fragment() {
    private val binding by viewBinding(FragmentEarningsViewBinding::bind)

    /**
     * A null model leaves whatever the fields already show. The binding is only usable while the
     * fragment's view exists.
     */
    fun showTripStats(model: TripStatModel?) {
        if (model == null) return
        binding.apply {
            totalEarnings.text = model.earnings
            ridesCompletedValue.text = model.ridesCompleted.toString()
            ridersHelpedValue.text = model.ridersHelped.toString()
            onTimePickUpValue.text = model.onTimePickUps.toString()
            cancellationsValue.text = model.cancellations.toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_earnings_view, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The argument holds the Gson JSON that EarningsSliderFragment puts under this key for
        // each period.
        val triPStats = fromBundle(arguments, "trip_stats", TripStatModel::class.java)
        showTripStats(triPStats)
    }
}
