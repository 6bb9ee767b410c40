/*
 * Turns a Launch result into an explicit Intent for the entry activity its destination names,
 * using the application as context.
 */
package deeplink

import android.content.Intent
import com.teltanix.driver.HSDDriverApplication
import com.teltanix.driver.entryPoint.SplashActivity
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.loginFlow.introNew.IntroActivity

object DeeplinkIntents {

    fun buildLaunchIntent(result: DeeplinkResult.Launch, app: HSDDriverApplication): Intent {
        val target = when (result.destination) {
            DeeplinkResult.Destination.INTRO -> IntroActivity::class.java
            DeeplinkResult.Destination.SPLASH -> SplashActivity::class.java
            DeeplinkResult.Destination.MAIN -> MainActivity::class.java
        }
        // Extras, such as the deeplink bundle DeeplinkResolver forwards to Splash, are copied only
        // when present. A null bundle leaves the intent bare.
        return Intent(app, target).apply { result.extras?.let { putExtras(it) } }
    }
}
