package com.teltanix.driver.tripInProgress.nav.menuControl

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.MenuControlBinding
import app.audio.settings.AudioSetting
import app.audio.settings.MapAction
import ui.theme.colors.ThemeColors as ThemeColorsFactory

/**
 * A FrameLayout holding mute and route-overview buttons. Taps are forwarded to an optional
 * listener, and icons and theme colors are set from the caller's audio, map-action and day/night
 * state.
 */
internal class MenuControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = MenuControlBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: Listener? = null

    interface Listener {
        fun onRecenterRequested()
        fun onAudioToggleRequested()
    }

    init {
        // The mute button maps to an audio toggle request and the route-overview button maps to a
        // recenter request.
        binding.muteButton.setOnClickListener { listener?.onAudioToggleRequested() }
        binding.routeOverviewButton.setOnClickListener { listener?.onRecenterRequested() }
    }

    fun setAudioState(state: AudioSetting) {
        // Full audio and alerts-only share the speaker icon; any other value leaves the current
        // icon unchanged.
        when (state) {
            AudioSetting.ALL_AUDIO, AudioSetting.ALERTS_ONLY -> {
                binding.muteButtonImage.setImageResource(R.drawable.speaker)
            }
            AudioSetting.NO_AUDIO -> binding.muteButtonImage.setImageResource(R.drawable.speaker_muted)
            else -> {}
        }
    }

    fun setDayNightMode(isNight: Boolean) {
        // Colors are rebuilt on each call from the night flag, then applied to both buttons' tint,
        // ripple and stroke.
        val colors = ThemeColorsFactory.createColors(isNight, context)

        binding.muteButtonImage.imageTintList = colors.foreground
        binding.muteButton.backgroundTintList = colors.background
        binding.routeOverviewImage.imageTintList = colors.foreground
        binding.routeOverviewButton.backgroundTintList = colors.background
        binding.routeOverviewButton.rippleColor = colors.ripple
        binding.muteButton.rippleColor = colors.ripple
        binding.routeOverviewButton.strokeColor = colors.stroke
        binding.muteButton.strokeColor = colors.stroke

        // Outline shadow colors exist only from API 28, so older devices keep their default
        // shadows.
        if (Build.VERSION.SDK_INT >= 28) {
            binding.routeOverviewButton.outlineAmbientShadowColor = colors.shadow
            binding.routeOverviewButton.outlineSpotShadowColor = colors.shadow
            binding.muteButton.outlineAmbientShadowColor = colors.shadow
            binding.muteButton.outlineSpotShadowColor = colors.shadow
        }
    }

    fun setRouteOverviewState(state: MapAction) {
        // Only the overview and recenter actions change the icon; other values leave it as it is.
        when (state) {
            MapAction.SHOW_OVERVIEW -> {
                binding.routeOverviewImage.setImageResource(R.drawable.alt_route)
            }
            MapAction.RECENTER -> {
                binding.routeOverviewImage.setImageResource(R.drawable.navigate)
            }
            else -> {}
        }
    }
}
