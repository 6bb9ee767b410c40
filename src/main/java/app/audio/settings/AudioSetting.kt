/*
 * Lists three audio modes; each constant overrides Measurable's size to return a string resource
 * id rather than a count.
 */
package app.audio.settings

import app.edge.Measurable
import com.teltanix.driver.R

enum class AudioSetting : Measurable {
    ALL_AUDIO {
        override val size: Int
            get() = R.string.audio_settings_all_audio
    },
    ALERTS_ONLY {
        override val size: Int
            get() = R.string.audio_settings_alerts_only
    },
    NO_AUDIO {
        override val size: Int
            get() = R.string.audio_settings_no_audio
    }
}
