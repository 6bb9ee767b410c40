package com.google.android.libraries.navigation.internal.styletables;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aau.ci_2;
import com.google.android.libraries.navigation.internal.aaw.ax_2;
import com.google.android.libraries.navigation.internal.aaw.gl_2;
import com.google.android.libraries.navigation.internal.abx.ba_2;
import com.google.android.libraries.navigation.internal.abx.bf_2;
import com.google.android.libraries.navigation.internal.abx.br_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.bi_2;
import com.google.android.libraries.navigation.internal.ahy.he_2;
import com.google.android.libraries.navigation.internal.jh.m_2;
import com.google.android.libraries.navigation.internal.ll.e_2;
import com.google.android.libraries.navigation.internal.util.o_2;
import com.google.android.libraries.navigation.internal.lp.z_2;
import com.google.android.libraries.navigation.internal.clearcut.ao_2;
import com.google.android.libraries.navigation.internal.nr.r_2;
import com.google.android.libraries.navigation.internal.nr.u_2;
import com.google.android.libraries.navigation.internal.style.aq;
import com.google.android.libraries.navigation.internal.style.aw_2;
import com.google.android.libraries.navigation.internal.style.bq;
import com.google.android.libraries.navigation.internal.tu.d_2;
import com.google.android.libraries.navigation.internal.ya.ar_2;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A cache for Navigation style tables, common style data and Navigation styles. This class also
 * manages prefetching style tables.
 */
public class GlobalStyleTables {
  public static final com.google.android.libraries.navigation.internal.aay.d_2 LOGGER =
      com.google.android.libraries.navigation.internal.aay.d_2.a(
          "com/google/android/libraries/navigation/internal/tq/w");

  interface BytesCallback {
    void onBytes(byte[] bytes);
  }

  interface ErrorCallback {
    void onError(String errorMessage);
  }

  public interface TableListener {
    void onTableReady(
        int id,
        aq tableKey,
        bq table,
        String error,
        String contentKey);
  }

  public interface CommonListener {
    void onCommonReady(int id, aw_2 commonData, String error);
  }

  private static final String tag = GlobalStyleTables.class.getSimpleName();

  private volatile com.google.android.libraries.navigation.internal.afl.a_2 cachedStyle;

  /**
   * Listeners are keyed by URL, and all requests for one URL share one fetch. Each map is guarded
   * by synchronizing on itself.
   */
  public final gl_2<String, RequestEntry<TableListener>> tableListeners = new ax_2<>();
  public final gl_2<String, RequestEntry<CommonListener>> commonListeners = new ax_2<>();

  /** Whether or not tables where updated this session. */
  private boolean tablesUpdated = false;

  /** Whether or not to try and prefetch styles */
  private boolean prefetchEnabled = true;

  public final com.google.android.libraries.navigation.internal.qh.b_2 clock;

  /** Cache of loaded or loading style tables, keyed by table URL. */
  private final m_2<String, ba_2<bq>> tableCache;

  /**
   * tableLock guards every write to tableCache, and commonLock guards every write to commonCache.
   */
  private final Object tableLock = new Object();
  private final Object commonLock = new Object();

  /** The max number of entries of the style table cache. */
  private final int tableCacheSize;

  /** The common table cache */
  private final m_2<String, ba_2<aw_2>> commonCache;

  public final Map<String, Integer> retryCounts = new HashMap<>();
  private int requestCounter = 0;

  /**
   * Keeps track of various loading statistics for the life time of this class.
   */
  public final FetchStats stats = new FetchStats();

  /** Reset to 1 whenever a resource has been fetched successfully. */
  public int fetchPriority = 1;

  /** Whether or not we have received requests that have triggered prefetch requests. */
  public final AtomicBoolean prefetchRequested = new AtomicBoolean(false);

  /** Options passed to the cache and to the table parser. */
  public final he_2.a_2 options;

  private final com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.tt.f_2> resourceManagerProvider;

  private final com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.aau.aq<com.google.android.libraries.navigation.internal.tt.d_2>> networkProvider;

  private final CacheHolder cacheHolder;

  public final com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.nq.c_2> clientProvider;

  public final bf_2 executor;
  private final bf_2 backgroundExecutor;

  private final ci_2<Integer> maxRetries;

  /** A class that holds a cache, and lazily loads the cache. */
  final class CacheHolder {

    private com.google.android.libraries.navigation.internal.tr.b_2 cache = null;

    private boolean initialized = false;

    private final com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.tr.a_2> cacheFactory;

    CacheHolder(
        com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.tr.a_2> cacheFactory) {
      this.cacheFactory = cacheFactory;
    }

    /**
     * Initializes the cache if not initialized and returns it, or returns the already-initialized
     * cache. If cache initialization failed, null is returned.
     */
    final synchronized com.google.android.libraries.navigation.internal.tr.b_2 getOrInitializeCache() {
      if (this.initialized) {
        return this.cache;
      }
      try (e_2 span =
          com.google.android.libraries.navigation.internal.ll.d_2.a("GST - getOrInitializeCache")) {
        this.cache = this.cacheFactory.a().a(GlobalStyleTables.this.clock, options);
      } finally {
        // Marked initialized even when the factory throws, so a failed initialization is never
        // retried. Every later call returns null, and the exception reaches only the first caller.
        this.initialized = true;
      }
      return this.cache;
    }
  }

  /** Simple class to hold a listener together with its request id. */
  private static final class RequestEntry<T> {
    public final T value;
    public final int requestId;

    /**
     * Each listener keeps the id of the request that registered it, so callbacks for a shared URL
     * report each caller's own id.
     */
    public RequestEntry(T value, int requestId) {
      this.value = value;
      this.requestId = requestId;
    }
  }

  public GlobalStyleTables(
      com.google.android.libraries.navigation.internal.qh.b_2 clock,
      Context context,
      com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.tt.f_2> resourceManagerProvider,
      com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.aau.aq<com.google.android.libraries.navigation.internal.tt.d_2>> networkProvider,
      com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.nq.c_2> clientProvider,
      bf_2 executor,
      bf_2 backgroundExecutor,
      com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.tr.a_2> cacheFactory,
      he_2.a_2 options,
      ci_2<Integer> maxRetries) {
    // The common cache is sized with options.e, the same value that sizes the table cache.
    this(
        clock,
        resourceManagerProvider,
        networkProvider,
        clientProvider,
        executor,
        backgroundExecutor,
        new m_2<String, ba_2<aw_2>>(options.e),
        cacheFactory,
        options,
        maxRetries);
  }

  private GlobalStyleTables(
      com.google.android.libraries.navigation.internal.qh.b_2 clock,
      com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.tt.f_2> resourceManagerProvider,
      com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.aau.aq<com.google.android.libraries.navigation.internal.tt.d_2>> networkProvider,
      com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.nq.c_2> clientProvider,
      bf_2 executor,
      bf_2 backgroundExecutor,
      m_2<String, ba_2<aw_2>> commonCache,
      com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.tr.a_2> cacheFactory,
      he_2.a_2 options,
      ci_2<Integer> maxRetries) {
    try (e_2 trace =
        com.google.android.libraries.navigation.internal.ll.d_2.a("GlobalStyleTablesFetcher")) {
      this.cacheHolder = new CacheHolder(cacheFactory);
      this.clock = clock;
      this.resourceManagerProvider = resourceManagerProvider;
      this.networkProvider = networkProvider;
      this.clientProvider = clientProvider;
      this.executor = executor;
      this.backgroundExecutor = backgroundExecutor;
      this.tableCacheSize = options.e;
      this.tableCache = new m_2<>(tableCacheSize);
      this.commonCache = commonCache;
      this.options = options;
      this.maxRetries = maxRetries;
    }
  }

  /**
   * Registers a refresh listener on the resource and, if the resource is still not complete and
   * still has listeners after 60 seconds, reports this to the client metrics.
   */
  private final void scheduleResourceRefresh(
      final com.google.android.libraries.navigation.internal.tu.a_2 tableResource,
      final String tableName) {
    tableResource.a(new ResourceRefreshCallback(this, tableName));
    z_2.a(
        executor.a(
            () -> {
              // Reports only when the resource is still unfinished and a listener in either map
              // still waits for it. 60000 is the 60-second wait in milliseconds.
              if (!tableResource.g()
                  && (tableListeners.d(tableName)
                      || commonListeners.d(tableName))) {
                ((com.google.android.libraries.navigation.internal.np.aq)
                        clientProvider.a().a(r_2.n))
                    .a(60000L);
              }
            },
            60L,
            TimeUnit.SECONDS),
        executor);
  }

  /**
   * Loads the common style data from the memory cache, the disk cache or the offroad data, in that
   * order. Returns null if the data is not available from any of these.
   */
  public ba_2<aw_2> loadCommonStyleData(String commonStyleUrl, int requestId) {
    // This request has been requested multiple times.
    ba_2<aw_2> existing = this.commonCache.c(commonStyleUrl);
    if (existing != null) {
      return existing;
    }

    // Holds the future that will contain the style data once it has been loaded.
    final br_2<aw_2> t;
    aw_2 loadedStyle;
    // Double-checked: the unlocked read serves repeated requests, and the locked re-check plus
    // insertion of an empty future lets only one caller load a given URL. Concurrent callers
    // receive this same future.
    synchronized (commonLock) {
      // Check the map once more inside the lock
      existing = this.commonCache.c(commonStyleUrl);
      if (existing != null) {
        return existing;
      }
      t = new br_2<>();
      commonCache.a(commonStyleUrl, t);
      loadedStyle = null;
    }

    try {
      com.google.android.libraries.navigation.internal.tr.b_2 cache =
          cacheHolder.getOrInitializeCache();
      loadedStyle = cache != null ? cache.a(commonStyleUrl) : null;

      if (loadedStyle != null) {
        stats.loadedFromDiskCache.incrementAndGet();
      }
    } catch (IOException e) {
      o_2.b(tag, e);
    } catch (OutOfMemoryError e) {
      // On out-of-memory the whole memory cache is dropped to free space. This call's future is
      // put back so concurrent callers still share it, and the disk read is tried once more. A
      // second failure yields null.
      synchronized (commonLock) {
        commonCache.e();
        commonCache.a(commonStyleUrl, t);
      }
      loadedStyle = readCommonFromCache(commonStyleUrl);
    }

    if (loadedStyle == null && networkProvider.a() != null && networkProvider.a().c()) {
      try {
        byte[] bytes = networkProvider.a().a().a(commonStyleUrl);

        if (bytes.length != 0) {
          loadedStyle = aw_2.a(bytes);
          if (loadedStyle != null) {
            stats.loadedFromOffroad.incrementAndGet();
          }
        }
      } catch (IOException e) {
        o_2.b(tag, e);
      }
    }

    // On failure the entry is removed so a later request can try again, and the future is failed
    // so callers already holding it are released. Returning null makes the caller fall back to
    // fetching the resource.
    if (loadedStyle == null) {
      // Essentially remove the future and create a new one.
      synchronized (commonLock) {
        commonCache.d(commonStyleUrl);
      }
      t.a(new IOException("isCommonStyleDataAvailable returned true but data is unavailable"));
      stats.futuresFailed.incrementAndGet();
      return null;
    }

    t.a(loadedStyle);
    stats.futuresCompleted.incrementAndGet();
    return t;
  }

  /** Loads a style table if it isn't already in cache. */
  public ba_2<bq> loadTable(
      String tableUrl,
      int requestId,
      aq tableKey,
      com.google.android.libraries.navigation.internal.afl.a_2.b_2 interestArea) {
    // This table has been requested multiple times
    ba_2<bq> existing = tableCache.c(tableUrl);
    if (existing != null) {
      return existing;
    }

    try (e_2 loadTraceSpan =
        com.google.android.libraries.navigation.internal.ll.d_2.a(new LoadTableTraceName(tableKey))) {
      final br_2<bq> t;
      bq lst;
      // Same double-checked insertion as for common data: only one caller loads a URL, the rest
      // share the future.
      synchronized (tableLock) {
        // Check the map once more inside the lock
        existing = tableCache.c(tableUrl);
        if (existing != null) {
          return existing;
        }
        t = new br_2<>();
        tableCache.a(tableUrl, t);
        lst = null;
      }

      try {
        com.google.android.libraries.navigation.internal.tr.b_2 cache =
            cacheHolder.getOrInitializeCache();
        lst = (cache != null) ? cache.b(tableUrl) : null;

        if (lst != null) {
          stats.loadedFromDiskCache.incrementAndGet();
        }
      } catch (IOException e) {
        o_2.b(tag, e);
        ((com.google.android.libraries.navigation.internal.np.ar_2) clientProvider.a().a(r_2.o))
            .b(u_2.CACHE_READ_FAILED.h);
      } catch (OutOfMemoryError e) {
        // Same out-of-memory handling as for common data: flush, re-insert this future, retry the
        // disk read once.
        synchronized (tableLock) {
          tableCache.e();
          tableCache.a(tableUrl, t);
        }
        lst = readTableFromCache(tableUrl);
      }

      if (lst == null) {
        try {
          byte[] bytes = null;

          if (networkProvider.a() != null && networkProvider.a().c()) {
            com.google.android.libraries.navigation.internal.tt.d_2 feed =
                networkProvider.a().a();
            bytes = feed.a(tableUrl);
          }
          if (bytes != null && bytes.length != 0) {
            lst = bq.a(bytes, interestArea, options);
            stats.loadedFromOffroad.incrementAndGet();
            ((ao_2) clientProvider.a().a(r_2.j)).a();
          }
        } catch (IOException e) {
          o_2.b(tag, e);
          ((com.google.android.libraries.navigation.internal.np.ar_2) clientProvider.a().a(r_2.o))
              .b(u_2.PARSE_FAILED.h);
        }
      }
      // As with common data, a failed load frees the URL for a new attempt and releases waiters
      // with an exception before returning null.
      if (lst == null) {
        // Essentially remove the future and create a new one.
        synchronized (tableLock) {
          tableCache.d(tableUrl);
        }
        t.a(new IOException("isTableAvailable returned true but table is unavailable"));
        stats.futuresFailed.incrementAndGet();
        return null;
      }

      t.a(lst);
      stats.futuresCompleted.incrementAndGet();
      return t;
    }
  }

  /**
   * Loads the common style data for this item. If the data is available locally it is loaded on
   * the executor, otherwise it is fetched as a resource.
   */
  public final void fetchCommonStyleData(StyleMetadata.Content content, int requestId,
      CommonListener listener) {
    ar_2 requestTrace = ar_2.a("GlobalStyleTables.fetchCommonStyleData");
    String commonStyleUrl = content.commonStyleUrl;

    stats.totalRequested.incrementAndGet();
    // The listener is registered before any fetch starts, because fetchResource can run the
    // callback synchronously when the resource is already finished, and the notification must find
    // the listener.
    synchronized (commonListeners) {
      commonListeners.a(commonStyleUrl,
          new RequestEntry<CommonListener>(listener, requestId));
    }

    final CommonRequest cs = new CommonRequest(requestId, commonStyleUrl);

    if (this.isCommonStyleUrlAvailable(commonStyleUrl)) {
      // Even locally available data is loaded on the executor. If loading returns null, the
      // request falls back to fetching the resource.
      executor.execute(() -> {
        ba_2<aw_2> future = loadCommonStyleData(commonStyleUrl, requestId);

        if (future != null) {
          // A done future is handled at once. Otherwise onCommonFuture runs on the executor after
          // completion, where get no longer blocks.
          if (future.isDone()) {
            onCommonFuture(cs, future, content);
            return;
          }
          future.addListener(() -> onCommonFuture(cs, future, content), executor);
          return;
        }
        // We have to fetch this common resource
        fetchResource(
            cs.name,
            requestTrace,
            new ResourceCallback(
                commonStyleUrl,
                new CachedCommonCallback(this, cs, content),
                error -> notifyCommonCallbacks(cs, content, null, error),
                d_2.a),
            false,
            d_2.a);
      });
      return;
    }

    // We have to fetch this common resource
    fetchResource(
        cs.name,
        requestTrace,
        new ResourceCallback(
            commonStyleUrl,
            new FetchedCommonCallback(this, cs, content),
            error -> notifyCommonCallbacks(cs, content, null, error),
            d_2.a),
        false,
        d_2.a);
  }

  /** Gets the Navigation style, from memory if it was the last one loaded, else from the cache. */
  public com.google.android.libraries.navigation.internal.afl.a_2 loadStyle(int styleId) {
    com.google.android.libraries.navigation.internal.afl.a_2 current = cachedStyle;
    // cachedStyle holds only the most recently loaded or saved style. It is volatile, so this
    // check needs no lock.
    if (current != null && current.c == styleId) {
      return current;
    }

    try {
      com.google.android.libraries.navigation.internal.tr.b_2 cache =
          this.cacheHolder.getOrInitializeCache();
      if (cache != null) {
        com.google.android.libraries.navigation.internal.afl.a_2 style = cache.a(styleId);
        // A miss leaves the memory copy unchanged and returns null.
        if (style != null) {
          this.cachedStyle = style;
        }
        return style;
      }
    } catch (IOException e) {
      return null;
    }
    return null;
  }

  /** Returns the list of table futures that have been loaded by this fetcher */
  public final Iterable<ba_2<bq>> getLoadedTables() {
    synchronized (tableLock) {
      return tableCache.d();
    }
  }

  /**
   * Requests a lookup of the given table. The URL is taken from {@code tableNameMap} for the
   * {@code contentKey} if it has one, else from the content.
   */
  com.google.android.libraries.navigation.internal.abp.d_2.a_2.g_2 fetchTable(
      final StyleMetadata.Content content,
      int requestId,
      final com.google.android.libraries.navigation.internal.afl.a_2.b_2 interestArea,
      aq tableKey,
      final TableListener listener,
      final String contentKey,
      Map<String, Map<aq, String>> tableNameMap) {
    // Will hold the status of the requested style table.
    com.google.android.libraries.navigation.internal.abp.d_2.a_2.g_2 result =
        com.google.android.libraries.navigation.internal.abp.d_2.a_2.g_2.UNKNOWN;
    ar_2 requestTrace =
        ar_2.a(ar_2.a("GlobalStyleTables.fetchStyleTables"), ar_2.a(""));

    as_2.a_2 builder = (d_2.a_2) d_2.a.q();
    // hasStyleMapping applies the same test as resolveStyleName, so this option is set exactly
    // when the URL comes from tableNameMap.
    if (hasStyleMapping(tableKey, contentKey, tableNameMap)) {
      if (!builder.b.B()) {
        builder.r();
      }
      d_2 instance = (d_2) builder.b;
      instance.b |= 1;
      instance.c = true;
    }

    final d_2 loadOfflineOptions = (d_2) builder.p();

    final String tableUrl = resolveStyleName(tableKey, contentKey, content, tableNameMap);

    if (tableUrl != null) {
      stats.totalRequested.incrementAndGet();
      // Registered before fetching for the same reason as in fetchCommonStyleData: the callback
      // may run before fetchResource returns.
      synchronized (tableListeners) {
        tableListeners.a(tableUrl, new RequestEntry<TableListener>(listener, requestId));
      }
      final TableRequest ts = new TableRequest(requestId, tableKey, tableUrl, interestArea);

      if (this.isTableUrlAvailable(tableUrl, requestId, tableKey)) {
        executor.execute(
            () -> {
              ba_2<bq> future = loadTable(tableUrl, requestId, tableKey, interestArea);
              if (future != null) {
                // As for common data, a done future is handled directly, and a pending one is
                // handled on the executor once it completes.
                if (future.isDone()) {
                  onTableFuture(ts, content, future, contentKey);
                  return;
                }
                future.addListener(() -> onTableFuture(ts, content, future, contentKey), executor);
                return;
              }
              // We have to fetch this table resource
              fetchResource(
                  ts.tableUrl,
                  requestTrace,
                  new ResourceCallback(
                      tableUrl,
                      new CachedTableCallback(this, ts, content),
                      error -> notifyTableCallbacks(ts, content, null, error, contentKey),
                      loadOfflineOptions),
                  false,
                  loadOfflineOptions);
            });
        // AVAILABLE_IN_CACHE is reported as soon as the availability check passes, before the load
        // on the executor finishes. That load can still fail and fall back to a fetch.
        result = com.google.android.libraries.navigation.internal.abp.d_2.a_2.g_2.AVAILABLE_IN_CACHE;
      } else {
        // We have to fetch this table resource
        fetchResource(
            ts.tableUrl,
            requestTrace,
            new ResourceCallback(
                tableUrl,
                new FetchedTableCallback(this, ts, content),
                error -> notifyTableCallbacks(ts, content, null, error, contentKey),
                loadOfflineOptions),
            false,
            loadOfflineOptions);
        // Once any table notification has gone out, network fetches are reported as updates rather
        // than first fetches.
        result =
            tablesUpdated
                ? com.google.android.libraries.navigation.internal.abp.d_2.a_2.g_2.TO_BE_UPDATED_FROM_NETWORK
                : com.google.android.libraries.navigation.internal.abp.d_2.a_2.g_2.TO_BE_FETCHED_FROM_NETWORK;
      }
    } else {
      // A content with no URL for tableKey is only counted. No listener is registered, and UNKNOWN
      // is returned.
      stats.requestedWithNullUrl.incrementAndGet();
    }
    return result;
  }

  /** Returns whether the table URL is non-null and the table is available to be loaded. */
  private final boolean isTableUrlAvailable(String key, int requestId, aq tableKey) {
    return key != null && this.isTableAvailable(key, requestId, tableKey);
  }

  /**
   * Fetches the specified resource.
   *
   * @param bypassDenylist whether to fetch even if a fetch for the resource is already in progress
   */
  private void fetchResource(
      String resource,
      ar_2 requestTrace,
      ResourceCallback resourceCallback,
      boolean bypassDenylist,
      d_2 loadOfflineOptions) {
    int traceId;
    com.google.android.libraries.navigation.internal.tu.a_2 future;
    // retryCounts also serves as the in-flight set: an entry means a fetch for that resource is
    // outstanding, and its value counts the attempts so far. Its lock also guards requestCounter.
    // A trace id is used up even when the fetch is skipped below, so ids can have gaps.
    synchronized (this.retryCounts) {
      // Generate an id for trace.
      traceId = requestCounter++;
      Integer n = this.retryCounts.get(resource);
      if (n != null && !bypassDenylist) {
        // A fetch for this resource is already in progress.
        return;
      }
      n = (n == null) ? 1 : n + 1;
      this.retryCounts.put(resource, n);

      com.google.android.libraries.navigation.internal.ll.d_2.a(requestTrace, traceId);
      future = this.resourceManagerProvider.a().a(resource, null, resource1 -> {
        com.google.android.libraries.navigation.internal.ll.d_2.b(requestTrace, traceId);
        resourceCallback.a(resource1);
      }, true, loadOfflineOptions);
      ((ao_2) this.clientProvider.a().a(r_2.i)).a();
    }
    // When the resource manager returns a finished future, the callback runs here on the calling
    // thread. Otherwise the wait is watched by the refresh check and counted as a network request.
    if (!future.g()) {
      scheduleResourceRefresh(future, resource);
      stats.requestedFromNetwork.incrementAndGet();
      return;
    }

    com.google.android.libraries.navigation.internal.ll.d_2.b(requestTrace, traceId);
    resourceCallback.a(future);
    stats.loadedFromResourceManagerCache.incrementAndGet();
  }

  /**
   * Schedules a retry if the resource still has listeners and has not been retried too often.
   *
   * @return whether a retry was scheduled
   */
  private boolean scheduleRetryIfNecessary(
      String resource, d_2 loadOfflineOptions, ResourceCallback resourceCallback) {
    boolean hasListeners;
    synchronized (tableListeners) {
      hasListeners = tableListeners.d(resource);
    }
    // If we don't have a table, check to see if we have common style data
    if (!hasListeners) {
      synchronized (commonListeners) {
        hasListeners = commonListeners.d(resource);
      }
    }
    if (!hasListeners) {
      return false;
    }

    Integer retryCount;
    synchronized (this.retryCounts) {
      retryCount = this.retryCounts.get(resource);
      if (retryCount == null) {
        return false;
      }
      // Attempts stop once the stored count exceeds maxRetries. The first fetch stores 1 and each
      // bypassing retry adds one. With maxRetries 3 the counts run 1, 2, 3, 4, so the resource is
      // fetched four times in all, with retry delays of 1, 2 and 4 seconds. A count of 6 would
      // give 32 seconds, capped to 20.
      if (retryCount > this.maxRetries.a()) {
        return false;
      }
    }

    // Exponential backoff of 1, 2, 4, ... seconds, capped at 20 seconds.
    int retrySeconds = Math.min(1 << retryCount - 1, 20);
    z_2.a(
        executor.a(
            () -> {
              fetchResource(
                  resource,
                  ar_2.a("GlobalStyleTablesFetcher.scheduleRetryIfNecessary"),
                  resourceCallback,
                  true,
                  loadOfflineOptions);
            },
            retrySeconds,
            TimeUnit.SECONDS),
        executor);
    return true;
  }

  /** Determines if a style table is available to be loaded. */
  public final boolean isTableAvailable(String key, int requestId, aq table) {
    // Checks the memory cache, then the disk cache, then offroad data. The disk check initializes
    // the disk cache on first use.
    if (this.hasTableCacheEntry(key)) {
      // We have a table cache entry.
      return true;
    }

    com.google.android.libraries.navigation.internal.tr.b_2 cache =
        this.cacheHolder.getOrInitializeCache();
    if (cache != null && cache.d(key)) {
      return true;
    }

    if (networkProvider.a() != null) {
      if (networkProvider.a().c()) {
        return networkProvider.a().a().a(key, requestId, table);
      }
    }
    return false;
  }

  /** Returns whether {@code key} has an entry in the style table cache. */
  private final boolean hasTableCacheEntry(String key) {
    return this.tableCache.b(key) != null;
  }

  /** Returns whether {@code key} has an entry in the common style data cache. */
  private final boolean hasCommonCacheEntry(String key) {
    return this.commonCache.b(key) != null;
  }

  /** Determines whether the URL is non-null and the common style data is available. */
  private final boolean isCommonStyleUrlAvailable(final String key) {
    return (key != null) && this.isCommonStyleAvailable(key);
  }

  /** Determines if common style data is available to be loaded. */
  public final boolean isCommonStyleAvailable(final String csu) {
    if (this.hasCommonCacheEntry(csu)) {
      // We have a common data cache entry
      return true;
    }

    com.google.android.libraries.navigation.internal.tr.b_2 cache =
        this.cacheHolder.getOrInitializeCache();
    if (cache != null && cache.c(csu)) {
      return true;
    }

    if (networkProvider.a() != null) {
      if (networkProvider.a().c()) {
        return networkProvider.a().a().a(csu, null, null);
      }
    }
    return false;
  }

  /** Returns if we currently have an entry in {@code tnm} for the content key and table key. */
  private static boolean hasStyleMapping(
      aq tk, String contentKey, Map<String, Map<aq, String>> tnm) {
    // An empty content key never matches a mapping. In that case the URL always comes from the
    // content.
    return !"".equals(contentKey)
        && tnm != null
        && tnm.containsKey(contentKey)
        && tnm.get(contentKey).containsKey(tk);
  }

  /**
   * Returns the URL of the style table, taken from {@code tnm} for the content key if it has one,
   * else from the content.
   */
  private static String resolveStyleName(
      aq styleKey, String contentKey, StyleMetadata.Content content,
      Map<String, Map<aq, String>> tnm) {
    if (!"".equals(contentKey)
        && tnm != null
        && tnm.containsKey(contentKey)
        && tnm.get(contentKey).containsKey(styleKey)) {
      // We found an entry that maps us to the style content
      return tnm.get(contentKey).get(styleKey);
    }
    // Null when the content has no URL for this key; fetchTable then only counts the request.
    return content.tableUrls.get(styleKey);
  }

  /** Prefetches the prefetchable style tables of the content that are not yet available. */
  private final void prefetchNextMissingStyleTable(
      int requestId,
      com.google.android.libraries.navigation.internal.afl.a_2.b_2 interestArea,
      StyleMetadata.Content content) {
    // prefetchRequested is set only by forceFetch, so nothing is prefetched until it has been
    // called once. After disablePrefetch runs, prefetching stays off for this instance.
    if (!prefetchEnabled || !this.prefetchRequested.get()) {
      return;
    }

    // Prefetches are skipped while other fetches are in progress.
    synchronized (this.retryCounts) {
      // Prefetching waits while any fetch, requested or prefetched, is outstanding. The check runs
      // once on entry, so a single pass can request every missing prefetchable table of the
      // content.
      if (!this.retryCounts.isEmpty()) {
        return;
      }
    }

    for (Map.Entry<aq, String> e : content.tableUrls.entrySet()) {
      if (!e.getKey().B) {
        continue;
      }
      String styleUrl = e.getValue();
      if (this.isTableAvailable(styleUrl, requestId, e.getKey())) {
        continue;
      }
      ar_2 rt = ar_2.a(
          ar_2.a("GlobalStyleTables.prefetchNextMissingStyleTable"),
          ar_2.a(""));
      final TableRequest ts = new TableRequest(requestId, e.getKey(), styleUrl, interestArea);
      fetchResource(
          ts.tableUrl,
          rt,
          new ResourceCallback(
              styleUrl,
              new PrefetchTableCallback(this, ts, content),
              error -> notifyTableCallbacks(ts, content, null, error, ""),
              d_2.a),
          false,
          d_2.a);
    }
  }

  /** Disables prefetch (for example, in the case of exception when writing to the disk cache) */
  private final void disablePrefetch() {
    this.prefetchEnabled = false;
    synchronized (this.tableLock) {
      this.tableCache.a(this.tableCacheSize + 2);
    }
    synchronized (this.commonLock) {
      this.commonCache.a(this.tableCacheSize + 1);
    }
  }

  private final void onTableFuture(TableRequest loadItem, final StyleMetadata.Content content,
      ba_2<bq> f, String contentKey) {
    try {
      bq data = f.get();
      notifyTableCallbacks(loadItem, content, data, null, contentKey);
    } catch (ExecutionException | InterruptedException e) {
      // Interruption and failure both reach the listeners as an error string with null data.
      notifyTableCallbacks(loadItem, content, null, e.toString(), contentKey);
    }
  }

  /** Parses fetched common style data, stores it in the caches and notifies the listeners. */
  final void processCommonResource(CommonRequest resource,
      final byte[] serializedStyleSheet,
      StyleMetadata.Content content) {
    try (e_2 apiTrace =
        com.google.android.libraries.navigation.internal.ll.d_2.a(
            "GlobalStyleTables.processCommonResource")) {

      aw_2 loadedStyle;

      // Unlike tables, common data is always parsed and placed in the memory cache, whether or not
      // listeners wait.
      final br_2<aw_2> f = new br_2<>();
      try {
        synchronized (commonLock) {
          commonCache.a(resource.name, f);
        }

        loadedStyle = aw_2.a(serializedStyleSheet);
        f.a(loadedStyle);
        stats.futuresCompleted.incrementAndGet();
      } catch (bi_2 e) {
        o_2.b(tag, e);
        synchronized (this.retryCounts) {
          this.retryCounts.remove(resource.name);
        }
        synchronized (this.commonLock) {
          // Only flush the item if we are still holding the future.
          if (this.commonCache.c(resource.name) == f) {
            this.commonCache.d(resource.name);
          }
        }
        f.a(e);
        stats.futuresFailed.incrementAndGet();
        notifyCommonCallbacks(resource, content, null, "Parse Error " + e.getMessage());
        return;
      }

      com.google.android.libraries.navigation.internal.tr.b_2 cache =
          this.cacheHolder.getOrInitializeCache();
      if (cache != null) {
        backgroundExecutor.execute(() -> {
          try {
            // A false result from the disk write turns prefetching off. A thrown write error is
            // ignored.
            if (!cache.a(resource.name, serializedStyleSheet)) {
              disablePrefetch();
            }
          } catch (IOException e) {
            // Failing to write to the disk cache is ignored.
          }
        });
      } else {
        disablePrefetch();
      }

      synchronized (this.retryCounts) {
        this.retryCounts.remove(resource.name);
      }

      notifyCommonCallbacks(resource, content, loadedStyle, null);
    }
  }

  /**
   * Handles the processing of a fetched style table. The table is parsed only if there are
   * listeners for it; it is always written to the disk cache.
   */
  protected final void processTableResource(
      TableRequest loadItem, byte[] serializedStyleSheet,
      StyleMetadata.Content content) {
    try (e_2 apiTrace =
        com.google.android.libraries.navigation.internal.ll.d_2.a(new ProcessTableTraceName(loadItem))) {

      com.google.android.libraries.navigation.internal.afl.a_2.b_2 interestArea =
          loadItem.interestArea;
      // Whether or not there are listeners for this table
      boolean hasListeners;
      synchronized (tableListeners) {
        hasListeners = tableListeners.d(loadItem.tableUrl);
      }
      bq stl;
      if (hasListeners) {
        final br_2<bq> f = new br_2<>();
        try {
          // The future is published before parsing so a concurrent loadTable for the same URL gets
          // this future rather than loading the table a second time.
          synchronized (tableLock) {
            tableCache.a(loadItem.tableUrl, f);
          }
          stl = bq.a(serializedStyleSheet, loadItem.interestArea, options);
          f.a(stl);
          stats.futuresCompleted.incrementAndGet();
        } catch (IOException e) {
          o_2.b(tag, e);
          ((com.google.android.libraries.navigation.internal.np.ar_2) clientProvider.a().a(r_2.o))
              .b(u_2.PARSE_FAILED.h);
          synchronized (this.retryCounts) {
            // Dropping the retry entry lets a later request fetch the resource again.
            this.retryCounts.remove(loadItem.tableUrl);
          }
          // Another thread may have replaced the entry, for example after an out-of-memory flush
          // in loadTable, and its entry must stay.
          synchronized (this.tableLock) {
            // Only flush the item if we are still holding the future.
            if (this.tableCache.c(loadItem.tableUrl) == f) {
              this.tableCache.d(loadItem.tableUrl);
            }
          }
          f.a(e);
          stats.futuresFailed.incrementAndGet();
          notifyTableCallbacks(loadItem, content, null, "Parse Error " + e.getMessage(), "");
          return;
        }
      } else {
        stl = null;
      }

      // We always write to disk.
      com.google.android.libraries.navigation.internal.tr.b_2 cache =
          this.cacheHolder.getOrInitializeCache();
      // Without a disk cache nothing fetched outlives the memory cache, so prefetching is turned
      // off.
      if (cache == null) {
        disablePrefetch();
        synchronized (this.retryCounts) {
          this.retryCounts.remove(loadItem.tableUrl);
        }
        notifyTableCallbacks(loadItem, content, stl, null, "");
      } else {
        final boolean hadListener = hasListeners;
        // With no listener the table came from a prefetch. Its retry entry is cleared and the
        // notification issued only after the disk write, so the prefetch chain that the
        // notification starts finds the table on disk through isTableAvailable and is no longer
        // held back by a non-empty retryCounts.
        backgroundExecutor.execute(() -> {
          try {
            if (!cache.a(
                loadItem.tableUrl, serializedStyleSheet, interestArea)) {
              disablePrefetch();
            }
          } catch (IOException e) {
            ((com.google.android.libraries.navigation.internal.np.ar_2) clientProvider.a().a(r_2.o))
                .b(u_2.CACHE_WRITE_FAILED.h);
          }
          // If we didn't have a listener for this style, issue the callback after the write.
          if (!hadListener) {
            synchronized (retryCounts) {
              retryCounts.remove(loadItem.tableUrl);
            }
            notifyTableCallbacks(loadItem, content, null, null, "");
          }
        });
        // With listeners the parsed table is already in the memory cache, so listeners are told
        // without waiting for the disk write. The retry entry is cleared first so the prefetch
        // started by the notification is not blocked by it.
        if (hasListeners) {
          synchronized (this.retryCounts) {
            this.retryCounts.remove(loadItem.tableUrl);
          }
          notifyTableCallbacks(loadItem, content, stl, null, "");
        }
      }
    }
  }

  /** This is the prefetch entry point. Prefetch for this interest area. */
  public final void forceFetch(
      int requestId,
      com.google.android.libraries.navigation.internal.afl.a_2.b_2 interestArea,
      StyleMetadata.Content content) {
    // We know that the user has requested tables at least once this session.
    this.prefetchRequested.set(true);
    prefetchNextMissingStyleTable(requestId, interestArea, content);
  }

  /** Keeps the style in memory and writes it to the disk cache. */
  public void saveStyle(int styleId, com.google.android.libraries.navigation.internal.afl.a_2 style) {
    // Kept in memory before the disk write, so loadStyle can still serve the style if the write
    // fails.
    this.cachedStyle = style;
    try {
      com.google.android.libraries.navigation.internal.tr.b_2 cache =
          this.cacheHolder.getOrInitializeCache();
      if (cache != null) {
        cache.a(styleId, style.o());
      }
    } catch (IOException e) {
      // The style is still kept in memory.
    }
  }

  /**
   * A callback for when a future is loaded or fails to load.
   */
  protected void notifyTableCallbacks(TableRequest loadItem,
      StyleMetadata.Content content,
      bq data, String error, String contentKey) {
    Collection<RequestEntry<TableListener>> fpl;
    // Listeners are collected under the lock but called outside it, so a listener may start new
    // requests without deadlocking.
    synchronized (tableListeners) {
      fpl =
          tableListeners.f(loadItem.tableUrl);
    }
    // Issue a callback
    for (RequestEntry<TableListener> entry : fpl) {
      entry.value.onTableReady(entry.requestId, loadItem.tableKey, data, error, contentKey);
      stats.notified.incrementAndGet();
    }

    // Set after every notification, including error ones. It switches later network results in
    // fetchTable to TO_BE_UPDATED_FROM_NETWORK.
    this.tablesUpdated = true;

    com.google.android.libraries.navigation.internal.afl.a_2.b_2 interestArea =
        loadItem.interestArea;
    // Each notification starts the next prefetch for the same interest area. A request without an
    // interest area ends the chain.
    if (interestArea == null) {
      return;
    }
    this.prefetchNextMissingStyleTable(loadItem.id, interestArea, content);
  }

  /**
   * This is called when the future completes with common style data.
   */
  protected final void onCommonFuture(
      final CommonRequest loadItem, ba_2<aw_2> mm, StyleMetadata.Content content) {
    try {
      final aw_2 data = mm.get();
      notifyCommonCallbacks(loadItem, content, data, null);
    } catch (ExecutionException | InterruptedException e) {
      notifyCommonCallbacks(loadItem, content, null, e.toString());
    }
  }

  /**
   * A callback for when a commondata future is loaded or fails to load.
   */
  private final void notifyCommonCallbacks(CommonRequest loadItem,
      StyleMetadata.Content content,
      aw_2 data, String error) {
    Collection<RequestEntry<CommonListener>> fpl;
    synchronized (commonListeners) {
      fpl =
          commonListeners.f(loadItem.name);
    }
    // Issue a callback
    for (RequestEntry<CommonListener> entry : fpl) {
      entry.value.onCommonReady(entry.requestId, data, error);
      stats.notified.incrementAndGet();
    }

    prefetchNextMissingStyleTable(loadItem.id, content.interestArea, content);
  }

  /** Stats about fetches that happened throughout the lifetime of this class. */
  private static final class FetchStats {
    /** Number of items successfully loaded from disk cache. */
    public AtomicInteger loadedFromDiskCache = new AtomicInteger();

    /** Number of items loaded from offroad data. */
    public AtomicInteger loadedFromOffroad = new AtomicInteger();

    /** Number of items requested from network. */
    public AtomicInteger requestedFromNetwork = new AtomicInteger();

    /** Number of items from resourceManagers cache. */
    public AtomicInteger loadedFromResourceManagerCache = new AtomicInteger();

    /** Number of network items received. */
    public AtomicInteger receivedFromNetwork = new AtomicInteger();

    /** Number of network items failed. */
    public AtomicInteger failedFromNetwork = new AtomicInteger();

    /** Number of fetch requests. */
    public AtomicInteger totalRequested = new AtomicInteger();

    /** Number of fetch requests but with null url. */
    public AtomicInteger requestedWithNullUrl = new AtomicInteger();

    /** Number of items notified. */
    public AtomicInteger notified = new AtomicInteger();

    /** Number of futures completed. */
    public AtomicInteger futuresCompleted = new AtomicInteger();

    /** Number of futures failed. */
    public AtomicInteger futuresFailed = new AtomicInteger();

    FetchStats() {}

    @Override
    public final String toString() {
      return ("Items loaded from sql disk cache: "
          + this.loadedFromDiskCache.get()
          + ", items loaded from offroad: "
          + this.loadedFromOffroad.get()
          + ", items requested from network: "
          + this.requestedFromNetwork.get()
          + ", items from resourceManager's cache: "
          + this.loadedFromResourceManagerCache.get()
          + ", items received from network: "
          + this.receivedFromNetwork.get()
          + ", items failed from network: "
          + this.failedFromNetwork.get()
          + ", total items requested: "
          + this.totalRequested.get()
          + ", items requested but had null url: "
          + this.requestedWithNullUrl.get()
          + ", total items notified: "
          + this.notified.get()
          + ", futures completed: "
          + this.futuresCompleted.get()
          + ", futures failed: "
          + this.futuresFailed.get());
    }
  }

  /** A fetch callback that hands the fetched bytes or an error to the given callbacks. */
  private class ResourceCallback implements com.google.android.libraries.navigation.internal.tu.a_2.f_2 {
    private BytesCallback bytesCallback;
    private ErrorCallback errorCallback;
    private String resourceName;
    private final d_2 fetchOptions;

    public ResourceCallback(String resource, BytesCallback bc, ErrorCallback ec, d_2 loadOfflineOptions) {
      resourceName = resource;
      bytesCallback = bc;
      errorCallback = ec;
      fetchOptions = loadOfflineOptions;
    }

    @Override
    public void a(com.google.android.libraries.navigation.internal.tu.a_2 tableResource) {
      String error = null;
      if (tableResource.g()) {
        stats.receivedFromNetwork.incrementAndGet();
        executor.execute(() -> {
          try (e_2 span =
              com.google.android.libraries.navigation.internal.ll.d_2.a(
                  "GlobalStyleTables.handleResource")) {
            byte[] responseBytes = tableResource.b;
            // A finished resource without bytes produces no callback at all.
            if (responseBytes != null) {
              bytesCallback.onBytes(responseBytes);
            }
          }
        });
        fetchPriority = 1;
      } else {
        stats.failedFromNetwork.incrementAndGet();
        u_2 u;
        boolean scheduledRetry;
        // Codes 2 and 1 may be retried. Code 0 and any unknown code are final and go straight to
        // the error callback.
        switch (tableResource.a()) {
          case 2:
            scheduledRetry = scheduleRetryIfNecessary(resourceName, fetchOptions, this);
            error = "Resource failed";
            u = u_2.RESOURCE_FAILED;
            break;
          case 1:
            scheduledRetry = scheduleRetryIfNecessary(resourceName, fetchOptions, this);
            error = "Resource server error";
            u = u_2.RESOURCE_SERVER_ERROR;
            break;
          case 0:
            error = "Resource unavailable";
            u = u_2.RESOURCE_UNAVAILABLE;
            scheduledRetry = false;
            break;
          default:
            error = "Resource fetching error";
            u = u_2.RESOURCE_OTHER;
            scheduledRetry = false;
            break;
        }
        // Without a retry the in-flight entry is dropped before the error is reported, so the
        // resource can be requested again.
        if (!scheduledRetry) {
          synchronized (retryCounts) {
            retryCounts.remove(resourceName);
          }
          String finalError = error;
          executor.execute(() -> {
            errorCallback.onError(finalError);
          });
        }
        ((com.google.android.libraries.navigation.internal.np.ar_2) clientProvider.a().a(r_2.o))
            .b(u.h);
      }
    }
  }

  /** Reads a style table from the disk cache. */
  private final bq readTableFromCache(String tableUrl) {
    try {
      com.google.android.libraries.navigation.internal.tr.b_2 cache =
          this.cacheHolder.getOrInitializeCache();
      if (cache != null) {
        return cache.b(tableUrl);
      }
    } catch (IOException | OutOfMemoryError e) {
      return null;
    }
    return null;
  }

  /** Reads the common style data from the disk cache. */
  private final aw_2 readCommonFromCache(String commonStyleUrl) {
    try {
      com.google.android.libraries.navigation.internal.tr.b_2 cache =
          this.cacheHolder.getOrInitializeCache();
      if (cache != null) {
        return cache.a(commonStyleUrl);
      }
    } catch (IOException | OutOfMemoryError e) {
      return null;
    }
    return null;
  }
}
