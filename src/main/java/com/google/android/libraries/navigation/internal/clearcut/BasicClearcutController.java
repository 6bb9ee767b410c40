/*
 * Collects Clearcut counter metrics in one log event per counter id, each created on first use. It
 * flushes them, together with any extra registered log events, when the last client stops, when
 * parameter experiment IDs change, and on a fixed-rate timer while clients are active. Starts and
 * stops are tracked in a list guarded by the controller lock. The first start registers the event
 * bus listener and schedules the periodic flush, and the stop that empties the list undoes both
 * and then flushes. Experiment IDs from parameters, the experiment ID provider and the application
 * are merged into a cached list that is dropped when a source changes. Per-counter dimensions live
 * in a client-state proto that is rebuilt and reserialized into that counter's log event on each
 * update.
 */
package com.google.android.libraries.navigation.internal.clearcut;

import android.annotation.SuppressLint;
import android.app.Application;

import com.google.android.libraries.navigation.internal.appexperiments.AppExperimentIds;
import com.google.android.libraries.navigation.internal.base.ObservableValue;
import com.google.android.libraries.navigation.internal.base.Optional;
import com.google.android.libraries.navigation.internal.base.ValueHelper;
import com.google.android.libraries.navigation.internal.clearcutapi.ClearcutController;
import com.google.android.libraries.navigation.internal.clearcutapi.ClearcutHelpers;
import com.google.android.libraries.navigation.internal.clearcutapi.DimensionVisitor;
import com.google.android.libraries.navigation.internal.clearcutapi.Timer;
import com.google.android.libraries.navigation.internal.oo.ClearcutLogger;
import com.google.android.libraries.navigation.internal.clearcutlog.LogEvent;
import com.google.android.libraries.navigation.internal.clearcutlog.LogEventData;
import com.google.android.libraries.navigation.internal.clearcutlog.LogEventSink;
import com.google.android.libraries.navigation.internal.collect.EnumMaps;
import com.google.android.libraries.navigation.internal.collect.ImmutableList;
import com.google.android.libraries.navigation.internal.concurrent.FutureCallback;
import com.google.android.libraries.navigation.internal.concurrent.ListenableResult;
import com.google.android.libraries.navigation.internal.concurrent.ScheduledExecutor;
import com.google.android.libraries.navigation.internal.concurrent.ScheduledTask;
import com.google.android.libraries.navigation.internal.concurrent.Timeouts;
import com.google.android.libraries.navigation.internal.eventbus.EventBus;
import com.google.android.libraries.navigation.internal.experimentids.ExperimentIdProvider;
import com.google.android.libraries.navigation.internal.experiments.ExperimentsSnapshot;
import com.google.android.libraries.navigation.internal.fallback.FallbackCondition;
import com.google.android.libraries.navigation.internal.futures.FutureUtils;
import com.google.android.libraries.navigation.internal.inject.Provider;
import com.google.android.libraries.navigation.internal.lazy.Supplier;
import com.google.android.libraries.navigation.internal.log.Logger;
import com.google.android.libraries.navigation.internal.metrics.FlushReason;
import com.google.android.libraries.navigation.internal.metrics.MetricKeys;
import com.google.android.libraries.navigation.internal.metrics.Metrics;
import com.google.android.libraries.navigation.internal.parameters.ParametersUpdate;
import com.google.android.libraries.navigation.internal.phenotype.PhenotypeSettings;
import com.google.android.libraries.navigation.internal.protos.FlagsSnapshot;
import com.google.android.libraries.navigation.internal.status.ClearcutError;
import com.google.android.libraries.navigation.internal.status.ClearcutStatus;
import com.google.android.libraries.navigation.internal.clientstate.NavigationStatusProto;
import com.google.android.libraries.navigation.internal.tasks.TaskFutures;
import com.google.android.libraries.navigation.internal.time.Clock;
import com.google.android.libraries.navigation.internal.trace.Trace;
import com.google.android.libraries.navigation.internal.trace.TraceSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

// Basic Clearcut controller that keeps one logger per counter and flushes the loggers when the
// last client stops, when experiments change and periodically.
public class BasicClearcutController implements ClearcutController {

    public static final Logger LOGGER = Logger.forClassPath(
            "com/google/android/libraries/navigation/internal/np/a");

    // Counters map with all counters used by all clearcut controller.
    private final CountersMap countersMap;
    private final String[] logSources;
    private final Application application;
    /**
     * Loggers chosen between when a counter's log event is created: fallbackClock when
     * fallbackCondition asks for fallback, defaultClock otherwise.
     */
    private final ClearcutLogger defaultClock;
    private final ClearcutLogger fallbackClock;
    private final Supplier<FlagsSnapshot> flagsSupplier;
    private final Supplier<ExperimentsSnapshot> experimentsSupplier;
    private final ScheduledExecutor executor;
    private final Provider<EventBus> eventBusSupplier;
    private final Supplier<Optional<PhenotypeSettings>> phenotypeSupplier;
    private final Clock environment;
    /**
     * Handle of the fixed-rate flush task, guarded by this. It is set only by the first onStart
     * when the flag interval is positive, and it is cancelled and cleared by the onStop that
     * empties activeClients.
     */
    private ScheduledTask<?> periodicFlushFuture;
    /** The list of Logger instances that have been allocated for flush. */
    private final List<ObservableValue<LogEvent>> flushables = new ArrayList<>();
    /** Clients that have started and not yet stopped. */
    private final List<Metrics.Listener> activeClients;
    /**
     * A single instance for the controller's lifetime, so onStop unregisters the same object that
     * onStart registered.
     */
    private final EventBusListener eventBusListener = new EventBusListener();
    /** Callbacks run when a flush fails with {@link ClearcutStatus#FLUSH_FAILED}. */
    public final List<Runnable> flushCallbacks = new ArrayList<>();

    /**
     * Merged experiment IDs from the parameters, the experiment ID provider and the application;
     * null when they have to be recomputed.
     */
    public List<Integer> experimentIds;

    // Keeps track of the last known experiment ids provided by the experiment id provider.
    private ImmutableList<Integer> lastExperimentIds;
    /** Experiment IDs taken from the flag and experiment parameters. */
    public List<Integer> paramExperimentIds;

    /**
     * Stop callbacks run in order of addition, outside the lock, by the onStop that removes the
     * last client and before its final flushAll.
     */
    private final List<Runnable> stopCallbacks = new ArrayList<>();
    private final List<Runnable> startCallbacks = new ArrayList<>();
    /**
     * Run when the combined future of flushAllAsync completes, but only if this list was non-empty
     * when that call attached its listener.
     */
    private final List<Runnable> flushedCallbacks = new ArrayList<>();
    /**
     * Client state built from the application; it is the starting dimension proto of every counter
     * holder, and its serialized bytes are every holder's starting client state.
     */
    public final NavigationStatusProto.Status2 logger;
    private final ExperimentIdProvider experimentIdProvider;

    BasicClearcutController(
            Application application,
            Clock environment,
            Supplier<FlagsSnapshot> flagsSupplier,
            Supplier<ExperimentsSnapshot> experimentsSupplier,
            ExperimentIdProvider experimentIdProvider,
            ScheduledExecutor executor,
            Provider<EventBus> eventBusSupplier,
            FallbackCondition fallbackCondition,
            String logSource,
            Supplier<Optional<PhenotypeSettings>> phenotypeSupplier,
            ClearcutLogger defaultLogger,
            ClearcutLogger fallbackLogger) {

        this(
                application,
                environment,
                flagsSupplier,
                experimentsSupplier,
                experimentIdProvider,
                executor,
                eventBusSupplier,
                fallbackCondition,
                logSource,
                phenotypeSupplier,
                defaultLogger,
                fallbackLogger,
                null);
    }

    private BasicClearcutController(
            Application application,
            Clock environment,
            Supplier<FlagsSnapshot> flagsSupplier,
            Supplier<ExperimentsSnapshot> experimentsSupplier,
            ExperimentIdProvider experimentIdProvider,
            ScheduledExecutor executor,
            Provider<EventBus> eventBusSupplier,
            FallbackCondition fallbackCondition,
            String logSource,
            Supplier<Optional<PhenotypeSettings>> phenotypeSupplier,
            ClearcutLogger defaultLogger,
            ClearcutLogger fallbackLogger,
            CountersMap countersMap) {
        
        // The trace span is closed on both the normal and the throwing path. If closing fails
        // while an error is already propagating, the close error is attached to it as suppressed
        // so the original error is the one rethrown.
        TraceSpan m = Trace.begin("BasicClearcutControllerImpl.<init>");

        try {
            this.application = application;
            this.defaultClock = defaultLogger;
            this.environment = environment;
            this.fallbackClock = fallbackLogger;
            this.logger = ClientStateFactory.create(application);
            // Initialize counter holders.
            this.countersMap =
                    new CountersMap(() -> {
                        // The supplier is consulted only when getCounterHolder creates a new
                        // holder, so each counter's log event keeps the logger chosen at its first
                        // use. A later change in fallbackCondition affects only counters not yet
                        // created.
                        if (fallbackCondition.shouldUseFallback()) {
                            return this.fallbackClock;
                        } else {
                            return this.defaultClock;
                        }
                    },
                            null,
                            this.logger,
                            this.logger.toByteArray(),
                            logSource);
            this.flagsSupplier = flagsSupplier;
            this.experimentsSupplier = experimentsSupplier;
            this.experimentIdProvider = experimentIdProvider;
            this.executor = executor;
            this.eventBusSupplier = eventBusSupplier;
            // The given log source comes first, followed by three fixed source names.
            this.logSources =
                    new String[] {logSource, "GMM_PRIMES", "LE", "GMM_REALTIME_COUNTERS"};
            this.phenotypeSupplier = phenotypeSupplier;
            this.activeClients = new ArrayList<>();
        } catch (Throwable t) {
            if (m != null) {
                try {
                    m.close();
                } catch (Throwable closeError) {
                    TraceCloseHelper.addSuppressed(t, closeError);
                }
            }
            throw t;
        }
        if (m != null) {
            m.close();
        }
    }

    /**
     * Pairs a counter's log event with the dimension proto whose serialized bytes are that event's
     * client state; the constructor installs the initial bytes and applyTo keeps the two in step.
     */
    public static final class CounterHolder {
        private NavigationStatusProto.Status2 source;
        public final FlushableLogEvent logger;

        public CounterHolder(
                FlushableLogEvent logger,
                NavigationStatusProto.Status2 source,
                byte[] clientState) {
            this.source = source;
            this.logger = logger;
            logger.setClientState(clientState);
        }

        /**
         * Synchronized, so concurrent dimension updates on one counter apply one after another.
         * Each update copies the current proto into a builder, lets the visitor edit it, then
         * stores and reserializes the result, so edits accumulate across calls instead of starting
         * from the defaults.
         */
        final synchronized void applyTo(DimensionVisitor dimensionVisitor) {
            NavigationStatusProto.Status2.Builder builder =
                    (NavigationStatusProto.Status2.Builder) NavigationStatusProto.Status2.DEFAULT_INSTANCE.createBuilderFrom(
                    this.source);

            dimensionVisitor.visit(builder);
            this.source = (NavigationStatusProto.Status2) builder.build();
            logger.setClientState(source.toByteArray());
        }
    }

    /**
     * Maps each counter id to its holder, creating holders on demand. Every new holder starts from
     * the same settings proto and client-state bytes, and its log event uses the logger the
     * supplier returns at creation time.
     */
    static final class CountersMap {
        private final Map<Metrics.CounterId, CounterHolder> counters;
        private final Supplier<ClearcutLogger> experimentIdSource;
        private final byte[] clientKey;
        private final NavigationStatusProto.Status2 settings;
        private final String clientName;

        CountersMap(
                Supplier<ClearcutLogger> experimentIdSource,
                Map<Metrics.CounterId, CounterHolder> counters,
                NavigationStatusProto.Status2 settings,
                byte[] clientKey,
                String clientName) {
            TraceSpan m = Trace.begin("BasicClearcutControllerImpl - CountersMap init()");

            try {
                this.experimentIdSource = experimentIdSource;
                this.counters = EnumMaps.newEnumMap(Metrics.CounterId.class);
                this.settings = settings;
                this.clientKey = clientKey;
                this.clientName = clientName;
            } catch (Throwable t) {
                if (m != null) {
                    try {
                        m.close();
                    } catch (Throwable closeError) {
                        CountersMapCloseHelper.addSuppressed(t, closeError);
                    }
                }
                throw t;
            }
            if (m != null) {
                m.close();
            }
        }

        /**
         * Synchronized, so two threads asking for the same new counter id share one holder rather
         * than creating two log events. Holders are never removed, so a counter's log event lives
         * as long as the map.
         */
        @SuppressLint("RestrictedApi")
        final synchronized CounterHolder getCounterHolder(
                Metrics.CounterId counterId) {
            CounterHolder counterHolder = counters.get(counterId);
            if (counterHolder == null) {
                FlushableLogEvent countersMapLogEvent =
                        new FlushableLogEvent(
                                new LogEvent(
                                        experimentIdSource.get(), clientName, Integer.MAX_VALUE));

                counterHolder = new CounterHolder(countersMapLogEvent, settings, clientKey);
                counters.put(counterId, counterHolder);
            }
            return counterHolder;
        }
    }

    final class EventBusListener {

        /**
         * Listens for parameter update events and flushes the loggers when the parameter
         * experiment IDs have changed.
         */
        
        public final void onParametersUpdated(ParametersUpdate expUpdate) {
            TraceSpan m = Trace.begin("EventBusListener.onParametersUpdated");
            try {
                // The parameter IDs are the flag experiment IDs followed by the experiment
                // snapshot IDs, in that order.
                List<Integer> parameterExperimentIds = mergeExperimentIds(
                        expUpdate.flags.experimentIds,
                        expUpdate.experiments.experimentIds);

                boolean clearExperimentIds = false;
                synchronized (BasicClearcutController.this) {
                    // List equality is order-sensitive: a previous [1, 2] against a new [1, 2]
                    // keeps the cache and skips the flush, while [2, 1] counts as a change.
                    // Clearing experimentIds under the controller lock makes the next
                    // getExperimentIds rebuild the merged list.
                    if (!parameterExperimentIds.equals(paramExperimentIds)) {
                        clearExperimentIds = true;
                        experimentIds = null;
                    }
                    paramExperimentIds = parameterExperimentIds;
                }

                // The change is counted under FLUSH_ON_EXPERIMENTS_CHANGED in the default metric
                // before the flush, and both steps run after the controller lock is released.
                if (clearExperimentIds) {
                    // Only flush logger if the experiment ID's have changed.
                    ((Counter)
                            getMetricValue(MetricKeys.DEFAULT))
                            .increment(FlushReason.FLUSH_ON_EXPERIMENTS_CHANGED.code);
                    BasicClearcutController.this.flushAll();
                }
            } catch (Throwable t) {
                if (m != null) {
                    try {
                        m.close();
                    } catch (Throwable closeError) {
                        ListenerCloseHelper.addSuppressed(t, closeError);
                    }
                }
                throw t;
            }
            if (m != null) {
                m.close();
            }
        }
    }

    /**
     * Shared path for reason-driven flushes, used by the periodic task. It records the reason's
     * code in the default counter metric, then flushes through flushAll.
     */
    private void handleFlushRequest(FlushReason reason) {
        ((Counter) getMetricValue(MetricKeys.DEFAULT))
                .increment(reason.code);
        this.flushAll();
    }

    @Override
    public void onStart(Metrics.Listener listener) {
        TraceSpan m = Trace.begin("BasicClearcutControllerImpl.onStart");

        try {
            boolean wasInactive = false;

            // activeClients is a list, so a listener started twice appears twice and needs two
            // onStop calls before the controller goes inactive.
            synchronized (this) {
                wasInactive = activeClients.isEmpty();
                activeClients.add(listener);

                // Only the change from no clients to one client registers the listener and
                // schedules flushing, so nested starts add no duplicate registrations or timers.
                if (wasInactive) {
                    EventBusRegistry.register(eventBusSupplier.get(), eventBusListener);

                    long periodicFlushIntervalSeconds = flagsSupplier.get().flushIntervalSeconds;
                    // A zero or negative interval disables periodic flushing. With an interval of
                    // 300, the first periodic flush runs 300 seconds after this start and then
                    // every 300 seconds until onStop cancels it.
                    if (periodicFlushIntervalSeconds > 0) {
                        periodicFlushFuture =
                                executor.scheduleAtFixedRate(
                                        () -> BasicClearcutController.this.handleFlushRequest(FlushReason.PERIODIC_FLUSH),
                                        periodicFlushIntervalSeconds,
                                        periodicFlushIntervalSeconds,
                                        TimeUnit.SECONDS);
                    }
                }
            }
            // Start callbacks, in order of addition, and the phenotype step run after the lock is
            // released, and only on the inactive-to-active change.
            if (wasInactive) {
                for (Runnable callback : startCallbacks) {
                    callback.run();
                }
                registerPhenotype();
            }
        } catch (Throwable t) {
            if (m != null) {
                try {
                    m.close();
                } catch (Throwable closeError) {
                    TraceCloseHelper.addSuppressed(t, closeError);
                }
            }
            throw t;
        }
        if (m != null) {
            m.close();
        }
    }

    private void registerPhenotype() {
        TraceSpan m = Trace.begin("BasicClearcutControllerImpl.phenotypeRegister");
        if (m != null) {
            m.close();
        }
    }

    @Override
    public void onStop(Metrics.Listener listener) {
        boolean wasActive;

        synchronized (this) {
            // remove drops one occurrence and returns false for a listener that was never started,
            // in which case nothing else happens. wasActive ends up true only when this removal
            // empties the list.
            wasActive = activeClients.remove(listener);
            wasActive = (wasActive && activeClients.isEmpty());

            if (wasActive) {
                eventBusSupplier.get().unregister(eventBusListener);
                if (periodicFlushFuture != null) {
                    // cancel(false) lets a flush already running finish; clearing the field lets
                    // the next first start schedule a fresh task.
                    periodicFlushFuture.cancel(false);
                    periodicFlushFuture = null;
                }
            }
        }
        // Stop callbacks run outside the lock and before flushAll, so counters they update are
        // included in the final flush.
        if (wasActive) {
            for (Runnable callback : stopCallbacks) {
                callback.run();
            }
            flushAll();
        }
    }

    /**
     * Synchronized with onParametersUpdated, which writes the same fields. The cache is dropped
     * whenever the provider returns a list unequal to the last one seen. lastExperimentIds starts
     * null, so the provider's first list is always adopted.
     */
    final synchronized List<Integer> getExperimentIds() {
        ImmutableList<Integer> currentIds = experimentIdProvider.getExperimentIds();

        if (!currentIds.equals(lastExperimentIds)) {
            experimentIds = null;
            lastExperimentIds = currentIds;
        }

        // Until a parameter update arrives, the parameter IDs are built lazily from the current
        // flag and experiment snapshots.
        if (paramExperimentIds == null) {
            paramExperimentIds = mergeExperimentIds(
                            flagsSupplier.get().experimentIds,
                            experimentsSupplier.get().experimentIds);
        }

        // The cache is the parameter IDs, then the provider IDs, then the application IDs,
        // concatenated without removing duplicates. For example, parameters [10], provider [20,
        // 10] and application [30] give [10, 20, 10, 30]. The cached list object itself is
        // returned.
        if (experimentIds == null) {
            experimentIds =
                    mergeExperimentIds(
                                    paramExperimentIds,
                                    lastExperimentIds);
            
            experimentIds = mergeExperimentIds(
                    experimentIds, AppExperimentIds.fromApplication(this.application));
        }
        return experimentIds;
    }

    /**
     * Concatenates both lists into a new ArrayList, first list first, treating null as empty and
     * modifying neither input. Duplicates are kept: [1, 2] and [2, 3] give [1, 2, 2, 3], and two
     * nulls give an empty list.
     */
    static List<Integer> mergeExperimentIds(
            List<Integer> firstList,
            List<Integer> secondList) {
        List<Integer> merged = new ArrayList<>();

        if (firstList != null) {
            merged.addAll(firstList);
        }

        if (secondList != null) {
            merged.addAll(secondList);
        }

        return merged;
    }

    /** Add a 'flushable' logger to the list of loggers to flush. */
    final void addFlushable(ObservableValue<LogEvent> flushable) {
        // Flushables are kept for the controller's lifetime. Each flush reads a flushable's
        // current value and skips it while that value is null.
        flushables.add(flushable);
    }

    /** Add a callback to run when a flush fails with {@link ClearcutStatus#FLUSH_FAILED}. */
    final void addFlushCallback(Runnable callback) {
        flushCallbacks.add(callback);
    }

    /** Add a callback to run after an asynchronous flush of all loggers. */
    final void addFlushedCallback(Runnable callback) {
        flushedCallbacks.add(callback);
    }

    /** Add a callback to run when the first client starts. */
    final void addStartCallback(Runnable callback) {
        startCallbacks.add(callback);
    }

    /** Flush all loggers. */
    final void flushAll() {
        TraceSpan l = Trace.begin("BasicClearcutControllerImpl.flushAll");
        try {
            // Goes through every CounterId, not only the ones used, so a counter with no holder
            // yet gets one created here. The flush results are not awaited; flushAllAsync is the
            // variant that collects them.
            for (Metrics.CounterId counterId : Metrics.CounterId.values()) {
                FlushableLogEvent logger = countersMap.getCounterHolder(counterId).logger;
                flushSingle(logger);
            }
            for (ObservableValue<LogEvent> flushable : flushables) {
                LogEvent logEvent = flushable.get();

                if (logEvent != null) {
                    logEvent.flush();
                }
            }
        } catch (Throwable t) {
            if (l != null) {
                try {
                    l.close();
                } catch (Throwable closeError) {
                    TraceCloseHelper.addSuppressed(t, closeError);
                }
            }
            throw t;
        }
        if (l != null) {
            l.close();
        }
    }

    /** Flush a single logger. */
    private static void flushSingle(FlushableLogEvent logger) {
        TraceSpan l = Trace.begin("BasicClearcutControllerImpl.flush");
        try {
            // The holder's log event is unwrapped and flushed; the value returned by flush is not
            // used here.
            LogEvent logEvent = ValueHelper.unwrap(logger.logEvent);
            if (Logger.VERBOSE.isEnabled()) {
                logEvent.getCounters().isEmpty();
            }
            logEvent.flush();
        } catch (Throwable t) {
            if (l != null) {
                try {
                    l.close();
                } catch (Throwable closeError) {
                    TraceCloseHelper.addSuppressed(t, closeError);
                }
            }
            throw t;
        }
        if (l != null) {
            l.close();
        }
    }

    /**
     * Flush all loggers asynchronously. Note that <code>executor</code> will execute callback that
     * needs to be registered with the resulting future.
     */
    final ListenableResult<Void> flushAllAsync(Executor executor) {
        // Counter events are keyed by counter id and flushables by the LogEvent object. A log
        // event registered twice is therefore flushed twice, but only its last future is kept.
        Map<Object, ListenableResult<ClearcutStatus>> futureMap =
                new ConcurrentHashMap<>();

        for (Metrics.CounterId counterId : Metrics.CounterId.values()) {
            ListenableResult<ClearcutStatus> flushFuture =
                    flushWithTimeout(
                            ValueHelper.unwrap(countersMap.getCounterHolder(counterId).logger.logEvent));
            futureMap.put(counterId, flushFuture);
        }
        for (ObservableValue<LogEvent> flushableValue : flushables) {
            LogEvent flushable = flushableValue.get();
            if (flushable != null) {
                ListenableResult<ClearcutStatus> flushFuture = flushWithTimeout(flushable);
                futureMap.put(flushable, flushFuture);
            }
        }

        // The caller's executor runs the transform to Void and the flushed callbacks. The timeouts
        // and failure callbacks in flushWithTimeout use the controller's own executor field.
        ListenableResult<Void> flushesFuture =
                FutureUtils.allAsList(futureMap.values())
                        .transform(FlushResultsToVoid.INSTANCE, executor);

        // The callback list is read when the listener runs, so callbacks added after this check
        // still run. If the list is empty at this point, no listener is attached at all.
        if (!flushedCallbacks.isEmpty()) {
            flushesFuture.addListener(
                    () -> {
                        for (Runnable callback : flushedCallbacks) {
                            callback.run();
                        }
                    },
                    executor);
        }
        return flushesFuture;
    }

    /**
     * Wraps one flush in a 2000 ms timeout. Only a ClearcutError whose status equals FLUSH_FAILED
     * runs flushCallbacks; success and any other failure type run none. The returned future still
     * carries the flush's own outcome.
     */
    private ListenableResult<ClearcutStatus> flushWithTimeout(LogEvent logger) {
        ListenableResult<ClearcutStatus> flushFuture =
                Timeouts.withTimeout(
                        TaskFutures.toListenable(logger.flush()),
                        2000L,
                        TimeUnit.MILLISECONDS,
                        executor);
        FutureUtils.addCallback(
                flushFuture,
                new FutureCallback<ClearcutStatus>() {
                    @Override
                    public void onSuccess(ClearcutStatus status) {}

                    @Override
                    public void onFailure(Throwable t) {
                        if (t instanceof ClearcutError) {
                            ClearcutError error = (ClearcutError) t;
                            if (ClearcutStatus.FLUSH_FAILED.equals(error.status)) {
                                for (Runnable callback : flushCallbacks) {
                                    callback.run();
                                }
                            }
                        }
                    }
                },
                executor);

        return flushFuture;
    }

    // Updates the dimensions.
    @Override
    public final void updateDimensions(
            Metrics.Dimensions dimensions,
            DimensionVisitor visitor) {
        TraceSpan m = Trace.begin("BasicClearcutControllerImpl.updateDimensions");
        try {
            // Each counter's holder is locked separately, so another thread can see some listed
            // counters updated and others not yet. Listed counters that had no holder get one
            // created.
            for (Metrics.CounterId counterId : dimensions.counterIds) {
                CounterHolder holder = countersMap.getCounterHolder(counterId);
                holder.applyTo(visitor);
            }
        } catch (Throwable t) {
            if (m != null) {
                try {
                    m.close();
                } catch (Throwable closeError) {
                    TraceCloseHelper.addSuppressed(t, closeError);
                }
            }
            throw t;
        }
        if (m != null) {
            m.close();
        }
    }

    
    @Override
    public final <CounterT, MetricT extends Metrics.Metric<CounterT>> CounterT getMetricValue(
            MetricT counterMetric) {
        // A disabled metric returns its disabled value without creating a holder for its counter.
        // Otherwise the holder is created on first use, and the metric reads its value from that
        // holder's log event.
        if (ClearcutHelpers.isDisabled(counterMetric, environment)) {
            return counterMetric.disabledValue();
        }
        CounterHolder logger = countersMap.getCounterHolder(counterMetric.counterId);
        return counterMetric.valueFrom(logger.logger);
    }

    @Override
    public final void recordBoolean(
            Metrics.BooleanMetric metric, boolean value) {
        // Each record method hands this controller and the arguments to ClearcutHelpers.
        ClearcutHelpers.recordBoolean(
                this, metric, value);
    }

    @Override
    public final void recordInt(
            Metrics.IntMetric metric, int lo, int hi) {
        ClearcutHelpers.recordInt(this, metric, lo, hi);
    }

    @Override
    public final void recordLong(
            Metrics.LongMetric metric, long value) {
        ClearcutHelpers.recordLong(this, metric, value);
    }

    @Override
    public final void recordTiming(
            Metrics.TimingMetric metric, long value, long time) {
        ClearcutHelpers.recordTiming(this, metric, value, time);
    }

    /** Implementation of {@link Timer} that delegates to a {@link LogEventSink} */
    static final class ClearcutTimer implements Timer {
        private final LogEventSink delegate;

        protected ClearcutTimer(LogEventSink delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void record(EventWrapper event) {
            // Events with null data are dropped rather than passed to the sink.
            LogEventData eventData = event.data;
            if (eventData != null) {
                delegate.add(eventData);
            }
        }

        @Override
        public final void flush() {
            delegate.flush();
        }
    }

    @Override
    public final Timer newTimer() {
        TraceSpan m = Trace.begin("BasicClearcutControllerImpl.newTimer");
        ClearcutTimer timer;
        try {
            // Every timer writes to a sink from the VECTOR_SERVING counter's log event, creating
            // that holder if needed.
            LogEventSink timerSink =
                    ValueHelper.unwrap(
                            countersMap
                                    .getCounterHolder(Metrics.CounterId.VECTOR_SERVING)
                                    .logger.newTimerSink());

            timer = new ClearcutTimer(timerSink);
        } catch (Throwable t) {
            if (m != null) {
                try {
                    m.close();
                } catch (Throwable closeError) {
                    TraceCloseHelper.addSuppressed(t, closeError);
                }
            }
            throw t;
        }
        if (m != null) {
            m.close();
        }
        return timer;
    }
}
