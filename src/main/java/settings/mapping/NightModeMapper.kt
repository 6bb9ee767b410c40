/*
 * Maps each NightModeOption to an AppCompatDelegate night mode constant.
 */
package settings.mapping

import androidx.appcompat.app.AppCompatDelegate
import com.teltanix.driver.profile.settings.model.NightModeOption

fun NightModeOption.toNightModeCode() : Int {
    // There is no else branch, so any new option needs its own branch.
    return when(this){
        NightModeOption.AUTOMATIC -> AppCompatDelegate.MODE_NIGHT_AUTO_TIME
        NightModeOption.ALWAYS_DAY -> AppCompatDelegate.MODE_NIGHT_NO
        NightModeOption.ALWAYS_NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
    }
}
