/*
 * Checks how EnvManager chooses its environment at init. A system property overrides the stored
 * preference without being saved, and it keeps the run on that environment. A stored
 * MOCK_FOR_TESTS choice is replaced by EnvDefaults.DEFAULT_ENV both in memory and in preferences.
 * The dynamic QA environment builds its URL from a stored number. The property is cleared after
 * each test so that later tests read only the stored choice.
 */
package us.cylevik.client.util

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.util.EnvManager.EnvConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvManagerTest {

    @After
    fun clearProperty() {
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    @Test
    fun systemPropertyPointsTheAppAtTheMockServer() {
        val context = RuntimeEnvironment.getApplication()
        // A different environment is stored first, so the test shows that the property wins over
        // it.
        PreferenceStore(context).setEnvConfig(EnvConfig.STAGING)
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")

        EnvManager.init(context, "driver")

        assertEquals(EnvConfig.MOCK_FOR_TESTS, EnvManager.getCurrentConfig)
        // The mock environment's API base URL points at local port 8080.
        assertEquals("http://localhost:8080/", EnvManager.getCurrentConfig.baseUrlApi(context))
        // The override is not stored: the stored choice stays.
        assertEquals(EnvConfig.STAGING, PreferenceStore(context).getEnvConfig())

        // A screen that picks an environment later does not move the run off the override.
        EnvManager.setCurrentConfig(EnvConfig.PROD, context)
        assertEquals(EnvConfig.MOCK_FOR_TESTS, EnvManager.getCurrentConfig)
    }

    @Test
    fun storedMockChoiceIsReplacedByTheDefault() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceStore(context).setEnvConfig(EnvConfig.MOCK_FOR_TESTS)

        EnvManager.init(context, "driver")

        // With no property set, a stored mock choice is not kept.
        assertEquals(EnvDefaults.DEFAULT_ENV, EnvManager.getCurrentConfig)
        assertEquals(EnvDefaults.DEFAULT_ENV, PreferenceStore(context).getEnvConfig())
    }

    @Test
    fun dynamicQaUrlTakesTheStoredNumber() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceStore(context).setEnvNumber(EnvConfig.QA_DYNAMIC, "3")

        // Both the stored number "3" and the version argument "v2" appear in the built URL.
        assertEquals("https://api.qa3.rides-qa.example/v2/", EnvConfig.QA_DYNAMIC.baseUrlApi(context, "v2"))
    }
}
