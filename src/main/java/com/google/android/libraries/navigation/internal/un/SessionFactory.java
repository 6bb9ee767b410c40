package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.uu.NavigationState;

/** A factory for creating {@link SessionState}s */
public interface SessionFactory {
  /**
   * Creates a {@link SessionState} for the trip of the given {@link NavigationState}.
   */
  SessionState createSession(NavigationState navState, int segmentIndex);
}
