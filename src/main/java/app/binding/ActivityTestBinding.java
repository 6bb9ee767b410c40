/*
 * Gives typed access to the activity_test layout, a ScrollView root holding six buttons, three
 * SwitchCompat toggles and one TextView. inflate builds the view tree and passes it to bind, and
 * bind can also take a tree inflated elsewhere. bind checks ten child ids in the order they are
 * declared, stops at the first that is absent and reports it, and otherwise builds an instance
 * whose fields never change afterward.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button disableForceUpdateButton;

  @NonNull
  public final Button enableForceUpdateButton;

  @NonNull
  public final SwitchCompat geofencingToggle;

  @NonNull
  public final TextView networkConfig;

  @NonNull
  public final SwitchCompat seriesStatsToggle;

  @NonNull
  public final SwitchCompat simulatorNavToggle;

  @NonNull
  public final Button testBranchDeeplinks;

  @NonNull
  public final Button testDeeplinks;

  @NonNull
  public final Button testNetworkConfig;

  @NonNull
  public final Button testTou;

  /**
   * Private, so every instance comes from bind and every field has passed its null check there.
   */
  private ActivityTestBinding(@NonNull ScrollView rootView,
      @NonNull Button disableForceUpdateButton, @NonNull Button enableForceUpdateButton,
      @NonNull SwitchCompat geofencingToggle, @NonNull TextView networkConfig,
      @NonNull SwitchCompat seriesStatsToggle, @NonNull SwitchCompat simulatorNavToggle,
      @NonNull Button testBranchDeeplinks, @NonNull Button testDeeplinks,
      @NonNull Button testNetworkConfig, @NonNull Button testTou) {
    this.rootView = rootView;
    this.disableForceUpdateButton = disableForceUpdateButton;
    this.enableForceUpdateButton = enableForceUpdateButton;
    this.geofencingToggle = geofencingToggle;
    this.networkConfig = networkConfig;
    this.seriesStatsToggle = seriesStatsToggle;
    this.simulatorNavToggle = simulatorNavToggle;
    this.testBranchDeeplinks = testBranchDeeplinks;
    this.testDeeplinks = testDeeplinks;
    this.testNetworkConfig = testNetworkConfig;
    this.testTou = testTou;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here; with a non-null parent the inflater still uses it to
    // build layout params for the root.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // Runs only when requested; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if geofencingToggle is absent, the two button lookups before it have succeeded,
    // id equals R.id.geofencingToggle when the block is left, and the seven later lookups are
    // never tried.
    missingId: {
      id = R.id.disableForceUpdateButton;
      Button disableForceUpdateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (disableForceUpdateButton == null) {
        break missingId;
      }

      id = R.id.enableForceUpdateButton;
      Button enableForceUpdateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enableForceUpdateButton == null) {
        break missingId;
      }

      id = R.id.geofencingToggle;
      // A view found under this id but of another type fails the cast with ClassCastException
      // rather than reaching the missing-id path.
      SwitchCompat geofencingToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (geofencingToggle == null) {
        break missingId;
      }

      id = R.id.networkConfig;
      TextView networkConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkConfig == null) {
        break missingId;
      }

      id = R.id.seriesStatsToggle;
      SwitchCompat seriesStatsToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (seriesStatsToggle == null) {
        break missingId;
      }

      id = R.id.simulatorNavToggle;
      SwitchCompat simulatorNavToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (simulatorNavToggle == null) {
        break missingId;
      }

      id = R.id.testBranchDeeplinks;
      Button testBranchDeeplinks = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testBranchDeeplinks == null) {
        break missingId;
      }

      id = R.id.testDeeplinks;
      Button testDeeplinks = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testDeeplinks == null) {
        break missingId;
      }

      id = R.id.testNetworkConfig;
      Button testNetworkConfig = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testNetworkConfig == null) {
        break missingId;
      }

      id = R.id.testTou;
      Button testTou = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testTou == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root that is not a ScrollView throws
      // ClassCastException only after all ten children were found.
      return new ActivityTestBinding((ScrollView) rootView, disableForceUpdateButton,
          enableForceUpdateButton, geofencingToggle, networkConfig, seriesStatsToggle,
          simulatorNavToggle, testBranchDeeplinks, testDeeplinks, testNetworkConfig, testTou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
