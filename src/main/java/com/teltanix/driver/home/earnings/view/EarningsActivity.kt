/*
 * Shows the earnings screen. It reads an EarningsActivityModel that createIntent stored as JSON in
 * the intent, fills the header amounts and the bank status card, and lists EarningsSummary rows
 * from the view model. onCreate requests earnings, then setupViews parses the model and creates
 * the adapter. observeViewModel forwards the earnings list and the busy flag to the views. Tapping
 * the bank card opens payment help only while the account is not set up.
 */
package com.teltanix.driver.home.earnings.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics2.RideAnalytics
import app.assets.HelpLauncher
import app.binding.ActivityEarningsBinding
import app.earnings.EarningsAdapter
import androidx.core.view.updatePadding
import driver.earnings.EarningsSummary
import app.extensions2.boldSubstring
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import app.home.earnings.EarningsViewModel
import app.resources.CurrencyFormat
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.home.earnings.model.EarningsActivityModel
import com.teltanix.driver.util.GsonConfig
import us.cylevik.client.gson.GsonHelper
import us.cylevik.common.view.RecyclerDividerDecoration

class EarningsActivity : CommonMvvmActivity<EarningsViewModel>() {
    companion object {
        /**
         * Serializes the model under the "earnings_item" extra. setupViews reads the same key, so
         * the two must match.
         */
        fun createIntent(context: Context, model: EarningsActivityModel): Intent {
            val intent = Intent(context, EarningsActivity::class.java)
            intent.putExtra("earnings_item", GsonConfig.gson.toJson(model))
            return intent
        }
    }

    /**
     * Resolved on first use, which happens only in the updateBankStatus branch that needs it.
     */
    private val mineShaftColor by lazy {
        getColorCompat(
            this,
            R.color.mine_shaft
        )
    }
    private val blueMatisseColor by lazy {
        getColorCompat(
            this,
            R.color.blue_matisse
        )
    }

    /**
     * Unsynchronized lazy. The first read, in onCreate's setContentView, inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityEarningsBinding.inflate(layoutInflater) }
    /**
     * Stays null when the intent has no extra. updateBankStatus and openPaymentHelp then treat the
     * account as not set up.
     */
    private var earningsModel: EarningsActivityModel? = null
    /**
     * Null until setupViews runs. updateEarningsList reaches it through a safe call.
     */
    private var adapter: EarningsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.earningsToolbar)
        // Called before setupViews creates the adapter. Observers registered with this get values
        // only once the activity is started, after onCreate, so the adapter exists by then.
        viewModel.updateEarnings()
        // Clears the toolbar title and shows the up arrow.
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupViews()

    }

    private fun setupViews() {
        val earningDataFromIntent = intent?.getStringExtra("earnings_item")
        earningsModel = if(intent != null && earningDataFromIntent != null) {
            GsonHelper.gson
                .fromJson(earningDataFromIntent, object : TypeToken<EarningsActivityModel>() {}.type)
        } else {
            null
        }
        // Counts as connected only when a model was parsed and its stripeAccountSetup is true.
        updateBankStatus(earningsModel != null && (earningsModel as EarningsActivityModel).stripeAccountSetup)
        // The subheader uses the estimated cents and the main header the week-to-date cents. With
        // no model, both receive null.
        val subHeader = CurrencyFormat.format(earningsModel?.estimatedEarningsCents)
        binding.earningsHeader.text = CurrencyFormat.format(earningsModel?.weekToDateEarningsCents)
        binding.subHeaderTv.text = getString(R.string.earnings_subheader, subHeader)
        adapter = EarningsAdapter()
        binding.earningsRv.adapter = adapter
        // The same pixel size is passed twice to the divider decoration.
        val margin = resources.getDimensionPixelSize(R.dimen.standard_margin_XXL)
        binding.earningsRv.addItemDecoration(
            RecyclerDividerDecoration(
                applicationContext,
                R.drawable.recycler_divider_munsell_grey, margin, margin
            )
        )
        binding.bankStatusCard.setOnClickListener { onBankStatusClicked(it) }
    }

    /**
     * Handles clicking on any of the bank status ui elements
     *
     * @param view the view that was clicked
     */
    private fun onBankStatusClicked(view: View) {
        openPaymentHelp()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each list the view model emits replaces the rows through updateEarningsList.
        viewModel.earningsLiveData.observe(this) { earningsData: List<EarningsSummary> ->
            updateEarningsList(
                earningsData
            )
        }

        viewModel.busy2.observe(this) { busy: Boolean ->
            updateProgress(
                busy
            )
        }
    }

    private fun updateEarningsList(earningsList: List<EarningsSummary>) {
        // An empty list hides the header and the list, and skips setItems.
        if (earningsList.isEmpty()) {
            binding.earningHeader.hide()
            binding.earningsRv.hide()
        } else {
            binding.earningHeader.show()
            binding.earningsRv.show()
            // The list is copied into a MutableList for setItems.
            adapter?.setItems(earningsList.toMutableList())
        }
    }

    private fun updateProgress(isBusy: Boolean) {
        binding.earningsProgressbar.showIf(isBusy)
    }

    private fun openPaymentHelp() {
        // Opens the help page and records the tap only when there is no model or the account is
        // not set up. Otherwise a tap does nothing.
        if (earningsModel == null || !earningsModel!!.stripeAccountSetup) {
            HelpLauncher.openUrl(
                "https://help.driverapp.example/en_us/how-do-i-receive-payment-B148RrcQQ",
                this
            )
            RideAnalytics.trackBankAccountSetupTapped(this)
        }
    }

    /**
     * Connected shows a green check on the left, with the header bold and in mine shaft. Not
     * connected shows a warning on the left and a chevron on the right, with the footer bold and
     * in blue.
     */
    private fun updateBankStatus(connected: Boolean) {
        if (connected) {
            binding.bankStatusCard.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.check_circle_green,
                0,
                0,
                0
            )
            val bankConnectedHeader = getString(R.string.bank_connected_header)
            val bankConnectedBody = getString(R.string.bank_connected_body)
            // Header and body are joined by a newline, so the header forms the first line that
            // boldSubstring and colorSubstring restyle.
            val bankConnectedText =
                bankConnectedHeader + "\n" + bankConnectedBody
            binding.bankStatusCard.text = bankConnectedText
            binding.bankStatusCard.boldSubstring(bankConnectedHeader)
            binding.bankStatusCard.colorSubstring(mineShaftColor, bankConnectedHeader)
        } else {
            binding.bankStatusCard.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.warning_orange,
                0,
                R.drawable.carrot_blue,
                0
            )
            val bankNotConnectedBody = getString(R.string.bank_not_connected_body)
            val bankNotConnectedFooter = getString(R.string.bank_not_connected_footer)
            val bankNotConnectedText =
                bankNotConnectedBody + "\n" + bankNotConnectedFooter
            binding.bankStatusCard.text = bankNotConnectedText
            // Extra right padding keeps the text clear of the right-hand drawable. Only this
            // branch changes the padding.
            val magnetDrawablePad =
                resources.getDimensionPixelSize(R.dimen.standard_margin_XXL)
            binding.bankStatusCard.updatePadding(
                right = magnetDrawablePad
            )
            binding.bankStatusCard.boldSubstring(bankNotConnectedFooter)
            binding.bankStatusCard.colorSubstring(blueMatisseColor, bankNotConnectedFooter)
        }
    }

    /**
     * Gets the view model from a ViewModelProvider scoped to this activity.
     */
    override fun createViewModel(): EarningsViewModel = ViewModelProvider(this)[EarningsViewModel::class.java]
}
