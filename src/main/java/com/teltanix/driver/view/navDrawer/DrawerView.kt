package com.teltanix.driver.view.navDrawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltanix.driver.BuildConfig
import com.teltanix.driver.R
import com.teltanix.driver.marketplaceContainer.MarketplaceContainerActivity
import com.teltanix.driver.util.SessionUtils
import mf.DrawerListener
import utils.ResourceUtils
import app.extensions2.showIf as setVisible
import app.binding.DrawerBinding as ViewDrawerBinding
/**
 * The context is asserted non-null; passing null throws.
 */
class DrawerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), View.OnClickListener {
    private val binding: ViewDrawerBinding = ViewDrawerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Array order defines the option indices used by indexOfOptionId, getToolbarNameForIndex and
     * setOptionIndexAsSelected, so reordering changes which index maps to which option.
     */
    private val optionIds: IntArray = intArrayOf(
        R.id.optionHome,
        R.id.optionMyRides,
        R.id.optionMySeries,
        R.id.optionAvailableRides,
        R.id.optionHistory,
        R.id.optionHelpContacts,
        R.id.optionInviteFriends,
        R.id.optionWaybill,
        R.id.optionPrivacyPolicy,
        R.id.optionSignOut
    )

    private var optionListener: DrawerListener? = null

    init {
        showAppVersion()
        // Home is the highlighted option until another selection is made.
        binding.optionHome.setSelected(true)
        binding.optionHome.setOnClickListener(this)
        binding.optionAvailableRides.setOnClickListener(this)
        binding.optionHistory.setOnClickListener(this)
        binding.optionWaybill.setOnClickListener(this)
        binding.optionMyRides.setOnClickListener(this)
        binding.optionMySeries.setOnClickListener(this)
        binding.optionHelpContacts.setOnClickListener(this)
        binding.optionInviteFriends.setOnClickListener(this)
        binding.optionSignOut.setOnClickListener(this)
        binding.optionPrivacyPolicy.setOnClickListener(this)
        binding.emailButton.setOnClickListener { sendEmailToUser() }
        binding.updateButton.setOnClickListener { notifyUpdateRequested() }
        binding.optionAvailableRides.activityClass = MarketplaceContainerActivity::class.java
    }

    /**
     * Returns -1 when the id is not in optionIds.
     */
    fun indexOfOptionId(optionId: Int): Int {
        var index = -1
        for (i in 0 until optionIds.size) {
            if (optionIds[i] == optionId) {
                index = i
                break
            }
        }
        return index
    }

    fun getToolbarNameForId(optionId: Int): String? {
        // Null when the id is not found or the view is not a DrawerViewOption.
        val option = findViewById<View?>(optionId) as? DrawerViewOption
        return option?.toolbarName
    }

    fun getToolbarNameForIndex(index: Int): String? {
        // An out-of-range index gives null rather than throwing.
        return if (index < 0 || index >= optionIds.size) null else getToolbarNameForId(optionIds[index])
    }

    fun setAvailableRidesVisible(visible: Boolean) {
        binding.optionAvailableRides.setVisible(visible)
    }

    fun setMySeriesVisible(visible: Boolean) {
        binding.optionMySeries.setVisible(visible)
    }

    fun setMyRidesVisible(visible: Boolean) {
        binding.optionMyRides.setVisible(visible)
    }

    fun setUpdateButtonVisible(visible: Boolean) {
        binding.updateButton.setVisible(visible)
        // With the update button shown, the version text moves to the start; otherwise it is
        // centred.
        if (visible) {
            setVersionGravity(Gravity.START or Gravity.BOTTOM)
        } else {
            setVersionGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        }
    }

    override fun onClick(view: View) {
        // The listener is told before the highlight changes; a view that is not a DrawerViewOption
        // is passed as null.
        optionListener?.onOptionClicked(view as? DrawerViewOption)
        selectOptionById(view.id)
    }

    fun setOptionClickedListener(listener: DrawerListener?) {
        this.optionListener = listener
    }

    /**
     * Out-of-range indices are ignored.
     */
    fun setOptionIndexAsSelected(optionIndex: Int) {
        if (optionIndex >= 0 && optionIndex < optionIds.size) {
            selectOptionById(optionIds.get(optionIndex))
        }
    }

    private fun selectOptionById(optionId: Int) {
        when (optionId) {
            // These options never move the highlight; their clicks still reach the listener.
            binding.optionSignOut.id, binding.optionPrivacyPolicy.id, binding.optionAvailableRides.id -> Unit
            else -> {
                binding.optionHome.setSelected(binding.optionHome.id == optionId)
                binding.optionHistory.setSelected(binding.optionHistory.id == optionId)
                binding.optionWaybill.setSelected(binding.optionWaybill.id == optionId)
                binding.optionMyRides.setSelected(binding.optionMyRides.id == optionId)
                binding.optionMySeries.setSelected(binding.optionMySeries.id == optionId)
                binding.optionHelpContacts.setSelected(binding.optionHelpContacts.id == optionId)
                binding.optionInviteFriends.setSelected(binding.optionInviteFriends.id == optionId)
            }
        }
    }

    private fun sendEmailToUser(): Boolean {
        // Gives false without sending when the user or their email is missing.
        val context = context ?: return false
        val user = SessionUtils.getCurrentUser(context) ?: return false
        val email = user.getEmail() ?: return false

        ResourceUtils.sendEmail(context, email)
        return true
    }

    private fun notifyUpdateRequested() {
        optionListener?.onUpdateRequested()
    }

    private fun showAppVersion() {
        // Formats the version name and code into one label.
        val versionName: String = context.getString(R.string.version_name, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        binding.drawerAppVersion.text = versionName
    }

    private fun setVersionGravity(gravity: Int) {
        val versionParams = binding.drawerAppVersion.layoutParams
        // Only FrameLayout params carry a gravity to change
        if (versionParams is FrameLayout.LayoutParams) {
            versionParams.gravity = gravity
        }
    }

    companion object
}
