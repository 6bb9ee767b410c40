/*
 * Builds the span objects of one road graph data tile and links them into a graph. The constructor
 * decodes every edge geometry, turns each section into a chain of spans (one per pair of
 * consecutive points), and records in d the first span of each section, or null, at the section's
 * index. A second pass then attaches each section's last span to the first spans of connected
 * sections in this tile, or to entries of data.f. The tile-interface methods return fixed values,
 * and b() builds a config message naming the road graph dataset and this tile's key.
 */
package com.google.android.libraries.navigation.internal.iy;

import com.google.android.libraries.geo.mapcore.api.model.ay_2;
import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.afl.u_2;
import com.google.android.libraries.navigation.internal.agj.b_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.style.bw_2;
import com.google.android.libraries.navigation.internal.style.bz_2;

import java.util.ArrayList;
import java.util.List;

/** Tile holding the edge spans built from one road graph data tile. */
public final class f_2 implements bw_2 {

  public final s_2 a;

  private final com.google.android.libraries.navigation.internal.afn.l_2.f_2 b;

  private final int e;

  private final bz_2 f;

  private final List<z_2> c = new ArrayList<>();

  private final List<z_2> d = new ArrayList<>();

  public f_2(com.google.android.libraries.navigation.internal.afn.l_2.a_2 data, s_2 owner) {
    com.google.android.libraries.navigation.internal.afn.l_2.f_2 tmpOptions = data.c;
    // When data.c is null, the default options are used, so b is never null for the reads of b.d
    // and b.f below.
    b =
        tmpOptions == null
            ? com.google.android.libraries.navigation.internal.afn.l_2.f_2.a
            : tmpOptions;
    this.a = owner;
    e = b.d;
    f = aa_2.a(b);
    List<List<com.google.android.libraries.geo.mapcore.api.model.z_2>> geometry = new ArrayList<>();
    for (com.google.android.libraries.navigation.internal.afn.l_2.h_2 geom : data.h) {
      aa_2.a(geom, geometry);
    }
    List<z_2> spans = new ArrayList<>();
    for (com.google.android.libraries.navigation.internal.afn.l_2.i_2 section : data.d) {
      // Skipped sections still add null to d and to spans so that both lists stay aligned with
      // data.d, which connection ids index into below.
      if ((section.d & 1) != 0) {
        d.add(null);
        spans.add(null);
        continue;
      }
      List<com.google.android.libraries.geo.mapcore.api.model.z_2> geom = geometry.get(section.f);
      com.google.android.libraries.navigation.internal.afn.l_2.j_2 edge = data.e.get(section.f);
      // When section.g is set, the geometry is replaced by the result of aa_2.a before any span is
      // built.
      if (section.g) {
        geom = aa_2.a(geom);
      }
      // The loop below needs at least two points to make one span, so a one-point geometry is
      // handed to aa_2.b first.
      if (geom.size() == 1) {
        aa_2.b(geom);
      }
      boolean isRoadEdge = edge.h == 3;
      String roadName = section.h.size() > 0 ? section.h.get(0).c : null;
      z_2 previousSpan = null;
      // Example: four points give spans for k = 0, 1 and 2; the first goes into d, each later one
      // is attached to the one before, and d() is called on the first two here, while the last
      // gets d() only after its connections are added.
      for (int k = 0; k < geom.size() - 1; k++) {
        z_2 newSpan =
            new z_2(this, geom.get(k), geom.get(k + 1), isRoadEdge, roadName, geom.hashCode());
        c.add(newSpan);
        if (previousSpan == null) {
          d.add(newSpan);
        } else {
          previousSpan.a(newSpan);
        }
        if (k < geom.size() - 2) {
          newSpan.d();
        }
        previousSpan = newSpan;
      }
      // A section with no span still takes a null slot in d, keeping d's index equal to the
      // section index.
      if (previousSpan == null) {
        d.add(null);
      }
      spans.add(previousSpan);
    }
    // This pass runs only after every section's first span is in d, so a connection may refer to a
    // section that comes later in data.d.
    for (int k = 0; k < data.d.size(); k++) {
      com.google.android.libraries.navigation.internal.afn.l_2.i_2 section = data.d.get(k);
      z_2 current = spans.get(k);
      if (current == null) {
        continue;
      }
      for (com.google.android.libraries.navigation.internal.afn.l_2.b_2 connection : section.c) {
        if ((connection.d & 1) != 0) {
          continue;
        }
        int connId = connection.c;
        // Ids below the section count name a section in this tile, whose d entry may be null,
        // hence the aw_2 wrapper; ids at or above b.f index data.f after subtracting b.f, so with
        // b.f = 100 id 103 reads data.f.get(3). Ids in between are ignored.
        if (connId < data.d.size()) {
          current.a(aw_2.a(d.get(connId)));
        } else if (connId >= b.f) {
          connId -= b.f;
          current.a(data.f.get(connId));
        }
      }
      current.d();
    }
  }

  @Override
  public ay_2 c() {
    return ay_2.UNKNOWN;
  }

  @Override
  public u_2 d() {
    return h_2.b;
  }

  @Override
  public int a() {
    return 0;
  }

  @Override
  public void a(ay_2 readPerformance) {}

  @Override
  public void a(com.google.android.libraries.navigation.internal.fe.f_2.b_2 config) {}

  /**
   * The config message is filled from the inside out: dataset name and key go into the tile
   * config, which is then built and placed in the outer config.
   */
  @Override
  public com.google.android.libraries.navigation.internal.fe.f_2.b_2 b() {
    // Builds a config naming the road graph dataset and holding this tile's key.
    as_2.a_2 config =
        (com.google.android.libraries.navigation.internal.fe.f_2.b_2.a_2)
            com.google.android.libraries.navigation.internal.fe.f_2.b_2.a.q();
    as_2.a_2 tileConfig =
        (com.google.android.libraries.navigation.internal.fe.d_2.a_2.a_3)
            com.google.android.libraries.navigation.internal.fe.d_2.a_2.a.q();
    String name = h_2.c.a;
    // Every field write below is preceded by this check, so that r() runs whenever B() on the
    // builder's message returns false.
    if (!tileConfig.b.B()) {
      tileConfig.r();
    }
    com.google.android.libraries.navigation.internal.fe.d_2.a_2 tileConfigMessage =
        (com.google.android.libraries.navigation.internal.fe.d_2.a_2) tileConfig.b;
    name.getClass();
    // Each field set below is paired with its presence bit in b: 1 for the name here, then 2, 4
    // and 1 on the key for d, e and c, copied from the tile key f.
    tileConfigMessage.b |= 1;
    tileConfigMessage.c = name;
    as_2.a_2 key = (b_2.a_2) b_2.a.q();
    if (!key.b.B()) {
      key.r();
    }
    b_2 keyMessage = (b_2) key.b;
    keyMessage.b |= 2;
    keyMessage.d = f.b;
    if (!key.b.B()) {
      key.r();
    }
    keyMessage = (b_2) key.b;
    keyMessage.b |= 4;
    keyMessage.e = f.c;
    if (!key.b.B()) {
      key.r();
    }
    keyMessage = (b_2) key.b;
    keyMessage.b |= 1;
    keyMessage.c = f.a;
    if (!tileConfig.b.B()) {
      tileConfig.r();
    }
    tileConfigMessage = (com.google.android.libraries.navigation.internal.fe.d_2.a_2) tileConfig.b;
    b_2 builtKey = (b_2) key.p();
    builtKey.getClass();
    tileConfigMessage.f = builtKey;
    // Bit 0x10 marks the nested key f as present in the tile config.
    tileConfigMessage.b |= 0x10;
    if (!config.b.B()) {
      config.r();
    }
    com.google.android.libraries.navigation.internal.fe.f_2.b_2 configMessage =
        (com.google.android.libraries.navigation.internal.fe.f_2.b_2) config.b;
    com.google.android.libraries.navigation.internal.fe.d_2.a_2 builtTileConfig =
        (com.google.android.libraries.navigation.internal.fe.d_2.a_2) tileConfig.p();
    builtTileConfig.getClass();
    configMessage.c = builtTileConfig;
    configMessage.b |= 1;
    return (com.google.android.libraries.navigation.internal.fe.f_2.b_2) config.p();
  }
}
