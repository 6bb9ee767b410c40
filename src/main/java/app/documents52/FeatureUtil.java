package app.documents52;

import com.google.android.libraries.navigation.internal.messages.bg_2;
import com.google.android.libraries.navigation.internal.aiy.da_2;
import com.google.android.libraries.navigation.internal.aiy.dc_2;

public final class FeatureUtil {
  /** Copies the values of the key's {@code p} list into a new int collection. */
  public static dc_2 toList(bg_2 key) {
    // The list keeps the order and duplicates of key.p.
    da_2 result = new da_2();
    for (int i = 0; i < key.p.size(); i++) {
      result.d(key.p.b(i));
    }
    return result;
  }

  /**
   * True when both features have a key and an anchor, they share the key or a non-zero id, and
   * their anchors differ.
   */
  public static boolean needsUpdate(Feature next, Feature previous) {
    if (!isComplete(next) || !isComplete(previous)) {
      return false;
    }
    // Equal keys match, or a shared id, but an id of 0 on next never matches.
    boolean keysMatchOrOneIsLegacy =
        next.getKey().equals(previous.getKey()) || next.getId() != 0 && next.getId() == previous.getId();
    // Anchors are compared with equals.
    return keysMatchOrOneIsLegacy
        && !next.getAnchor().equals(previous.getAnchor());
  }

  private static boolean isComplete(Feature feature) {
    return feature.getAnchor().c() && feature.getKey().c();
  }
}
