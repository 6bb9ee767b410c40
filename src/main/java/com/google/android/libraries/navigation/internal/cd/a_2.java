/*
 * Builds road-graph segment records for one tile from the polylines of a mesh tile. When a mesh
 * tile arrives, its multi-polylines are flattened into the point lists in h, and altitudes are
 * then derived into i, each step inside a tracing scope. The tile is then passed on to the
 * superclass. The superclass callbacks read h and i by polyline index to build segments and their
 * connections. The connection code measures the turn angle between the end of one polyline and the
 * start of the next. The tile coordinates in g feed the provider lookup, the error messages and
 * the proto built by b().
 */
package com.google.android.libraries.navigation.internal.cd;

import com.google.android.libraries.geo.mapcore.api.model.ay_2;
import com.google.android.libraries.geo.mapcore.api.model.z_2;
import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.aaw.dy_2;
import com.google.android.libraries.navigation.internal.aaw.fk_2;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.routeprofile.ab_2;
import com.google.android.libraries.navigation.internal.routeprofile.m_2;
import com.google.android.libraries.navigation.internal.routeprofile.w_2;
import com.google.android.libraries.navigation.internal.routeprofile.y_2;
import com.google.android.libraries.navigation.internal.acj.g_2;
import com.google.android.libraries.navigation.internal.afl.u_2;
import com.google.android.libraries.navigation.internal.afn.l_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.p_2;
import com.google.android.libraries.navigation.internal.fe.f_2;
import com.google.android.libraries.navigation.internal.roadgraph.aa_2;
import com.google.android.libraries.navigation.internal.roadgraph.h_2;
import com.google.android.libraries.navigation.internal.style.bw_2;
import com.google.android.libraries.navigation.internal.style.bz_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Tile builder that flattens a tile's polylines and their altitudes into indexed segments. */
public class a_2 extends m_2
    implements bw_2 {

  /**
   * Logger for this class.
   */
  private static final d_2 f = d_2.a(
      "com/google/android/libraries/navigation/internal/cd/a");

  /**
   * Tile coordinates derived from the tile key.
   */
  private final bz_2 g;
  
  /**
   * Points of each flattened polyline of the tile.
   */
  private List<List<z_2>> h = new ArrayList<>();

  /**
   * Optional altitudes for each polyline in {@link #h}.
   */
  private List<aq<List<Integer>>> i = new ArrayList<>();

  /** Constructs a new builder for the given tile key. */
  public a_2(
      l_2.f_2 tileKey,
      int tileSize,
      int tileMargin,
      com.google.android.libraries.navigation.internal.ack.a_2 listener,
      com.google.android.libraries.navigation.internal.ach.a_2 logger,
      com.google.android.libraries.navigation.internal.add.b_2 tracer,
      aq<Long> tileClock
      ) {
    // The public constructor supplies an ab_2 created from the same logger, which the private
    // constructor hands to the superclass as its builder.
    this(tileKey, tileSize, tileMargin, listener, logger, tracer, tileClock,
        new ab_2(logger));
  }

  private a_2(
      l_2.f_2 tileKey,
      int tileSize,
      int tileMargin,
      com.google.android.libraries.navigation.internal.ack.a_2 listener,
      com.google.android.libraries.navigation.internal.ach.a_2 logger,
      com.google.android.libraries.navigation.internal.add.b_2 tracer,
      aq<Long> tileClock,
      ab_2 tileBuilder) {
    super(tileKey, tileSize, tileMargin, listener, logger, tileBuilder, tracer,
        false, false);
    // g is computed once from the tile key and then only read, by a(int), b() and the connection
    // error message.
    this.g = aa_2.a(tileKey);
  }

  /**
   * Returns the difference of the bearings <code>a</code> and <code>b</code>
   * in degrees, shifted by 360 when it is negative.
   */
  private static double a(double a, double b) {
    // Example: a = 10, b = 350 gives -340, which becomes 20; a = 350, b = 10 gives 340. For inputs
    // within [0, 360) the result also stays within [0, 360).
    double signedBearing = a - b;
    return signedBearing >= 0 ? signedBearing : (signedBearing + 360);
  }

  /**
   * Returns the angle between the direction at the end of <code>a</code> and
   * the direction at the start of <code>b</code>.
   */
  private static double a(dy_2<z_2> a,
      dy_2<z_2> b) {
    // Both lists need at least two points: a.size() - 2 and b.get(1) throw on shorter lists.
    z_2 connectionPoint = fk_2.a(a);
    z_2 secondToLastOfA =
        a.get(a.size() - 2);
    z_2 firstOfB = b.get(0);
    z_2 secondOfB = b.get(1);

    // The first bearing points from the end of a back toward its previous point, and the second
    // from the start of b toward its next point. Their difference is the angle returned.
    double dispAngle = com.google.android.libraries.geo.mapcore.api.model.ab_2.a(connectionPoint, secondToLastOfA);
    double dapAngle = com.google.android.libraries.geo.mapcore.api.model.ab_2.a(firstOfB, secondOfB);
    return a(dispAngle, dapAngle);
  }

  /**
   * Returns the points of the polyline at the given index, reversed when the
   * direction is REVERSE.
   */
  private dy_2<z_2> a(int tileIndex, com.google.android.libraries.navigation.internal.ade.d_2.b_2 direction) {
    // The tile index selects a flattened polyline in h, so it must be below h.size().
    List<z_2> pointList = h.get(tileIndex);

    // Reverse the underlying point list, if necessary.
    if (com.google.android.libraries.navigation.internal.ade.d_2.b_2.REVERSE.equals(direction)) {
      pointList = aa_2.a(pointList);
    }

    // Single-point lists are passed through aa_2.b before wrapping, because the angle code reads
    // two points from each list.
    if (pointList.size() == 1) {
      aa_2.b(pointList);
    }

    return dy_2.a(pointList);
  }

  @Override
  protected final y_2 a(
      int tileIndex, aq<Integer> startIndex, aq<Integer> endIndex,
      aq<Integer> bearing) {
    // Altitudes are supplied only when i has an entry at this index and that entry is present.
    // Otherwise the absent value b_2.a is passed.
    aq altitudes = (this.i.size()
            > tileIndex && this.i.get(tileIndex).c())
        ? aq.c(dy_2.a(
            this.i.get(tileIndex).a()))
        : com.google.android.libraries.navigation.internal.aau.b_2.a;
    return com.google.android.libraries.navigation.internal.ch.a_2.a(
        dy_2.a(this.h.get(tileIndex)), altitudes,
        startIndex, endIndex, bearing);
  }

  @Override
  protected final p_2 a(final int tileIndex)
      throws g_2 {
    // The provider is looked up from e, the three tile coordinates of g and the polyline index.
    return a.a(this.e, this.g.b, this.g.c, this.g.a,
        tileIndex);
  }

  @Override
  protected final synchronized List<w_2> a(
      int tileIndex,
      com.google.android.libraries.navigation.internal.ade.d_2.b_2 direction,
      Map<Integer, com.google.android.libraries.navigation.internal.acb.g_2> remoteConnections) {

    // One segment is built per remote connection. Its bearing is the angle between the end of this
    // polyline, in the given direction, and the start of the neighbouring polyline, in that
    // neighbour's own direction.
    List<w_2> forwardConnections = new ArrayList<>();
    dy_2<z_2> connectionPoint =
        a(tileIndex, direction);

    for (Map.Entry<Integer, com.google.android.libraries.navigation.internal.acb.g_2> entry : remoteConnections.entrySet()) {
      int nextIndex = entry.getKey().intValue();
      com.google.android.libraries.navigation.internal.acb.g_2 remoteInfo = entry.getValue();
      dy_2<z_2> nextPoint =
          a(nextIndex, remoteInfo.a());
      // A g_2 failure for one neighbour is counted and logged, and the loop continues. The
      // returned list can therefore hold fewer entries than the map.
      try {
        final w_2 indicator = a(
            nextIndex,
            remoteInfo.a(),
            remoteInfo.c(),
            a(connectionPoint, nextPoint));
        forwardConnections.add(indicator);
      } catch (g_2 ex) {
        c.a(
            com.google.android.libraries.navigation.internal.acf.b_2.VMS_BASEMAP_ID_GENERATOR_ENCODING_ERROR);
        b.a(
            String.format("Failed to build the vms segment connection for tile %s", g),
            ex);
      }
    }
    return forwardConnections;
  }

  /**
   * Returns 0 and keeps no state. The setter and proto consumer below are also empty.
   */
  @Override
  public final int a() {
    // no-op
    return 0;
  }

  @Override
  public final void a(ay_2 mode) {
    // no-op
  }

  /**
   * Each input polyline may append any number of point lists to the shared results list. Indices
   * into the returned list, which h holds, are positions in this flattened list, not in the input.
   */
  private static List<List<z_2>> a(List<l_2.h_2> multiPolylines) {
    List<List<z_2>> results = new ArrayList<>();
    for (l_2.h_2 polyline: multiPolylines) {
      aa_2.a(polyline, results);
    }
    return results;
  }

  /**
   * The altitude extraction reads h, so it must run after h has been replaced for the same tile,
   * as a(meshTile) does.
   */
  private final synchronized List<aq<List<Integer>>> b(
      List<l_2.h_2> multiPolylines) {
    List<aq<List<Integer>>> result = new ArrayList<>();
    com.google.android.libraries.navigation.internal.iy.d_2.a(multiPolylines, h,
        result);
    return result;
  }

  @Override
  public final u_2 d() {
    return h_2.b;
  }

  @Override
  public final void a(f_2.b_2 proto) {
    // no-op
  }

  /**
   * Builds the proto holding this tile's layer key and coordinates.
   */
  @Override
  public final f_2.b_2 b() {
    // The code nests three messages: the mode message receives g.b, g.c and g.a, the layer message
    // receives the road-graph key and the mode, and the outer message receives the layer. Each "if
    // (!B()) r()" step makes the builder's message writable before a field is set. Each "b |="
    // marks the matching field as present. The getClass() calls throw on a null value before it is
    // stored.
    f_2.b_2.a_2 builder = (f_2.b_2.a_2) f_2.b_2.a.q();
    com.google.android.libraries.navigation.internal.fe.d_2.a_2.a_3 layerBuilder =
        (com.google.android.libraries.navigation.internal.fe.d_2.a_2.a_3)
            com.google.android.libraries.navigation.internal.fe.d_2.a_2.a.q();
    String roadGraphKey = h_2.c.a;
    if (!layerBuilder.b.B()) {
      layerBuilder.r();
    }
    com.google.android.libraries.navigation.internal.fe.d_2.a_2 layerBuilderInstance =
        (com.google.android.libraries.navigation.internal.fe.d_2.a_2) layerBuilder.b;
    roadGraphKey.getClass();
    layerBuilderInstance.b |= 1;
    layerBuilderInstance.c = roadGraphKey;
    com.google.android.libraries.navigation.internal.agj.b_2.a_2 modeBuilder =
        (com.google.android.libraries.navigation.internal.agj.b_2.a_2)
            com.google.android.libraries.navigation.internal.agj.b_2.a.q();
    if (!modeBuilder.b.B()) {
      modeBuilder.r();
    }
    as_2 modeBuilderInstanceCopy = modeBuilder.b;
    com.google.android.libraries.navigation.internal.agj.b_2 modeBuilderInstance =
        (com.google.android.libraries.navigation.internal.agj.b_2) modeBuilderInstanceCopy;
    modeBuilderInstance.b |= 2;
    modeBuilderInstance.d = this.g.b;
    if (!modeBuilderInstanceCopy.B()) {
      modeBuilder.r();
    }
    as_2 modeBuilderInstanceCopy2 = modeBuilder.b;
    com.google.android.libraries.navigation.internal.agj.b_2 modeBuilderInstance2 =
        (com.google.android.libraries.navigation.internal.agj.b_2) modeBuilderInstanceCopy2;
    modeBuilderInstance2.b |= 4;
    modeBuilderInstance2.e = this.g.c;
    if (!modeBuilderInstanceCopy2.B()) {
      modeBuilder.r();
    }
    com.google.android.libraries.navigation.internal.agj.b_2 modeBuilderInstance3 =
        (com.google.android.libraries.navigation.internal.agj.b_2) modeBuilder.b;
    modeBuilderInstance3.b |= 1;
    modeBuilderInstance3.c = this.g.a;
    if (!layerBuilder.b.B()) {
      layerBuilder.r();
    }
    com.google.android.libraries.navigation.internal.fe.d_2.a_2 layerBuilderInstance2 =
        (com.google.android.libraries.navigation.internal.fe.d_2.a_2) layerBuilder.b;
    com.google.android.libraries.navigation.internal.agj.b_2 modeBuilderInstance4 =
        (com.google.android.libraries.navigation.internal.agj.b_2) modeBuilder.p();
    modeBuilderInstance4.getClass();
    layerBuilderInstance2.f = modeBuilderInstance4;
    layerBuilderInstance2.b |= 16;
    if (!builder.b.B()) {
      builder.r();
    }
    f_2.b_2 message = (f_2.b_2) builder.b;
    com.google.android.libraries.navigation.internal.fe.d_2.a_2 layerBuilderInstance3 =
        (com.google.android.libraries.navigation.internal.fe.d_2.a_2) layerBuilder.p();
    layerBuilderInstance3.getClass();
    message.c = layerBuilderInstance3;
    message.b |= 1;
    return (f_2.b_2) builder.p();
  }

  @Override
  public synchronized void a(l_2.a_2 meshTile) {
    // If the mesh tile has no key, the default key l_2.f_2.a is used. Only its f value is read, at
    // the end.
    l_2.f_2 threeDTileKey = meshTile.c == null ? l_2.f_2.a : meshTile.c;

    // The scope may be null. On failure the scope is closed and any close error is attached as
    // suppressed through b_2.a. The original throwable is then rethrown, and the scope is closed
    // normally on success.
    com.google.android.libraries.navigation.internal.add.a_2 scope =
        d.a("flattenSnaptileMultiPolylines");
    try {
      h = a(meshTile.h);
    } catch (Throwable throwable) {
      if (scope != null) {
        try {
          scope.close();
        } catch (Throwable throwable2) {
          b_2.a(throwable, throwable2);
        }
      }
      throw throwable;
    }
    if (scope != null) {
      scope.close();
    }

    com.google.android.libraries.navigation.internal.add.a_2 altitudesScope =
        d.a("getAltitudes");
    try {
      // Runs after h has been reassigned, so the altitudes line up with the newly flattened
      // polylines.
      i = b(meshTile.h);
    } catch (Throwable throwable) {
      if (altitudesScope != null) {
        try {
          altitudesScope.close();
        } catch (Throwable throwable2) {
          b_2.a(throwable, throwable2);
        }
      }
      throw throwable;
    }
    if (altitudesScope != null) {
      altitudesScope.close();
    }

    // Runs only after h and i both hold this tile's data, since the segment callbacks read them.
    a(meshTile, threeDTileKey.f);
  }

  @Override
  public final ay_2 c() {
    // Reports the UNKNOWN mode. The mode setter above ignores its argument.
    return ay_2.UNKNOWN;
  }
}
