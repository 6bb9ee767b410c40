package com.google.android.libraries.navigation.internal.mylocation;

import android.os.RemoteException;

import com.google.android.libraries.navigation.internal.base.StringUtil;
import com.google.android.libraries.navigation.internal.collect.EmptyStringSet;
import com.google.android.libraries.navigation.internal.collect.ImmutableStringSet;
import com.google.android.libraries.navigation.internal.common.Logs;
import com.google.android.libraries.navigation.internal.remote.StyleStateListener;
import com.google.android.libraries.navigation.internal.remotemodel.StyleState;

import java.util.HashSet;
import java.util.Set;

/**
 * Listens to style state changes and updates the feature types.
 */
public final class FeatureTypeTracker implements StyleStateListener {
  private final String mapId;
  private final FeatureTypeProvider styleSource;
  /**
   * HashSets ignore duplicate registrations and notify in no fixed order.
   */
  private final Set<FeatureTypeCallback> callbacks = new HashSet<>();
  private final Set<StyleListener> listeners = new HashSet<>();

  // Represents the latest observed feature types.
  public ImmutableStringSet<String> featureTypes = ImmutableStringSet.of("FEATURE_TYPE_UNSPECIFIED");

  // Whether data-driven styling was enabled in the last observed style state.
  private boolean dataDrivenEnabled = false;

  public FeatureTypeTracker(String mapId, FeatureTypeProvider sitsControllerDelegate) {
    this.mapId = mapId;
    this.styleSource = sitsControllerDelegate;
    // No callback is registered yet, so this first refresh notifies nobody.
    refreshFeatureTypes();
  }

  /**
   * Registers a callback for listening to feature type changes.
   */
  public final void addCallback(FeatureTypeCallback callback) {
    callbacks.add(callback);
  }

  /**
   * Registers a listener for style changes.
   */
  public final void addListener(StyleListener listener) {
    listeners.add(listener);
  }

  /**
   * Clears all registered listeners (callbacks and style change listeners).
   */
  public final void clearListeners() {
    callbacks.clear();
    listeners.clear();
  }

  /**
   * Responds to style state updates.
   */
  @Override
  public final void onStyleStateChanged(StyleState styleState) throws RemoteException {
    // Only on/off transitions act. A repeated state changes nothing except the stored flag.
    boolean dataDrivenUpdated = styleState.isEnabled();
    if (dataDrivenUpdated && !dataDrivenEnabled) {
      // Style rules are resumed. Update the feature type and notify listeners.
      if (refreshFeatureTypes()) {
        notifyCallbacks(featureTypes);
      }
      // On resume, listeners fire even when the types did not change. Callbacks fire only on an
      // actual change.
      notifyListeners(featureTypes);
    } else if (!dataDrivenUpdated && dataDrivenEnabled) {
      // Style rules are paused. Notify listeners that feature types are empty.
      notifyListeners(EmptyStringSet.INSTANCE);
    }
    // The flag is stored after notifying, so update() still sees the old value during
    // notification.
    dataDrivenEnabled = dataDrivenUpdated;
  }

  /**
   * Refreshes the feature types and notifies about a change.
   */
  final void update() {
    if (refreshFeatureTypes()) {
      // Only propagate to callbacks and listeners if there's an actual change in
      // the feature type list.
      notifyCallbacks(featureTypes);
      // While styling is paused, a type change reaches callbacks but not listeners.
      if (dataDrivenEnabled) {
        notifyListeners(featureTypes);
      }
    }
  }

  /**
   * Fallback feature types used when a map ID is set but its feature types are unspecified.
   */
  private final static ImmutableStringSet<String> DEFAULT_FEATURE_TYPES =
      ImmutableStringSet.of(
          "ADMINISTRATIVE_AREA_LEVEL_1",
          "ADMINISTRATIVE_AREA_LEVEL_2",
          "ADMINISTRATIVE_AREA_LEVEL_3",
          "ADMINISTRATIVE_AREA_LEVEL_4",
          "COUNTRY",
          "LOCALITY",
          "SUBLOCALITY_LEVEL_1",
          "NEIGHBORHOOD",
          "POSTAL_CODE",
          "SCHOOL_DISTRICT");

  // Returns true if the featureTypes field is updated.
  private final boolean refreshFeatureTypes() {
    ImmutableStringSet<String> updatedFeatureTypes = styleSource.getFeatureTypes(mapId);
    // featureTypes holds "FEATURE_TYPE_UNSPECIFIED" only at its initial value, so this fallback
    // applies only until a real set is stored. For example, with mapId "abc" an unspecified answer
    // yields the ten default types; with an empty mapId it yields the empty set.
    if (updatedFeatureTypes.contains("FEATURE_TYPE_UNSPECIFIED")
        && updatedFeatureTypes.equals(featureTypes)) {
      if (StringUtil.isNullOrEmpty(mapId)) {
        updatedFeatureTypes = EmptyStringSet.INSTANCE;
      } else {
        updatedFeatureTypes = DEFAULT_FEATURE_TYPES;
      }
    }
    // A set that still contains "FEATURE_TYPE_UNSPECIFIED" is never stored.
    if (!updatedFeatureTypes.equals(featureTypes)
        && !updatedFeatureTypes.contains("FEATURE_TYPE_UNSPECIFIED")) {
      featureTypes = updatedFeatureTypes;
      return true;
    }
    return false;
  }

  private final void notifyCallbacks(Set<String> featureTypes) {
    // Notify all registered FeatureTypeCallback callbacks.
    for (FeatureTypeCallback callback : callbacks) {
      callback.onFeatureTypesChanged(featureTypes);
    }
  }

  private final void notifyListeners(Set<String> featureTypes) {
    // Notify all style listeners.
    for (StyleListener listener : listeners) {
      listener.onChanged();
    }
  }

  /**
   * Checks whether all the prerequisites for data-driven styling are satisfied and logs the
   * reason if they are not.
   *
   * @return boolean indicator to signal whether data-driven styling has passed all verifications.
   */
  public static boolean validateDataDrivenStyling(MapTier mapType, boolean hasFeatureLayers) {
    String exceptionMessage = "";
    // Tier is checked before feature layers, so only the first failing reason is logged.
    if (mapType != MapTier.TIER_PREMIUM) {
      exceptionMessage =
          "The map is initialized without a valid Map ID, that will prevent use of data-driven"
              + " styling.";
    } else if (!hasFeatureLayers) {
      exceptionMessage =
          "The Map Style does not have any FeatureLayers configured for data-driven styling.";
    }
    if (exceptionMessage.isEmpty()) {
      return true;
    } else {
      Logs.log(4, exceptionMessage, new Object[0]);
      return false;
    }
  }
}
