package com.google.android.libraries.navigation.internal.stepcues;

/**
 * Kinds of text events.
 */
final class TextEventKind {

  /**
   * Enumeration of possible kinds of text events.
   */
  public static final int KIND_TEXT = 1;
  public static final int KIND_DISTANCE = 2;
  public static final int KIND_COMBINED = 3;

  /**
   * A new kind constant must also be added in allKinds() to keep ALL_KINDS complete.
   */
  private static final int[] ALL_KINDS = allKinds();

  private static int[] allKinds() {
    return new int[] {KIND_TEXT, KIND_DISTANCE, KIND_COMBINED};
  }
}
