/*
 * Builds a VoiceFocusCoordinator on demand from eighteen injected providers. The public create
 * method only stores the providers, and nothing is resolved until get() is called. Each call to
 * get() resolves the providers again and builds a new coordinator. Construction has two steps.
 * Most dependencies go through the constructor, two are handed over as Lazy wrappers of their
 * providers, and the last three are supplied through attach before the coordinator is returned.
 */
package com.google.android.libraries.navigation.internal.audiofocus;

import android.app.Application;

import com.google.android.libraries.navigation.internal.context.AppContext;
import com.google.android.libraries.navigation.internal.eventbus.EventBus;
import com.google.android.libraries.navigation.internal.factory.Factory;
import com.google.android.libraries.navigation.internal.factory.Providers;
import com.google.android.libraries.navigation.internal.config.FlagStore;
import com.google.android.libraries.navigation.internal.focus.AudioSettings;
import com.google.android.libraries.navigation.internal.focus.MessagesMapper;
import com.google.android.libraries.navigation.internal.timeformat.DelayTextFormatter;
import com.google.android.libraries.navigation.internal.input.VoiceInput;
import com.google.android.libraries.navigation.internal.lazy.Lazy;
import com.google.android.libraries.navigation.internal.logging.CameraPadding;
import com.google.android.libraries.navigation.internal.logging.EventLogger;
import com.google.android.libraries.navigation.internal.media.MediaSession;
import com.google.android.libraries.navigation.internal.provider.Provider;
import com.google.android.libraries.navigation.internal.settings.VoiceSettings;
import com.google.android.libraries.navigation.internal.threading.Scheduler;
import com.google.android.libraries.navigation.internal.time.Clock;

/**
 * Implements the generic Factory contract, so callers receive the coordinator typed as Object and
 * must cast it to use it.
 */
public final class AudioFocusFactory implements Factory {
  /**
   * The provider fields are stored exactly as given and read only inside buildController. A null
   * provider is therefore not noticed at creation, only once get() runs.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<VoiceSettings> voiceSettingsProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<FlagStore> flagsProvider;
  private final Provider<AppContext> contextProvider;
  private final Provider<Clock> clockProvider;
  private final Provider<AudioSession> sessionProvider;
  private final Provider<VoiceInput> inputProvider;
  private final Provider<DelayTextFormatter> routeProvider;
  private final Provider<MessagesMapper> focusPolicyProvider;
  private final Provider<AudioSettings> settingsProvider;
  private final Provider<MediaSession> mediaSessionProvider;
  /**
   * The factory never calls get() on this provider or the next one; buildController wraps them
   * with Providers.lazyOf instead.
   */
  private final Provider<NavigationAudioSink> routeSelectorProvider;
  private final Provider<VoiceCallStateSource> callStateProvider;
  /**
   * A second Clock provider, separate from clockProvider. Its value goes to attach rather than to
   * the constructor, so the two may yield different instances.
   */
  private final Provider<Clock> timeSourceProvider;
  private final Provider<EventLogger> loggerProvider;
  private final Provider<CameraPadding> eventFactoryProvider;

  /**
   * Private, so instances come only from create; the arguments are stored without any validation.
   */
  private AudioFocusFactory(Provider<Application> applicationProvider,
      Provider<VoiceSettings> voiceSettingsProvider, Provider<Scheduler> schedulerProvider,
      Provider<EventBus> eventBusProvider, Provider<FlagStore> flagsProvider,
      Provider<AppContext> contextProvider, Provider<Clock> clockProvider,
      Provider<AudioSession> sessionProvider, Provider<VoiceInput> inputProvider,
      Provider<DelayTextFormatter> routeProvider, Provider<MessagesMapper> focusPolicyProvider,
      Provider<AudioSettings> settingsProvider, Provider<MediaSession> mediaSessionProvider,
      Provider<NavigationAudioSink> routeSelectorProvider,
      Provider<VoiceCallStateSource> callStateProvider, Provider<Clock> timeSourceProvider,
      Provider<EventLogger> loggerProvider, Provider<CameraPadding> eventFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.voiceSettingsProvider = voiceSettingsProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventBusProvider = eventBusProvider;
    this.flagsProvider = flagsProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.sessionProvider = sessionProvider;
    this.inputProvider = inputProvider;
    this.routeProvider = routeProvider;
    this.focusPolicyProvider = focusPolicyProvider;
    this.settingsProvider = settingsProvider;
    this.mediaSessionProvider = mediaSessionProvider;
    this.routeSelectorProvider = routeSelectorProvider;
    this.callStateProvider = callStateProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.loggerProvider = loggerProvider;
    this.eventFactoryProvider = eventFactoryProvider;
  }

  // The voice input is accepted but not passed on to the coordinator.
  private static VoiceFocusCoordinator newController(Application application,
      VoiceSettings settings, Scheduler scheduler, EventBus eventBus, FlagStore flags,
      AppContext context, Clock clock, AudioSession session, VoiceInput input,
      DelayTextFormatter route, MessagesMapper focusPolicy, AudioSettings settings2,
      MediaSession mediaSession,
      Lazy<NavigationAudioSink> routeSelector,
      Lazy<VoiceCallStateSource> callState) {
    return new VoiceFocusCoordinator(application, settings, scheduler,
   eventBus, flags, context, clock, session, route, focusPolicy, settings2, mediaSession,
   routeSelector, callState);
  }

  /**
   * Calls get() on thirteen providers at call time, wraps two as Lazy, constructs the coordinator
   * and then completes it with attach. If any provider throws, the build is abandoned and nothing
   * is returned.
   */
  private final VoiceFocusCoordinator buildController() {
    // Java evaluates arguments left to right, so the providers are invoked in exactly the listed
    // order.
    VoiceFocusCoordinator coordinator = newController(applicationProvider.get(),
        voiceSettingsProvider.get(),
        schedulerProvider.get(),
        eventBusProvider.get(),
        flagsProvider.get(),
        contextProvider.get(),
        clockProvider.get(),
        sessionProvider.get(),
        inputProvider.get(),
        routeProvider.get(),
        focusPolicyProvider.get(),
        settingsProvider.get(),
        mediaSessionProvider.get(),
        Providers.lazyOf(routeSelectorProvider),
        Providers.lazyOf(callStateProvider));
    // attach must follow construction because it supplies the time source, event logger and
    // CameraPadding instance that the constructor does not take. The coordinator is handed out
    // only after this call.
    coordinator.attach(timeSourceProvider.get(), loggerProvider.get(), eventFactoryProvider.get());
    return coordinator;
  }

  /**
   * Forwards all eighteen providers positionally in the same order. This matters because
   * clockProvider and timeSourceProvider share the Provider<Clock> type, and swapping them would
   * still compile.
   */
  public static AudioFocusFactory create(Provider<Application> applicationProvider,
      Provider<VoiceSettings> voiceSettingsProvider,
      Provider<Scheduler> schedulerProvider, Provider<EventBus> eventBusProvider,
      Provider<FlagStore> flagsProvider, Provider<AppContext> contextProvider,
      Provider<Clock> clockProvider, Provider<AudioSession> sessionProvider,
      Provider<VoiceInput> inputProvider, Provider<DelayTextFormatter> routeProvider,
      Provider<MessagesMapper> focusPolicyProvider, Provider<AudioSettings> settingsProvider,
      Provider<MediaSession> mediaSessionProvider,
      Provider<NavigationAudioSink> routeSelectorProvider,
      Provider<VoiceCallStateSource> callStateProvider,
      Provider<Clock> timeSourceProvider, Provider<EventLogger> loggerProvider,
      Provider<CameraPadding> eventFactoryProvider) {
    return new AudioFocusFactory(applicationProvider,
    voiceSettingsProvider,
    schedulerProvider,
    eventBusProvider,
    flagsProvider,
    contextProvider,
    clockProvider,
    sessionProvider,
    inputProvider,
    routeProvider,
    focusPolicyProvider,
    settingsProvider,
    mediaSessionProvider,
    routeSelectorProvider,
    callStateProvider,
    timeSourceProvider,
    loggerProvider,
    eventFactoryProvider);
  }

  @Override
  public final Object get() {
    // Delegates to buildController with no caching, so every call yields a new coordinator.
    return buildController();
  }
}
