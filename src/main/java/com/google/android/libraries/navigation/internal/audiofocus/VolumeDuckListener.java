/*
 * Receives route-switch callbacks for VoiceAudioFocus under the same focusPolicy lock. onStart
 * applies any pending volume change to the music stream, clamped between 0 and the stream maximum:
 * a current volume of 5 with a delta of -7 gives -2, which is set as 0. It then clears the delta,
 * marks focus GRANTED and tells the policy that volume is restored. onStop abandons focus and
 * reports ducking.
 */
package com.google.android.libraries.navigation.internal.audiofocus;

final class VolumeDuckListener implements FocusListener {
    private final VoiceAudioFocus audioFocus;

    VolumeDuckListener(VoiceAudioFocus audioFocus) {
        this.audioFocus = audioFocus;
    }

    // The route controller will call onStart or onStop when passed back this
    // receiver.
    @Override
    public final void onStart() {
        // AudioManager.STREAM_MUSIC
        int streamId = 3;
        // AudioManager.FLAG_SHOW_UI
        int volumeFlag = 1;
        synchronized (VoiceAudioFocus.getFocusPolicy(audioFocus)) {
            if (VoiceAudioFocus.getPendingVolumeDelta(audioFocus) != 0) {
                int newVolume =
                        VoiceAudioFocus.getAudioManager(audioFocus).getStreamVolume(streamId)
                                + VoiceAudioFocus.getPendingVolumeDelta(audioFocus);
                int maxVolume =
                        VoiceAudioFocus.getAudioManager(audioFocus).getStreamMaxVolume(streamId);

                VoiceAudioFocus.getAudioManager(audioFocus).setStreamVolume(streamId, Math.min(Math.max(newVolume, 0), maxVolume), volumeFlag);
                VoiceAudioFocus.resetPendingVolumeDelta(audioFocus, 0);
            }

            VoiceAudioFocus.setFocusState(audioFocus, FocusState.GRANTED);
            VoiceAudioFocus.getFocusPolicy(audioFocus).onVolumeRestored();
        }
    }

    @Override
    public final void onStop() {
        // Releases focus.
        synchronized (VoiceAudioFocus.getFocusPolicy(audioFocus)) {
            // abandonFocus sets focusState to NONE before the policy is notified.
            audioFocus.abandonFocus();
            VoiceAudioFocus.getFocusPolicy(audioFocus).onVolumeDucked();
        }
    }
}
