package com.google.android.libraries.navigation.internal.cf;

import com.google.android.libraries.navigation.internal.clearcut.ar_2;
import com.google.android.libraries.navigation.internal.clearcut.at;
import com.google.android.libraries.navigation.internal.nr.am_2;
import com.google.android.libraries.navigation.internal.nr.ap;

/**
 * Forwards reported events to the matching metrics.
 */
public class a_2 implements com.google.android.libraries.navigation.internal.ack.a_2 {

  /**
   * Source of the metrics used by this class.
   */
  private final com.google.android.libraries.navigation.internal.nq.b_2 a;

  /**
   * @param s Provides the metrics.
   * @param clock Clock read when the timers are created.
   */
  public a_2(com.google.android.libraries.navigation.internal.nq.b_2 s,
      com.google.android.libraries.navigation.internal.qh.b_2 clock) {

    // The constructor only touches the metrics and keeps no timer.
    a = s;

    // Only the ap.b and ap.f timers read the clock. The other a() results are discarded.
    b_2.a(((at) a.a(ap.b)).a(), clock);

    ((at) a.a(ap.c)).a();

    ((at) a.a(ap.d)).a();

    ((at) a.a(ap.e)).a();

    b_2.a(((at) a.a(ap.f)).a(), clock);

    ((at) a.a(am_2.a)).a();
  }

  /**
   * Routes events to the appropriate counters.
   */
  @Override
  public final void a(com.google.android.libraries.navigation.internal.acf.a_2 event) {
    ((ar_2) a.a(ap.g)).b(event.a());
  }

  /**
   * Routes events to the appropriate counters.
   */
  @Override
  public final void a(com.google.android.libraries.navigation.internal.acf.b_2 event) {
    ((ar_2) a.a(ap.a)).b(event.a());
  }
}
