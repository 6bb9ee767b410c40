/*
 * Builds the environment option list once, at construction, and publishes it through options.
 * Every EnvConfig except MOCK_FOR_TESTS becomes one option, apart from QA_DYNAMIC, which expands
 * into one option per variation number. An option is checked when it matches EnvManager's current
 * config and, for multi-environment configs, the env number stored in PreferenceStore.
 */
package us.cylevik.common.testScreen.env

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import app.env.EnvOption
import app.extensions2.capitalize
import app.extensions2.toLowerCaseUs
import javax.inject.Inject
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvManager.EnvConfig
import us.cylevik.client.util.EnvManager.EnvConfig.MOCK_FOR_TESTS
import us.cylevik.client.util.EnvManager.EnvConfig.QA
import us.cylevik.client.util.EnvManager.EnvConfig.QA_DYNAMIC
import us.cylevik.client.util.PreferenceStore
import app.viewmodel.ErrorHandlingViewModel

@HiltViewModel
class ChangeEnvViewModel @Inject constructor(
    application: Application,
    handle: SavedStateHandle,
    private val insecurePrefs: PreferenceStore
) : ErrorHandlingViewModel(application) {

    companion object {

        private const val KEY_UI_MODEL = "qa_variation_count"
    }

    /**
     * Throws IllegalArgumentException when the UiModel is absent, so the screen must be started
     * with one.
     */
    private val uiModel = requireNotNull(handle.get<ChangeEnvActivity.UiModel>(KEY_UI_MODEL))

    private val mutableOptions = MutableLiveData<List<EnvOption>>()

    val options: LiveData<List<EnvOption>> = mutableOptions

    init {
        mutableOptions.value = buildOptions()
    }

    private fun buildOptions(): List<EnvOption> {
        val baseConfigs = EnvConfig.values().toMutableList()
            .apply { remove(MOCK_FOR_TESTS) }

        // Keeps enum order; with qaVariationCount 8, QA_DYNAMIC adds eight options with dynamic
        // values 1 through 8, and a count of 0 or less adds none.
        return baseConfigs.fold(mutableListOf<EnvOption>()) { options, currentConfig ->
            when (currentConfig) {
                QA_DYNAMIC -> {
                    (1..uiModel.qaVariationCount).forEach {
                        options.add(createOption(currentConfig, it.toString()))
                    }
                }
                else -> {
                    options.add(createOption(currentConfig))
                }
            }
            options
        }
    }

    private fun optionLabel(config: EnvConfig, dynamicValue: String): String {
        // QA keeps its raw enum name, a dynamic entry reads like QA 3, and every other config is
        // lower-cased and then capitalized.
        return when (config) {
            QA -> config.name
            QA_DYNAMIC -> "QA $dynamicValue"
            else -> config.name.toLowerCaseUs().capitalize()
        }
    }

    private fun createOption(config: EnvConfig, dynamicValue: String = ""): EnvOption {
        return EnvOption(
            name = optionLabel(config, dynamicValue),
            isChecked = isOptionSelected(config, dynamicValue),
            env = config,
            dynamicEnvValue = dynamicValue
        )
    }

    private fun isOptionSelected(config: EnvConfig, dynamicValue: String): Boolean {
        // Both parts must match: if the current config is QA_DYNAMIC and the stored number is 3,
        // only the option with dynamic value 3 is checked.
        return if (config.multipleEnvironments) {
            val envNumberString = insecurePrefs.getEnvNumber(config)
            config == EnvManager.getCurrentConfig && dynamicValue == envNumberString
        } else {
            config == EnvManager.getCurrentConfig
        }
    }
}
