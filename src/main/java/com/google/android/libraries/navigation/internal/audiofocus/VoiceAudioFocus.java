/*
 * Grants or refuses audio focus for spoken navigation output, taking the voice input state, phone
 * calls and media route switching into account. Most entry points lock on the FocusPolicy object
 * and share focusState, voiceState and the last posted event. requestFocus asks AudioManager for
 * focus and may start a route switch. VolumeDuckListener, called back by the route controller,
 * then marks focus GRANTED or abandons it. Voice state and focus type changes become VolumeEvent
 * posts on the event bus, with repeated types dropped.
 */
package com.google.android.libraries.navigation.internal.audiofocus;

import android.app.Application;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.libraries.navigation.internal.client.ClientState;
import com.google.android.libraries.navigation.internal.eventbus.EventBus;
import com.google.android.libraries.navigation.internal.config.Flag;
import com.google.android.libraries.navigation.internal.config.FlagStore;
import com.google.android.libraries.navigation.internal.focus.FocusPolicy;
import com.google.android.libraries.navigation.internal.focus.FocusRequest;
import com.google.android.libraries.navigation.internal.focus.FocusType;
import com.google.android.libraries.navigation.internal.ids.VoiceEventIds;
import com.google.android.libraries.navigation.internal.log.Logger;
import com.google.android.libraries.navigation.internal.logevents.EventKeys;
import com.google.android.libraries.navigation.internal.logevents.EventPayload;
import com.google.android.libraries.navigation.internal.logging.CameraPadding;
import com.google.android.libraries.navigation.internal.logging.EventLogger;
import com.google.android.libraries.navigation.internal.settings.VoiceSettings;
import com.google.android.libraries.navigation.internal.speech.VoiceRecognizer.Status.VoiceState;
import com.google.android.libraries.navigation.internal.threading.Scheduler;
import com.google.android.libraries.navigation.internal.threading.ThreadPolicy;
import com.google.android.libraries.navigation.internal.time.Clock;
import com.google.android.libraries.navigation.internal.voice.VoiceStateEvent;
import com.google.android.libraries.navigation.internal.volume.VolumeEvent;

import java.util.concurrent.TimeUnit;

final class VoiceAudioFocus implements AudioManager.OnAudioFocusChangeListener, AudioFocusHandler  {

  private static final Logger LOGGER =
      Logger.forClassName("com/google/android/libraries/navigation/internal/vd/v");

  // How long a non-idle voice state is trusted before it is reset to idle.
  private static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1L);
  private final Application application;
  private final FocusPolicy focusPolicy;
  private final VoiceSettings settings;
  private final FlagStore flags;
  private final EventBus eventBus;
  private final Clock clock;
  private final RouteController routeController;
  private final AudioManager audioManager;
  private final EventLogger logger;
  private final CameraPadding eventFactory;
  private final Scheduler scheduler;
  /**
   * Installed on the route controller by register. Its callbacks read and write this object's
   * private fields through the static accessors below.
   */
  private final FocusListener volumeListener = new VolumeDuckListener(this);

  /**
   * Holds one of the FocusState constants. NONE means the next requestFocus asks AudioManager
   * again.
   */
  private int focusState;
  private int requestedFocusType;
  /**
   * Type and source of the last event passed to notifyEvent or scheduleNotification. notifyEvent
   * compares against the stored type to drop repeats.
   */
  private int lastEventType;
  private int lastEventValue;
  private VoiceState voiceState;
  /**
   * Clock time of the last setState call. isWithinGrace uses it to expire a stale non-idle voice
   * state.
   */
  private long lastStateChangeMillis;
  private AudioFocusRequest audioFocusRequest;

  // Volume change applied once the route listener starts.
  private int pendingVolumeDelta;

  private VoiceAudioFocus(
      Application application,
      VoiceSettings settings,
      FocusPolicy policy,
      FlagStore flags,
      EventBus eventBus,
      Clock clock,
      RouteController routeController,
      EventLogger logger,
      CameraPadding eventFactory,
      Scheduler scheduler) {
    this.application = application;
    this.focusPolicy = policy;
    this.settings = settings;
    this.flags = flags;
    this.eventBus = eventBus;
    this.clock = clock;
    this.routeController = routeController;
    this.audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    this.logger = logger;
    this.eventFactory = eventFactory;
    this.scheduler = scheduler;

    focusState = FocusState.NONE;
    requestedFocusType = FocusType.NONE;
  }

  /**
   * These static accessors give VolumeDuckListener access to private state; the shown caller uses
   * them while holding the focusPolicy lock.
   */
  static int getPendingVolumeDelta(VoiceAudioFocus audioFocus) {
    return audioFocus.pendingVolumeDelta;
  }

  static AudioManager getAudioManager(VoiceAudioFocus audioFocus) {
    return audioFocus.audioManager;
  }

  static FocusPolicy getFocusPolicy(VoiceAudioFocus audioFocus) {
    return audioFocus.focusPolicy;
  }

  static void setFocusState(VoiceAudioFocus audioFocus, int focusState) {
    audioFocus.focusState = focusState;
  }

  // The given value is ignored; the delta is always cleared.
  static void resetPendingVolumeDelta(VoiceAudioFocus audioFocus, int value) {
    audioFocus.pendingVolumeDelta = 0;
  }

  @Override
  public final void onAudioFocusChange(int focusChange) {
    // Only a full or transient loss releases focus. A duckable loss or any gain leaves the state
    // untouched.
    if (focusChange != AudioManager.AUDIOFOCUS_LOSS
        && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
      return;
    }

    // The policy is reset first, then abandonFocus sets focusState to NONE, so the next
    // requestFocus makes a new request.
    focusPolicy.reset();
    abandonFocus();
  }

  final void abandonFocus() {
    // On API 26 and later the stored AudioFocusRequest is abandoned. If no request has been made
    // yet, it falls back to the listener-based call, which is also the path below API 26.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && audioFocusRequest != null) {
      audioManager.abandonAudioFocusRequest(audioFocusRequest);
    } else {
      audioManager.abandonAudioFocus(this);
    }

    // Set to NONE regardless of what AudioManager had to abandon.
    focusState = FocusState.NONE;
  }

  /**
   * Run once by create after construction. It registers this object with the event bus, records
   * NONE as the requested type (posting it only if it differs from the last type), and then
   * installs the route listener.
   */
  private void register() {
    EventBusRegistrar.register(eventBus, this);
    setFocusType(FocusType.NONE);
    routeController.setListener(volumeListener);
  }

  @Override
  public final int requestFocus(FocusRequest options) {
    synchronized (focusPolicy) {
      // Deny focus while voice input is active, unless a voice response is playing.
      if (isWithinGrace() && !isVoiceResponding()) {
        return focusState = FocusState.NONE;
      }

      // While focus is GRANTED or PAUSED, the stored state is returned and AudioManager is not
      // asked again; a new request happens only after the state falls back to NONE.
      if (focusState != FocusState.NONE) {
        return focusState;
      }

      // When a route switch is possible, exclusive focus is requested and the switch is started.
      // The state stays PAUSED until the listener's onStart sets it to GRANTED.
      if (routeController.canStart()) {
        // Deny focus when the default route is muted and no volume change is pending.
        if (routeController.getVolume() == 0 && pendingVolumeDelta == 0) {
          focusState = FocusState.NONE;
          return FocusState.NONE;
        }

        // start runs only after AudioManager grants focus, so a refused request leaves the route
        // untouched.
        if (tryRequestFocus(options, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)) {
          routeController.start();
          focusState = FocusState.PAUSED;
        } else {
          focusState = FocusState.NONE;
        }
      } else {
        // Without a route switch, transientOnly requests let other audio duck; all other requests
        // ask for exclusive transient focus.
        focusState =
            tryRequestFocus(
                options,
                options.options.transientOnly
                    ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                    : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                ? FocusState.GRANTED
                : FocusState.NONE;
      }

      // The in-call override changes only the returned value. focusState keeps the real result, so
      // if it is still NONE a later call requests focus again.
      if (isInCall()) {
        // During a call, the flag decides whether focus is reported as granted.
        return flags.getBoolean(Flag.ROUTE_ON_CALL, true)
            ? FocusState.GRANTED
            : focusState;
      }

      return focusState;
    }
  }

  @Override
  public final void setFocusType(int type) {
    synchronized (focusPolicy) {
      // The type is stored even when its notification is held back, so setState can post it once
      // voice input goes idle.
      requestedFocusType = type;
      // Hold the notification while voice input is active, unless a voice response is playing.
      if (!isWithinGrace() || isVoiceResponding()) {
        notifyEvent(type, VolumeEvent.Source.UNSPECIFIED);
      }
    }
  }

  @Override
  public final boolean releaseIfIdle() {
    synchronized (focusPolicy) {
      // If resume returns true, a switch back to the previous route is under way. Focus is then
      // kept and released later by the listener's onStop.
      final boolean release = !routeController.resume();

      if (release) {
        abandonFocus();
      }

      return release;
    }
  }

  /**
   * Updates the voice state from the event and logs when voice input starts.
   */
  final void onVoiceStateChanged(VoiceStateEvent status) {
    synchronized (focusPolicy) {
      // An unrecognised state value is treated as IDLE.
      VoiceState voiceStateFromGaia = VoiceState.fromValue(status.status.state);
      setState(voiceStateFromGaia == null ? VoiceState.IDLE : voiceStateFromGaia);

      // Logging is skipped entirely when the voice mode is OFF, but the state is still updated
      // above.
      if (settings.getMode() != VoiceSettings.Mode.OFF) {
        if (voiceState == VoiceState.RECORDING) {
          logger.log(eventFactory.newBuilder().withKey(EventKeys.of(VoiceEventIds.RECORDING)),
          new EventPayload(ClientState.INPUT_VOICE), EventKeys.of(VoiceEventIds.RECORDING));
        } else if (voiceState == VoiceState.LISTENING) {
          logger.log(eventFactory.newBuilder().withKey(EventKeys.of(VoiceEventIds.LISTENING)),
          new EventPayload(ClientState.INPUT_VOICE), EventKeys.of(VoiceEventIds.LISTENING));
        }
      }
    }
  }

  private boolean isInCall() {
    // Below API level 31 the telephony call state is used, and a missing TelephonyManager counts
    // as not being in a call. From 31 on, the audio mode decides.
    if (Build.VERSION.SDK_INT < 31) {
      TelephonyManager telephonyManager =
          (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
      return telephonyManager != null && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    } else {
      int mode = audioManager.getMode();
      return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }
  }

  /**
   * This method has a side effect. Once a non-idle state is older than TIMEOUT_MILLIS, it is reset
   * to IDLE through setState, which may post an event. Example: LISTENING set at 0 ms still counts
   * at 59,999 ms. At 60,000 ms the difference is no longer below 60,000, so the state resets.
   */
  private boolean isWithinGrace() {
    VoiceState state = voiceState;
    if (state != null && state != VoiceState.IDLE) {
      if (clock.now() - lastStateChangeMillis < TIMEOUT_MILLIS) {
        return true;
      }

      setState(VoiceState.IDLE);
    }
    return false;
  }

  // True while a voice response is being processed and played.
  private boolean isVoiceResponding() {
    return VoiceState.PROCESSING == voiceState
        && (FocusRequest.RESPONSE == focusPolicy.currentResponse()
            || FocusRequest.RESPONSE_KEEP_PLAYING_ON_STOP_NAVIGATION == focusPolicy.currentResponse());
  }

  /**
   * Every call restarts the timeout, including resets to IDLE.
   */
  private void setState(VoiceState voiceState) {
    this.voiceState = voiceState;
    lastStateChangeMillis = clock.now();

    if (voiceState == VoiceState.IDLE) {
      // After a pending notification, the release is posted with a delay.
      if (lastEventType == FocusType.PENDING) {
        scheduleNotification(requestedFocusType);
      } else {
        notifyEvent(requestedFocusType, VolumeEvent.Source.UNSPECIFIED);
      }
    } else {
      // Entering any non-idle voice state resets the policy and posts a type derived from that
      // state, with the FOCUS source.
      focusPolicy.reset();
      notifyEvent(FocusType.fromVoiceState(voiceState), VolumeEvent.Source.FOCUS);
    }
  }

  // On API 26 and later the request is kept so that it can be abandoned later.
  private boolean tryRequestFocus(FocusRequest options, int focusType) {
    int result;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      result = audioManager.requestAudioFocus(
          audioFocusRequest = new AudioFocusRequest.Builder(focusType)
              .setAudioAttributes(options.getAudioAttributes())
              .setOnAudioFocusChangeListener(this)
              .build());
    } else {
      result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, focusType);
    }
    return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
  }

  // Posts the event on the UI thread after a short delay.
  private void scheduleNotification(int eventType) {
    // The fields change immediately, so notifyEvent calls within the next 100 ms compare against
    // this type. The delayed task reads the fields again under the lock and posts their values at
    // that moment, skipping the post if either is zero.
    lastEventType = eventType;
    lastEventValue = VolumeEvent.Source.UNSPECIFIED;

    scheduler.schedule(
        () -> {
          synchronized (focusPolicy) {
            if (lastEventType != 0 && lastEventValue != 0) {
              eventBus.post(new VolumeEvent(lastEventType, lastEventValue));
            }
          }
        },
        ThreadPolicy.UI_THREAD,
        100L);
  }

  /**
   * The route controller is built from the application's MediaRouter. Because
   * MediaRouteController's constructor enforces the UI thread, this method must also run there.
   */
  public static AudioFocusHandler create(
      Application application,
      VoiceSettings settings,
      FocusPolicy policy,
      FlagStore flags,
      EventBus eventBus,
      Clock clock,
      EventLogger logger,
      CameraPadding eventFactory,
      Scheduler scheduler) {
    MediaRouteController routeController2 =
        new MediaRouteController(flags, MediaRouter.getInstance(application));

    VoiceAudioFocus output =
        new VoiceAudioFocus(
            application, settings, policy, flags, eventBus, clock, routeController2, logger, eventFactory, scheduler);

    // register runs only after the constructor has finished, so the event bus and the route
    // controller receive a fully built object.
    output.register();
    return output;
  }

  private void notifyEvent(int type, int source) {
    // Only a change of type is posted; a change of source alone is dropped. For example, two
    // setFocusType calls in a row with the same type post a single event.
    if (type != lastEventType) {
      lastEventType = type;
      lastEventValue = source;
      eventBus.post(new VolumeEvent(type, source));
    }
  }
}
