/*
 * Lists the driver's support contact methods and runs the action for whichever row is tapped. On
 * view creation it builds a SupportAdapter, attaches it to the list and asks the view model to
 * build items. The observers then push those items into the adapter and redraw the chat row when
 * availability arrives. Taps come back through the adapter's clickEvents and are routed by contact
 * method to phone, email, chat, website or the resource center. The adapter exists only between
 * onViewCreated and onDestroyView, so every use goes through a null-safe call.
 */
package com.teltanix.driver.home.helpCenter

import app.analytics2.RideAnalytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.service.DranebexChatService
import com.teltanix.driver.util.AppPreferences
import com.dranebex.core.models.KusResult
import com.dranebex.ui.Dranebex
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentHelpCenterBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.assets.ContactIntents
import app.assets.HelpLauncher
import support.ContactMethod
import support.SupportAdapter
import us.cylevik.client.data.User

@AndroidEntryPoint
class HelpCenterFragment : Hilt_HelpCenterFragment<HelpCenterViewModel>(
    R.layout.fragment_help_center
) {

    override fun createViewModel() = ViewModelProvider(this).get(HelpCenterViewModel::class.java)

    private val binding by viewBinding(FragmentHelpCenterBinding::bind)

    private var supportAdapter: SupportAdapter? = null

    /**
     * Opens the chat screen at once when the fragment was started with deeplink_chat set to true;
     * a missing bundle or key counts as false.
     */
    private fun handleDeeplink() {
        if (arguments?.getBoolean("deeplink_chat") == true) {
            Dranebex.getInstance().open()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so a configuration change or a restore from saved state
        // does not open chat a second time.
        if (savedInstanceState == null) handleDeeplink()
    }
    private fun launchCallSupport() {
        ContactIntents.showCallSupport(context)
        RideAnalytics.trackCallUsTapped(context)
    }

    /**
     * Resumes today's conversation when the view model returns one, and falls back to the general
     * chat screen if the SDK reports an error opening it. The chat service is started in every
     * case.
     */
    private fun openChat() {
        val conversationId = viewModel.getActiveConversationId()
        if (conversationId == null) {
            Dranebex.getInstance().open()
        } else {
            Dranebex.getInstance().openConversationWithId(conversationId) { kusResult ->
                if (kusResult is KusResult.Error) {
                    Dranebex.getInstance().open()
                }
            }
        }

        context?.startService(Intent(context, DranebexChatService::class.java))
    }

    private fun sendFeedbackEmail() {
        val emailAddresses = arrayOf(getString(R.string.feedback_email))
        val driver: User? = AppPreferences.getDriver(context)
        // The subject embeds the stored driver's first and last name, with missing parts replaced
        // by empty strings. With no stored driver, the name argument becomes a single space.
        val subject = getString(
            R.string.feedback_from_cd_app,
            "${driver?.firstName ?: ""} ${driver?.lastName ?: ""}"
        )
        val message = getString(R.string.feedback_from_cd_app_body)
        HelpLauncher.sendEmail(subject, message, emailAddresses, context)
    }

    private fun openHelpWebsite() {
        HelpLauncher.openUrl("https://help.company.example/categories/support", context)
    }

    /**
     * Each handled contact method maps to exactly one action; any other value does nothing.
     */
    private fun handleItemClick(contactMethod: ContactMethod) = when (contactMethod) {
        ContactMethod.CALL_SUPPORT -> launchCallSupport()
        ContactMethod.FEEDBACK_APP -> sendFeedbackEmail()
        ContactMethod.CHAT -> openChat()
        ContactMethod.WEBSITE -> openHelpWebsite()
        ContactMethod.RESOURCE_CENTER -> viewModel.showResourceCenter()
        else -> Unit
    }

    private fun setupSupportList() = binding.run {
        supportAdapter = SupportAdapter()
        helpItemList.adapter = supportAdapter
        // Observed with the view lifecycle, so clicks stop being delivered once the view is
        // destroyed.
        supportAdapter?.clickEvents?.observe(viewLifecycleOwner) { event ->
            handleItemClick(event.item.contactMethod)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // These observers use the fragment as owner and reach the adapter through null-safe calls,
        // because the adapter is cleared in onDestroyView.
        viewModel.chatItems.observe(this) {
            supportAdapter?.setItems(it.toMutableList())
        }

        viewModel.chatAvailability.observe(this) {
            // The mapped value is the adapter position that is redrawn.
            val itemIndex = viewModel.mapChatAvailability(it)
            supportAdapter?.notifyItemChanged(itemIndex)
        }
    }

    override fun onDestroyView() {
        // Drops the adapter together with the view, so it is not held past the view's lifetime.
        supportAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSupportList()
        // Must follow setupSupportList, so the adapter already exists when the emitted item list
        // reaches the observer.
        viewModel.updateChatItems()

        // Analytics
        RideAnalytics.trackHelpCenterTapped(context)
    }

    companion object
}
