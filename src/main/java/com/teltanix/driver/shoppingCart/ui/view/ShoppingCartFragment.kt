/*
 * Shows the driver's ride cart as a list under a timer header and switches between empty and item
 * views as the cart view model publishes sections. It also uses a MarketplaceContainerViewModel
 * scoped to the activity for titles, refresh requests and the badge, so onCreate must obtain it
 * before later callbacks touch it. The claim button sends the adapter's collected item ids to
 * claimRides. Results come back through observed LiveData, which opens the claim dialog or starts
 * the safety check screen. Dialog callbacks then refresh the container or open the rides screen
 * through a deep link.
 */
package com.teltanix.driver.shoppingCart.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.extensions2.hide
import app.extensions2.logScreenView
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.withHeader
import cart.ui.CartItemAdapter
import cart.ui.TimerHeaderAdapter
import claims2.ClaimActionListener
import com.teltanix.driver.R
import app.binding.ShoppingCartBinding as FragmentShoppingCartBinding
import com.teltanix.driver.marketplace.container.MarketplaceContainerViewModel
import com.teltanix.driver.marketplace.rideDetails.dialog.ClaimModel
import com.teltanix.driver.marketplace.rideDetails.dialog.RideClaimDialog
import com.teltanix.driver.shoppingCart.ui.dialog.ConfirmClaimDialog
import com.teltanix.driver.shoppingCart.ui.viewItem.ShoppingCartRowView
import com.teltanix.driver.shoppingCart.ui.viewModel.ShoppingCartViewModel
import com.teltanix.driver.util.DeepLinkUtils
import dagger.hilt.android.AndroidEntryPoint
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import shoppingcart.ui.model.CartItem
import shoppingcart.ui.model.CartSection

@AndroidEntryPoint
class ShoppingCartFragment :
    Hilt_ShoppingCartFragment<ShoppingCartViewModel>(),
    ShoppingCartRowView.OnCartItemClickListener,
    ConfirmClaimDialog.ConfirmListener,
    ClaimActionListener {

    private val binding by viewBinding(FragmentShoppingCartBinding::bind)
    private val timerHeaderAdapter = TimerHeaderAdapter()
    private val adapter = CartItemAdapter()
    /**
     * Set only in onCreate when an activity is attached; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerVm: MarketplaceContainerViewModel

    // ---------------- Setup ----------------
    override fun createViewModel(): ShoppingCartViewModel =
        ViewModelProvider(this).get(ShoppingCartViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.let {
            // Scoped to the activity, so this is the instance other fragments of the same activity
            // share, fetched before super.onCreate.
            containerVm = ViewModelProvider(it)[MarketplaceContainerViewModel::class.java]
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_shopping_cart, container, false)

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume because the container title is shared and other screens may
        // have changed it.
        containerVm.setTitles(
            models.TitleInfo(
                title = getString(R.string.cart)
            )
        )

        viewModel.setCartActive(true)
        // On first display onViewCreated and onResume both run, so the cart refreshes twice, and
        // only this call passes triggerAnalytics.
        viewModel.refreshCart(triggerAnalytics = true)
        logScreenView("ShoppingCart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewModel.refreshCart()
    }

    private fun setupViews() {
        with(binding) {
            // lastSyncLabel updates reach the header only through timerHeaderAdapter, which sits
            // in front of the cart rows.
            inCartList.adapter = adapter.withHeader(timerHeaderAdapter)
            adapter.setRowListener(this@ShoppingCartFragment)
            shoppingCartClaimButton.setOnClickListener { claimSelectedRides() }
        }
    }

    // ---------------- Claim flow ----------------
    private fun claimSelectedRides() {
        viewModel.claimRides(adapter.collectCartItemIds())
        // Runs right after claimRides is called, without waiting for claimResult or
        // claimInProgress to emit.
        containerVm.markDismissed()
        containerVm.requestRefresh()
    }

    private fun showClaimDialog(m: ClaimModel) {
        val existing = childFragmentManager
            .findFragmentByTag("RideClaimDialog") as? RideClaimDialog

        // Reusing the tagged dialog and returning when it is already added stops repeated
        // claimResult emissions from stacking dialogs. The newer model is dropped in that case.
        val dialog = existing ?: RideClaimDialog.newInstance(m)
        if (dialog.isAdded) return

        dialog
            .withListener(this)
            .show(childFragmentManager, "RideClaimDialog")
    }

    // ---------------- State rendering ----------------
    private fun handleCartState(section: CartSection) {
        when (section) {
            CartSection.EmptySection -> showEmptyState()
            is CartSection.ItemsSection -> showCartItems(section.items)
        }
    }

    private fun showEmptyState() {
        // Both branches hide the two progress indicators, so any cart emission ends a loading
        // state.
        adapter.clearList()
        with(binding) {
            claimProgressBar.hide()
            generalProgressIndicator.hide()
            nonEmptyGroup.hide()
            emptyGroup.show()
        }
    }

    private fun showCartItems(items: List<CartItem>) {
        with(binding) {
            claimProgressBar.hide()
            generalProgressIndicator.hide()
            nonEmptyGroup.show()
            emptyGroup.hide()
        }
        adapter.submitList(items)
    }

    // ---------------- Observeviewmodel ----------------
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.cartState.observe(this) { handleCartState(it) }
        viewModel.claimButtonText.observe(this) { binding.shoppingCartClaimButton.text = it }
        viewModel.lastSyncLabel.observe(this) { timerHeaderAdapter.setTimeText(it) }
        viewModel.busy2.observe(this) { binding.generalProgressIndicator.showIf(it) }
        viewModel.claimInProgress.observe(this) {
            with(binding) {
                claimProgressBar.showIf(it)
                // Disabling the button while claimInProgress is true blocks a second claim until
                // the current one finishes.
                shoppingCartClaimButton.isEnabled = !it
            }
        }
        viewModel.claimResult.observe(this) { showClaimDialog(it) }
        // The emitted value is ignored, and each emission starts the safety check activity.
        viewModel.timeConflict.observe(this) {
            startActivity(com.teltanix.driver.dailyCheck.container.SafetyCheckContainerActivity.createIntent(requireContext()))
        }

    }



    override fun onCartItemClick(item: CartItem) {
        // Rows without a tripId do nothing. Because let is inline, the busy and isAdded returns
        // leave the whole method.
        item.tripId?.let { tripId ->
            if (viewModel.isBusy()) return

            val existing = childFragmentManager
                .findFragmentByTag("ConfirmClaimDialog") as? ConfirmClaimDialog

            val dialog = existing ?: ConfirmClaimDialog.create(tripId)
            if (dialog.isAdded) return

            dialog
                .setListener(this)
                .show(childFragmentManager, "ConfirmClaimDialog")
        }
    }

    override fun onConfirmClaim() {
        val deepLink = DeepLinkUtils.buildDeepLink("static", "my_rides")

        Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
            // CLEAR_TASK with NEW_TASK removes the current task, so the rides screen starts in a
            // fresh one. The isAdded check skips the launch once the fragment is detached.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (isAdded) startActivity(this)
        }
    }

    override fun onClaimConfirmed(trip: Int) {
        // Drops the trip from the local cart and asks the container to reload its own data.
        viewModel.removeRideFromCart(trip)
        containerVm.requestRefresh()
    }

    /**
     * A failed claim only hides the container badge.
     */
    override fun onError() {
        containerVm.hideBadge()
    }

    /**
     * Nothing happens here.
     */
    override fun onClaimed() = Unit
}
