package com.google.android.libraries.navigation.internal.mylocation;

/**
 * Listens to style being changed.
 */
public interface StyleListener {
  /**
   * Fired when data-driven styling resumes or pauses, or when feature types change while styling
   * is enabled.
   */
  void onChanged();
}
