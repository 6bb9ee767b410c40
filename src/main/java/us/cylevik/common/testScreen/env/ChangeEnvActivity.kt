/*
 * Lets the user pick a backend environment from options the view model builds, then saves it.
 * Options flow from viewModel.options into the adapter, and adapter clicks move the selection. The
 * save button reads the adapter's selected item and stores the config and, for multi-environment
 * configs, its number. It then rebuilds both REST services and closes.
 */
package us.cylevik.common.testScreen.env

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChangeEnvBinding
import app.env.EnvOptionsAdapter
import app.extensions2.setupToolbar
import app.extensions2.showShortToast
import kotlinx.parcelize.Parcelize
import app.resources.StringIds
import app.rest.V1RestService
import app.rest.V2RestService
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.PreferenceStore
import us.cylevik.common.mvvm.BaseMvvmActivity

@AndroidEntryPoint
class ChangeEnvActivity : Hilt_ChangeEnvActivity<ChangeEnvViewModel>() {

    companion object

    private val binding: ChangeEnvBinding by lazy(LazyThreadSafetyMode.NONE) { ChangeEnvBinding.inflate(layoutInflater) }

    private val adapter = EnvOptionsAdapter()

    /**
     * The view model requires an instance in its SavedStateHandle under its own key and fails to
     * be created without one; the default gives eight numbered QA options.
     */
    @Parcelize
    class UiModel(
        val qaVariationCount: Int = 8,
    ) : Parcelable

    private fun saveEnvironment() {
        val selectedOption = adapter.selectedItem
        EnvManager.setCurrentConfig(selectedOption.env, applicationContext)
        if (selectedOption.env.multipleEnvironments) {
            PreferenceStore(applicationContext).setEnvNumber(
                selectedOption.env,
                selectedOption.dynamicEnvValue
            )
        }

        // Cleared first so the getOrCreate calls below build fresh instances after the new config
        // is stored.
        V1RestService.clearInstance()
        V2RestService.clearInstance()

        V1RestService.getOrCreate(applicationContext)
        V2RestService.getOrCreate(applicationContext)

        showShortToast(StringIds.done)
        finish()
    }

    private fun setupViews() {
        setupToolbar(binding.envToolbar)

        binding.saveButton.setOnClickListener { saveEnvironment() }

        binding.optionList.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.options.observe(this) { options ->
            adapter.setItems(options.toMutableList())
        }

        // Selection lives only in the adapter; nothing is saved until the save button is pressed.
        adapter.clickLive.observe(this) { selectedItem ->
            adapter.selectItem(selectedItem.position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupViews()
    }

    override fun createViewModel(): ChangeEnvViewModel {
        return ViewModelProvider(this).get(ChangeEnvViewModel::class.java)
    }
}
