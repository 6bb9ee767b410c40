/*
 * Wraps a native location integrator. buildResult fetches serialized result bytes for a time,
 * parses them, builds a location from them with the current IntegratorState, and forwards the
 * diagnostics and messages. The state lives both here and on the native side. setState updates
 * both sides, and resetState clears both. Most calls do nothing when the native wrapper is null or
 * no longer valid. Several calls must also run on the location dispatcher thread.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aau.Preconditions;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ExtensionRegistryLite;
import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.InvalidProtocolBufferException;
import com.google.android.libraries.navigation.internal.callbacks.IntegratorVisitor;
import com.google.android.libraries.navigation.internal.clientparams.ClientParameters;
import com.google.android.libraries.navigation.internal.collections.RecentValues;
import com.google.android.libraries.navigation.internal.configproto.IntegratorParameters;
import com.google.android.libraries.navigation.internal.dispatch.Dispatcher;
import com.google.android.libraries.navigation.internal.eventbus.EventBus;
import com.google.android.libraries.navigation.internal.locationmodel.NavLocation;
import com.google.android.libraries.navigation.internal.resultproto.LocationIntegratorResultProto;
import com.google.android.libraries.navigation.internal.routing.TravelMode;
import com.google.android.libraries.navigation.internal.state.IntegratorState;
import com.google.android.libraries.navigation.internal.threading.DispatcherThread;
import com.google.android.libraries.navigation.internal.time.Clock;
import com.google.android.libraries.navigation.internal.util.AppLogger;

public class LocationIntegrator
  implements LocationIntegration
{
  private static final d_2 LOGGER = d_2.a("com/google/android/apps/gmm/location/navigation/be");
  private final Clock clock;
  private final Dispatcher dispatcher;
  /**
   * Kept across calls and handed to postMessages with every result.
   */
  private final RecentValues<String> recentMessages = new RecentValues<>();
  private final EventBus eventBus;
  /**
   * Starts EMPTY and is read by toLocation for each result.
   */
  private IntegratorState state = IntegratorState.EMPTY;
  private final LocationIntegratorJni.Impl integratorJni;
  
  /**
   * Takes an already built native wrapper. The public constructor builds one from client
   * parameters and delegates here.
   */
  LocationIntegrator(Clock paramClock, Dispatcher paramDispatcher, EventBus paramEventBus, LocationIntegratorJni.Impl paramIntegratorJni)
  {
    clock = paramClock;
    dispatcher = paramDispatcher;
    integratorJni = paramIntegratorJni;
    eventBus = paramEventBus;
  }
  
  @Override
  public NavLocation.Builder buildResult(long paramLong)
  {
    // Unlike the other methods, this one does not check isValid, and a null wrapper throws here.
    Preconditions.checkNotNull(integratorJni);
    byte[] resultBytes = integratorJni.getResult(paramLong);
    LocationIntegratorResultProto resultProto;
    try
    {
      resultProto = GeneratedMessageLite.parseFrom(LocationIntegratorResultProto.DEFAULT_INSTANCE, resultBytes, ExtensionRegistryLite.getEmptyRegistry());
    }
    catch (InvalidProtocolBufferException localException)
    {
      AppLogger.logFormatted("Failed to parse LocationIntegratorResultProto %s", new Object[] { localException });
      // On a parse failure the caller gets null, and that result's diagnostics and messages are
      // not forwarded.
      return null;
    }
    // The location is built first from the current state. Diagnostics then go to the dispatcher,
    // and messages are posted stamped with the clock's current time.
    NavLocation.Builder localBuilder = IntegratorResults.toLocation(clock, resultProto, state, paramLong);
    IntegratorResults.reportDiagnostics(dispatcher, resultProto.diagnostics);
    IntegratorResults.postMessages(eventBus, resultProto.messages, recentMessages, clock.nowMillis());
    return localBuilder;
  }
  
  @Override
  public final void flush() {}
  
  @Override
  public final long getLastFixTime()
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    LocationIntegratorJni localLocationIntegratorJni = integratorJni;
    if ((localLocationIntegratorJni != null) && (localLocationIntegratorJni.isValid())) {
      return integratorJni.getLastFixTime();
    }
    // Zero stands for no fix while the native side is unavailable.
    return 0L;
  }
  
  @Override
  public final void resetState()
  {
    // The Java state is cleared even when the native reset is skipped.
    state = IntegratorState.EMPTY;
    LocationIntegratorJni localLocationIntegratorJni = integratorJni;
    if ((localLocationIntegratorJni != null) && (localLocationIntegratorJni.isValid())) {
      integratorJni.reset();
    }
  }
  
  @Override
  public void setState(long paramLong, IntegratorState paramState)
  {
    // Unlike resetState, this leaves the Java state untouched when the native side is unavailable,
    // so both sides keep the same state.
    if (integratorJni == null) {
      return;
    }
    if (!integratorJni.isValid()) {
      return;
    }
    state = paramState;
    // The state is converted by IntegratorResults.toProto and serialized to bytes before it
    // crosses to the native side along with the time.
    integratorJni.setState(paramLong, IntegratorResults.toProto(state, false).o());
  }
  
  @Override
  public final void stop()
  {
    LocationIntegratorJni localLocationIntegratorJni = integratorJni;
    if ((localLocationIntegratorJni != null) && (localLocationIntegratorJni.isValid())) {
      integratorJni.stop();
    }
  }
  
  @Override
  public final void updateTime(long paramLong)
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    LocationIntegratorJni localLocationIntegratorJni = integratorJni;
    if ((localLocationIntegratorJni != null) && (localLocationIntegratorJni.isValid())) {
      integratorJni.updateTime(paramLong);
    }
  }
  
  @Override
  public final void accept(IntegratorVisitor paramVisitor)
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    LocationIntegratorJni localLocationIntegratorJni = integratorJni;
    if ((localLocationIntegratorJni != null) && (localLocationIntegratorJni.isValid())) {
      // The visitor is called only while the native wrapper is valid. Otherwise it is never
      // invoked.
      paramVisitor.visit(integratorJni);
    }
  }
  
  /**
   * Builds the native wrapper from several inputs. The tracer's native handle is used, or 0 when
   * there is no tracer. The integrator parameters come from the client parameters, or from the
   * default instance when absent, and are serialized. The flag is true for every travel mode
   * except WALK. The constant true and the byte array are passed through unchanged.
   */
  public LocationIntegrator(Clock paramClock, Dispatcher paramDispatcher, EventBus paramEventBus, ClientParameters paramClientParameters, TravelMode paramTravelMode, byte[] paramArrayOfByte, SnappingTracer paramSnappingTracer)
  {
    this(paramClock, paramDispatcher, paramEventBus, new LocationIntegratorJni.Impl(
        paramSnappingTracer != null ? paramSnappingTracer.getNativeHandle() : 0L,
        (paramClientParameters.parameters.locationIntegratorParameters == null ? IntegratorParameters.DEFAULT_INSTANCE : paramClientParameters.parameters.locationIntegratorParameters).o(),
        paramTravelMode != TravelMode.WALK, true, paramArrayOfByte));
  }
}
