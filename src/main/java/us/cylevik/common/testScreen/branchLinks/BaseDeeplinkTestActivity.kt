/*
 * Lists the deeplinks a subclass supplies and handles three row actions. A tap resolves the link
 * and opens it, the push action resolves it and hands it to the subclass, and a long press copies
 * its raw URL. Resolution runs in coroutines on lifecycleScope, so it is cancelled with the
 * activity, and a null result silently drops the action.
 */
package us.cylevik.common.testScreen.branchLinks

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.DeeplinkTestBinding
import app.debug.deeplink.DeeplinkAdapter
import app.debug.deeplink.DeeplinkListener
import deeplink.Deeplink
import deeplink.util.TestDeeplinkUtil
import app.extensions2.copyToClipboard
import app.extensions2.setupToolbar
import app.extensions2.showShortToast
import kotlinx.coroutines.launch
import navigation.launchDeeplink
import app.resources.StringIds
import us.cylevik.common.mvvm.BaseMvvmActivity
import app.viewmodel.ErrorHandlingViewModel

abstract class BaseDeeplinkTestActivity : BaseMvvmActivity<ErrorHandlingViewModel>(), DeeplinkListener {

    /**
     * Lazy without locking, so it must only be read from the main thread; its first read is
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DeeplinkTestBinding.inflate(layoutInflater) }

    // Resolves the link and passes the resulting URL on to the subclass
    override fun onItemLongClicked(link: Deeplink) {
        lifecycleScope.launch {
            val url = TestDeeplinkUtil.getFormattedLink(link, this@BaseDeeplinkTestActivity)
            if (url != null) {
                onDeeplinkResult(link.description, url, link.getId())
            }
        }
    }

    /**
     * Opens the formatted link rather than the raw URL shown in the row.
     */
    override fun onItemClicked(link: Deeplink) {
        lifecycleScope.launch {
            val url = TestDeeplinkUtil.getFormattedLink(link, this@BaseDeeplinkTestActivity)
            if (url != null) {
                launchDeeplink(url, this@BaseDeeplinkTestActivity)
            }
        }
    }

    /**
     * Copies getUrl() as is, not the formatted link that the other two actions use.
     */
    override fun onItemActionClicked(link: Deeplink) {
        link.getUrl().copyToClipboard(applicationContext)
        showShortToast(StringIds.generic_copied_to_clipboard)
    }


    private fun setupViews() {
        setupToolbar(binding.branchTestToolbar)

        val adapter = DeeplinkAdapter(this)
        binding.deeplinkList.adapter = adapter
        binding.deeplinkList.addItemDecoration(
            DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
        )

        // getDeeplinks() is read only once, when the screen is built.
        adapter.setItems(getDeeplinks().toMutableList())
    }

    /**
     * code receives the link's getId(); within this class only onItemLongClicked calls this.
     */
    abstract fun onDeeplinkResult(title: String, url: String, code: Int)

    abstract fun getDeeplinks(): List<Deeplink>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
    }

    override fun createViewModel(): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }
}
