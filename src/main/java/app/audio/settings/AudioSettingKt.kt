package app.audio.settings

/**
 * Resolves the next audio setting from the current one.
 * Any active setting turns the audio off ([AudioSetting.NO_AUDIO]). When the audio is off,
 * the passed [settingsValue] is used, or [AudioSetting.ALL_AUDIO] if that is off as well.
 */
internal fun AudioSetting.resolveAudioSetting(settingsValue: AudioSetting): AudioSetting {
    return when (this) {
        AudioSetting.ALL_AUDIO -> AudioSetting.NO_AUDIO
        AudioSetting.ALERTS_ONLY -> AudioSetting.NO_AUDIO
        // Turning audio back on restores the saved setting, but this branch never returns
        // NO_AUDIO.
        AudioSetting.NO_AUDIO -> when (settingsValue) {
            AudioSetting.ALL_AUDIO -> AudioSetting.ALL_AUDIO
            AudioSetting.ALERTS_ONLY -> AudioSetting.ALERTS_ONLY
            AudioSetting.NO_AUDIO -> AudioSetting.ALL_AUDIO
        }
    }
}


/**
 * Levels fall from ALL_AUDIO to NO_AUDIO, and NO_AUDIO is always 0.
 */
internal fun AudioSetting.getVolumeLevel(): Int {
    return when (this) {
        AudioSetting.ALL_AUDIO -> 4
        AudioSetting.ALERTS_ONLY -> 2
        AudioSetting.NO_AUDIO -> 0
    }
}
