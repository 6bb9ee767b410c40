/*
 * Holds int keys in a cw_2 capped at 3000 entries and reports itself under the name "Label
 * Styled-off Cache" to a listener that may be absent. contains, touch and the trimming method
 * a(float) all share one lock.
 */
package app.documents52;

import com.google.android.libraries.navigation.internal.aiy.cw_2;
import com.google.android.libraries.navigation.internal.jh.c_2;
import com.google.android.libraries.navigation.internal.jh.p_2;
import com.google.android.libraries.navigation.internal.util.o_2;
import com.google.android.libraries.navigation.internal.ya.ar_2;

/** Size-bounded set of int keys, registered as the label styled-off cache. */
class StyledOffLabelCache implements p_2 {
  // Maximum number of entries kept.
  private final int maxSize;

  private final c_2 listener;
  private final cw_2 cache;

  // The first argument is ignored; size and capacity are fixed at 3000.
  StyledOffLabelCache(int maxAgeMs, c_2 listener) {
    this(3000, listener, new cw_2(3000));
  }

  @Override
  public synchronized int a(float f) {
    if (f < 0 || f > 1) {
      o_2.b("fraction %f outside of bounds [0, 1]", f);
      f = 0.5f;
    }

    // For a fraction f, maxEntries is size times (1 - f). With 1000 entries and f = 0.25 that
    // gives up to 750 calls to cache.f, stopping early if the cache empties, and a return of 750;
    // f = 0 clears everything instead, f = 1 calls nothing, and a NaN fraction passes the bounds
    // check and yields 0.
    int maxEntries = (int) (cache.size() * (1.0f - f));
    if (f == 0.0f) {
      cache.clear();
    } else {
      for (int i = 0; i < maxEntries; i++) {
        if (!cache.isEmpty()) {
          cache.f();
        } else {
          break;
        }
      }
    }
    cache.g();

    return maxEntries;
  }

  public final synchronized void clearCache() {
    a(0.0f);
  }

  private StyledOffLabelCache(
      int maxSize, c_2 listener, cw_2 cache) {
    this.maxSize = maxSize;
    this.listener = listener;
    this.cache = cache;
    reportStatus(ar_2.a("Label Styled-off Cache"));
  }

  public final synchronized boolean contains(int x) {
    boolean inCache = cache.a(x);
    // A hit is passed to cache.g, the same call touch makes, so a successful lookup and a touch
    // treat the key alike.
    if (inCache) {
      cache.g(x);
    }
    return inCache;
  }

  @Override
  public final synchronized String a() {
    return "size: " + cache.size();
  }

  public final synchronized void touch(int x) {
    cache.g(x);
    if (cache.size() > maxSize) {
      cache.f();
    }
  }

  private final void reportStatus(ar_2 status) {
    // The listener may be null.
    c_2 currentListener = listener;
    if (currentListener == null) {
      return;
    }
    currentListener.a(this, status);
  }
}
