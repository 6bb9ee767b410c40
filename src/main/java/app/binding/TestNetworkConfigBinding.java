/*
 * Wraps the activity_test_network_config layout, which is rooted at a ConstraintLayout. It exposes
 * an apply button, a SwitchCompat, three EditText fields with their TextView labels, and state and
 * header texts as typed fields. The one-argument inflate delegates to the three-argument one,
 * which inflates without attaching and passes the root to bind. bind resolves all ten children
 * once, in field order, and throws with the resource name of the first one absent, so a built
 * instance has every field set. The binding only finds views; it reads no values and applies none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestNetworkConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView networkConfigState;

  @NonNull
  public final SwitchCompat networkConfigSwitch;

  @NonNull
  public final TextView networkDelaySeconds;

  @NonNull
  public final EditText networkDelaySecondsField;

  @NonNull
  public final TextView networkDelayVariance;

  @NonNull
  public final EditText networkDelayVarianceField;

  @NonNull
  public final TextView networkFailurePercentage;

  @NonNull
  public final EditText networkFailurePercentageField;

  @NonNull
  public final TextView toggleHeader;

  private TestNetworkConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull TextView networkConfigState,
      @NonNull SwitchCompat networkConfigSwitch, @NonNull TextView networkDelaySeconds,
      @NonNull EditText networkDelaySecondsField, @NonNull TextView networkDelayVariance,
      @NonNull EditText networkDelayVarianceField, @NonNull TextView networkFailurePercentage,
      @NonNull EditText networkFailurePercentageField, @NonNull TextView toggleHeader) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.networkConfigState = networkConfigState;
    this.networkConfigSwitch = networkConfigSwitch;
    this.networkDelaySeconds = networkDelaySeconds;
    this.networkDelaySecondsField = networkDelaySecondsField;
    this.networkDelayVariance = networkDelayVariance;
    this.networkDelayVarianceField = networkDelayVarianceField;
    this.networkFailurePercentage = networkFailurePercentage;
    this.networkFailurePercentageField = networkFailurePercentageField;
    this.toggleHeader = toggleHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and is built without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always receives the layout root and not the
    // parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_network_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestNetworkConfigBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // id is reassigned before every lookup. When a lookup returns null, the break leaves id naming
    // that view, and the remaining lookups never run.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.networkConfigState;
      TextView networkConfigState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkConfigState == null) {
        break missingId;
      }

      id = R.id.networkConfigSwitch;
      // The cast throws ClassCastException if the view with this id is not a SwitchCompat or a
      // subclass of it.
      SwitchCompat networkConfigSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (networkConfigSwitch == null) {
        break missingId;
      }

      id = R.id.networkDelaySeconds;
      // Each label TextView and its EditText use separate ids, for example networkDelaySeconds and
      // networkDelaySecondsField, and both must exist for bind to succeed.
      TextView networkDelaySeconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkDelaySeconds == null) {
        break missingId;
      }

      id = R.id.networkDelaySecondsField;
      EditText networkDelaySecondsField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (networkDelaySecondsField == null) {
        break missingId;
      }

      id = R.id.networkDelayVariance;
      TextView networkDelayVariance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkDelayVariance == null) {
        break missingId;
      }

      id = R.id.networkDelayVarianceField;
      EditText networkDelayVarianceField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (networkDelayVarianceField == null) {
        break missingId;
      }

      id = R.id.networkFailurePercentage;
      TextView networkFailurePercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkFailurePercentage == null) {
        break missingId;
      }

      id = R.id.networkFailurePercentageField;
      EditText networkFailurePercentageField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (networkFailurePercentageField == null) {
        break missingId;
      }

      id = R.id.toggleHeader;
      TextView toggleHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleHeader == null) {
        break missingId;
      }

      // Constructor arguments are positional and several share a type, so swapping two TextView or
      // EditText arguments would still compile. The argument order must match the parameter list.
      return new TestNetworkConfigBinding((ConstraintLayout) rootView, applyButton,
          networkConfigState, networkConfigSwitch, networkDelaySeconds, networkDelaySecondsField,
          networkDelayVariance, networkDelayVarianceField, networkFailurePercentage,
          networkFailurePercentageField, toggleHeader);
    }
    // For example, if only toggleHeader is absent, the other nine lookups succeed and the message
    // names toggleHeader's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
