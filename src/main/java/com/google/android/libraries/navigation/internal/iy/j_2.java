/*
 * Loads road graph tiles for one zoom level on top of tq.l_2, which is given i_2 as its loader. A
 * request takes the superclass path only when h() allows it, and otherwise goes to the
 * three-argument a. A per-level flag held in g ties the steps together: it is cleared when a tile
 * message is decoded and set when a request ends with reason o_2.l. h() compares g.a() with this
 * loader's level.
 */
package com.google.android.libraries.navigation.internal.iy;

import com.google.android.libraries.geo.mapcore.api.model.ax_2;
import com.google.android.libraries.geo.mapcore.api.model.bb_2;
import com.google.android.libraries.navigation.internal.abx.bf_2;
import com.google.android.libraries.navigation.internal.afl.x_2;
import com.google.android.libraries.navigation.internal.lp.be_2;
import com.google.android.libraries.navigation.internal.style.bw_2;
import com.google.android.libraries.navigation.internal.style.bz_2;
import com.google.android.libraries.navigation.internal.style.cb_2;
import com.google.android.libraries.navigation.internal.styletables.bh_2;
import com.google.android.libraries.navigation.internal.styletables.br_2;
import com.google.android.libraries.navigation.internal.tr.n_2;

import java.io.IOException;

/** Tile loader for road graph tiles. */
public final class j_2 extends com.google.android.libraries.navigation.internal.tq.l_2
    implements h_2, y_2 {

  private final s_2 e;

  private final com.google.android.libraries.navigation.internal.iy.a_2 f;

  private final int d;

  private final com.google.android.libraries.navigation.internal.iy.g_2 g;

  private final com.google.android.libraries.navigation.internal.tl.y_2 i;

  private final boolean h;

  j_2(
      int zoomLevel,
      n_2 context,
      s_2 owner,
      com.google.android.libraries.navigation.internal.iy.a_2 tileSource,
      com.google.android.libraries.navigation.internal.iy.g_2 visibility,
      com.google.android.libraries.navigation.internal.tl.p_2 cache,
      com.google.android.libraries.navigation.internal.tl.y_2 checker,
      bb_2 tileId,
      com.google.android.libraries.navigation.internal.nq.b_2 statsCollector,
      com.google.android.libraries.navigation.internal.ajb.a_2<
              com.google.android.libraries.navigation.internal.rm.q_2>
          mainExecutor,
      Runnable tileCallback,
      com.google.android.libraries.navigation.internal.qh.b_2 clock,
      be_2 eventHandler,
      bf_2 cache1,
      bf_2 cache2,
      com.google.android.libraries.navigation.internal.tq.bf_2 messageProto) {
    super(
        new ax_2(tileId).a(h_2.b),
        cb_2.a,
        context,
        new i_2(),
        null,
        cache,
        tileId,
        statsCollector,
        mainExecutor,
        tileCallback,
        clock,
        cache1,
        cache2,
        zoomLevel,
        messageProto,
        new br_2(clock, h_2.b));
    this.d = zoomLevel;
    this.e = owner;
    this.f = tileSource;
    this.g = visibility;
    // Read once from the tile source; when true, h() returns false on every call.
    this.h = tileSource.d();
    this.i = checker;
  }

  private boolean h() {
    if (h) {
      return false;
    }
    // Example: with d = 15, a default level h_2.a of 16 and g.a() returning 15, this returns true;
    // at the default level it is always false.
    return d != h_2.a && d == g.a();
  }

  private bw_2 a(
      bh_2 message, byte[] cacheData,
      com.google.android.libraries.navigation.internal.lo.b_2 timing) {
    // The level's flag is cleared before anything else, so the call clears it even when no tile is
    // returned.
    g.a(d, false);
    bz_2 tileKey = message.b();
    // Cached bytes are passed to the tile source together with the default config message.
    if (cacheData != null) {
      f.a(com.google.android.libraries.navigation.internal.fe.f_2.b_2.a, cacheData, timing);
    }
    // A lookup is made only when message.k() is false and an owner was given; a non-null result
    // ends in NoSuchMethodError, so a normal return gives null.
    if (!message.k() && e != null) {
      bw_2 tile = f.b(tileKey);
      if (tile != null) {
        throw new NoSuchMethodError();
      }
      return tile;
    }
    return null;
  }

  @Override
  public void a(bz_2 tileKey) {
    this.a(tileKey, null);
  }

  @Override
  public void a(bz_2 tileKey, com.google.android.libraries.navigation.internal.tr.i_2 callback) {
    // h() chooses between the superclass request path and the three-argument a with false.
    if (h()) {
      super.a(tileKey, callback);
    } else {
      this.a(tileKey, callback, false);
    }
  }

  @Override
  protected bw_2 a(
      bh_2 message,
      com.google.android.libraries.navigation.internal.tl.v_2 tileData,
      com.google.android.libraries.navigation.internal.lo.b_2 timing)
      throws IOException {
    // Any status other than STATUS_OK yields null before any decoding; otherwise the payload bytes
    // are passed to the private a as cache data.
    if (tileData.b != x_2.b_2.STATUS_OK) {
      return null;
    }
    return a(message, tileData.a.d.j(), timing);
  }

  @Override
  protected bw_2 a(com.google.android.libraries.navigation.internal.tr.f_2 style, bz_2 tileKey) {
    // A tile is returned only if style.d reports one for this key.
    if (style.d(tileKey)) {
      return style.b(tileKey);
    }
    return null;
  }

  @Override
  protected void a(bh_2 message) {
    // i.a receives whether f.e_() is false before the superclass handles the message.
    i.a(!f.e_());
    super.a(message);
  }

  @Override
  protected void a(bh_2 message, com.google.android.libraries.navigation.internal.kl.o_2 reason) {
    super.a(message, reason);
    // Only reason o_2.l sets this level's flag, which h() later reads through g.a().
    if (reason.equals(com.google.android.libraries.navigation.internal.kl.o_2.l)) {
      g.a(d, true);
    }
  }

  @Override
  public int a(float minTileSize) {
    return 0;
  }

  @Override
  public boolean b() {
    return false;
  }
}
