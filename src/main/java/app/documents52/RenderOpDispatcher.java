/*
 * Remembers the route key set last sent to the listener and, on each updateRoutes call, sends the
 * keys gained and lost since then as one bl_2 op. The listener field is read under the object's
 * lock, but the listener is called outside it.
 */
package app.documents52;

import com.google.android.libraries.navigation.internal.aaw.eu_2;
import com.google.android.libraries.navigation.internal.aaw.ky_2;
import com.google.android.libraries.navigation.internal.aaw.lh_2;
import com.google.android.libraries.navigation.internal.aaw.ln;
import com.google.android.libraries.navigation.internal.messages.bg_2;
import com.google.android.libraries.navigation.internal.util.o_2;
import com.google.android.libraries.navigation.internal.rl.bl_2;
import com.google.android.libraries.navigation.internal.rl.bm_2;
import com.google.android.libraries.navigation.internal.tv.b_2;

/** Forwards changes of the route key set to a render op listener that can be set once. */
final class RenderOpDispatcher {
  private static final bm_2 NO_LISTENER = NoOpRenderOpListener.INSTANCE;
  private eu_2<bg_2> currentRoutes = (eu_2<bg_2>) (eu_2) ky_2.a;
  private bm_2 listener = NO_LISTENER;

  static void noop() {}

  final boolean hasListener() {
    synchronized (this) {
      return !listener.equals(NO_LISTENER);
    }
  }

  final void updateRoutes(eu_2<bg_2> snapshotRoutes) {
    b_2.b.b();

    bm_2 listenerCopy;
    synchronized (this) {
      listenerCopy = listener;
    }
    if (listenerCopy.equals(NO_LISTENER)) {
      return;
    }

    // currentRoutes advances only after an op is delivered; with no listener, or no difference in
    // either direction, it keeps the last sent set for the next comparison.
    ln addRoutes = lh_2.a(snapshotRoutes, currentRoutes);
    ln removeRoutes = lh_2.a(currentRoutes, snapshotRoutes);
    if (addRoutes.isEmpty() && removeRoutes.isEmpty()) {
      return;
    }

    bl_2 op = bl_2.a(addRoutes.a(), removeRoutes.a());
    listenerCopy.a(op);

    currentRoutes = snapshotRoutes;
  }

  final synchronized void setListener(bm_2 newListener) {
    // A second call reports through o_2.b; if that call returns, the new listener still replaces
    // the old one.
    if (!listener.equals(NO_LISTENER)) {
      o_2.b("Can only set the ServerRenderOpListener once!");
    }
    listener = newListener;
  }
}
