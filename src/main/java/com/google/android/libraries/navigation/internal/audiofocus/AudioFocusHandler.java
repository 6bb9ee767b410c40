package com.google.android.libraries.navigation.internal.audiofocus;

import com.google.android.libraries.navigation.internal.focus.FocusRequest;

/**
 * Audio focus for voice output. requestFocus returns FocusState constants.
 */
public interface AudioFocusHandler {
  /** Requests audio focus for the given request and returns the resulting {@link FocusState}. */
  int requestFocus(FocusRequest options);

  /** Sets the requested focus type. */
  void setFocusType(int type);

  /**
   * Releases focus unless the previously selected media route is being restored.
   *
   * @return true if focus was released.
   */
  boolean releaseIfIdle();
}
