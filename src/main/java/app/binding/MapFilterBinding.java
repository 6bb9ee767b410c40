/*
 * Binds the ride-preferences sheet: a ConstraintLayout root with address and sort rows,
 * separators, reset, exit and action controls, and a title text. It also holds a distance Slider
 * and a time RangeSlider, each paired with five indicator texts and a value text. Either inflate
 * overload creates the tree and passes the root to bind. bind looks up all twenty-nine children in
 * the same order as the fields and constructs the binding only if every one is present. The
 * binding keeps nothing but these final view references, so two bindings over the same tree refer
 * to the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.teltanix.driver.R;

public final class MapFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView addressCarrot;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final TextView distanceHeader;

  @NonNull
  public final TextView distanceIndicator1;

  @NonNull
  public final TextView distanceIndicator2;

  @NonNull
  public final TextView distanceIndicator3;

  @NonNull
  public final TextView distanceIndicator4;

  @NonNull
  public final TextView distanceIndicator5;

  /**
   * A single-value Slider, whereas timeSlider is a RangeSlider holding a list of values. bind's
   * typed lookups throw ClassCastException if the layout swaps these widget types.
   */
  @NonNull
  public final Slider distanceSlider;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView resetButton;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final ImageView sortCarrot;

  @NonNull
  public final TextView sortLabel;

  @NonNull
  public final TextView sortValue;

  @NonNull
  public final TextView timeHeader;

  @NonNull
  public final TextView timeIndicator1;

  @NonNull
  public final TextView timeIndicator2;

  @NonNull
  public final TextView timeIndicator3;

  @NonNull
  public final TextView timeIndicator4;

  @NonNull
  public final TextView timeIndicator5;

  @NonNull
  public final RangeSlider timeSlider;

  @NonNull
  public final TextView timeValue;

  /**
   * bind resolves this from the id toolbar in another package's R class, not from an id named
   * toolbarTitle. Keep that pairing when renaming either the field or the layout id.
   */
  @NonNull
  public final TextView toolbarTitle;

  private MapFilterBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull ImageView addressCarrot, @NonNull TextView addressLabel,
      @NonNull TextView addressValue, @NonNull TextView distanceHeader,
      @NonNull TextView distanceIndicator1, @NonNull TextView distanceIndicator2,
      @NonNull TextView distanceIndicator3, @NonNull TextView distanceIndicator4,
      @NonNull TextView distanceIndicator5, @NonNull Slider distanceSlider,
      @NonNull TextView distanceValue, @NonNull ImageView exitButton,
      @NonNull TextView resetButton, @NonNull View separator, @NonNull View separator2,
      @NonNull View separator3, @NonNull ImageView sortCarrot, @NonNull TextView sortLabel,
      @NonNull TextView sortValue, @NonNull TextView timeHeader, @NonNull TextView timeIndicator1,
      @NonNull TextView timeIndicator2, @NonNull TextView timeIndicator3,
      @NonNull TextView timeIndicator4, @NonNull TextView timeIndicator5,
      @NonNull RangeSlider timeSlider, @NonNull TextView timeValue, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addressCarrot = addressCarrot;
    this.addressLabel = addressLabel;
    this.addressValue = addressValue;
    this.distanceHeader = distanceHeader;
    this.distanceIndicator1 = distanceIndicator1;
    this.distanceIndicator2 = distanceIndicator2;
    this.distanceIndicator3 = distanceIndicator3;
    this.distanceIndicator4 = distanceIndicator4;
    this.distanceIndicator5 = distanceIndicator5;
    this.distanceSlider = distanceSlider;
    this.distanceValue = distanceValue;
    this.exitButton = exitButton;
    this.resetButton = resetButton;
    this.separator = separator;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.sortCarrot = sortCarrot;
    this.sortLabel = sortLabel;
    this.sortValue = sortValue;
    this.timeHeader = timeHeader;
    this.timeIndicator1 = timeIndicator1;
    this.timeIndicator2 = timeIndicator2;
    this.timeIndicator3 = timeIndicator3;
    this.timeIndicator4 = timeIndicator4;
    this.timeIndicator5 = timeIndicator5;
    this.timeSlider = timeSlider;
    this.timeValue = timeValue;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching. With a null parent the inflater has
   * nothing to build layout params from, so the root's layout_ attributes from the XML are not
   * applied until the view is added somewhere.
   */
  @NonNull
  public static MapFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because an attaching inflate returns the parent rather than
    // the new root, and bind must receive the root. The explicit addView below covers attaching,
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_ride_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for twenty-nine nested ifs. Each step writes id first, so a
    // break leaves id holding the failed view's id. For example, if distanceSlider is absent, the
    // first eleven assignments run and id ends as R.id.distanceSlider.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // returns null if rootView is not a ViewGroup. In that case the message names actionButton.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.addressCarrot;
      ImageView addressCarrot = ViewBindings.findChildViewById(rootView, id);
      if (addressCarrot == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressValue;
      TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.distanceHeader;
      TextView distanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (distanceHeader == null) {
        break missingId;
      }

      id = R.id.distanceIndicator1;
      TextView distanceIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (distanceIndicator1 == null) {
        break missingId;
      }

      id = R.id.distanceIndicator2;
      TextView distanceIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (distanceIndicator2 == null) {
        break missingId;
      }

      id = R.id.distanceIndicator3;
      TextView distanceIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (distanceIndicator3 == null) {
        break missingId;
      }

      id = R.id.distanceIndicator4;
      TextView distanceIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (distanceIndicator4 == null) {
        break missingId;
      }

      id = R.id.distanceIndicator5;
      TextView distanceIndicator5 = ViewBindings.findChildViewById(rootView, id);
      if (distanceIndicator5 == null) {
        break missingId;
      }

      // The generic result is cast to Slider on assignment. A view of another type under this id
      // throws ClassCastException rather than breaking out to the missing-view message.
      id = R.id.distanceSlider;
      Slider distanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (distanceSlider == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.sortCarrot;
      ImageView sortCarrot = ViewBindings.findChildViewById(rootView, id);
      if (sortCarrot == null) {
        break missingId;
      }

      id = R.id.sortLabel;
      TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      id = R.id.sortValue;
      TextView sortValue = ViewBindings.findChildViewById(rootView, id);
      if (sortValue == null) {
        break missingId;
      }

      id = R.id.timeHeader;
      TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.timeIndicator1;
      TextView timeIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicator1 == null) {
        break missingId;
      }

      id = R.id.timeIndicator2;
      TextView timeIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicator2 == null) {
        break missingId;
      }

      id = R.id.timeIndicator3;
      TextView timeIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicator3 == null) {
        break missingId;
      }

      id = R.id.timeIndicator4;
      TextView timeIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicator4 == null) {
        break missingId;
      }

      id = R.id.timeIndicator5;
      TextView timeIndicator5 = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicator5 == null) {
        break missingId;
      }

      id = R.id.timeSlider;
      RangeSlider timeSlider = ViewBindings.findChildViewById(rootView, id);
      if (timeSlider == null) {
        break missingId;
      }

      id = R.id.timeValue;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      // Unlike the other lookups here, this id comes from another package's R class, and the found
      // view must be a TextView for the assignment to succeed.
      id = com.gallevo.R.id.toolbar;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type surfaces as ClassCastException
      // only when every child was found.
      return new MapFilterBinding((ConstraintLayout) rootView, actionButton, addressCarrot,
          addressLabel, addressValue, distanceHeader, distanceIndicator1, distanceIndicator2,
          distanceIndicator3, distanceIndicator4, distanceIndicator5, distanceSlider, distanceValue,
          exitButton, resetButton, separator, separator2, separator3, sortCarrot, sortLabel,
          sortValue, timeHeader, timeIndicator1, timeIndicator2, timeIndicator3, timeIndicator4,
          timeIndicator5, timeSlider, timeValue, toolbarTitle);
    }
    // Only reached by a break from the block above. The thrown exception carries the resource
    // name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
