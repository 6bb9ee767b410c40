/*
 * Writes a segment progress value to the object that gcoreResponder returns for key y_2.s, cast to
 * ar_2; both methods return without writing when the responder is null.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.clearcut.ar_2;
import com.google.android.libraries.navigation.internal.nq.b_2;
import com.google.android.libraries.navigation.internal.nr.y_2;

public final class SegmentProgress {
  public static void reportProgress(b_2 gcoreResponder, ProgressState segmentProgress) {
    if (gcoreResponder == null) {
      return;
    }
    Object tryGet = gcoreResponder.a(y_2.s);
    ((ar_2) tryGet).b(segmentProgress.value);
  }

  /** Reports the progress value, plus one when {@code adjust} is false. */
  public static void reportProgressAdjusted(
      b_2 gcoreResponder, ProgressState segmentProgress, boolean adjust) {
    if (gcoreResponder == null) {
      return;
    }
    Object tryGet = gcoreResponder.a(y_2.s);
    ((ar_2) tryGet).b(segmentProgress.value + (adjust ? 0 : 1));
  }
}
