/*
 * Binds a slider button layout: a ConstraintLayout root with a background view, a NoSkipSeekBar,
 * an arrow icon, a text and a progress bar. inflate creates the tree from its layout resource.
 * bind resolves the five children in order, returning the binding or throwing for the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import us.cylevik.common.view.seekbar.NoSkipSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SliderButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonArrow;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Kept as a plain View, so its lookup needs no cast.
   */
  @NonNull
  public final View sliderBackground;

  @NonNull
  public final NoSkipSeekBar sliderSeekBar;

  private SliderButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonArrow,
      @NonNull TextView buttonText, @NonNull ProgressBar progressBar,
      @NonNull View sliderBackground, @NonNull NoSkipSeekBar sliderSeekBar) {
    this.rootView = rootView;
    this.buttonArrow = buttonArrow;
    this.buttonText = buttonText;
    this.progressBar = progressBar;
    this.sliderBackground = sliderBackground;
    this.sliderSeekBar = sliderSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing child view can be reported by name.
    int id;
    // In this file the progress bar's id is the only one read from the other R class, so a missing
    // progress bar is reported under that resource's own package name.
    missingId: {
      id = R.id.buttonArrow;
      ImageView buttonArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonArrow == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // This id comes from com.gallevo.R, not the app's R, so the layout's progress bar must
      // carry this id for the lookup to succeed.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sliderBackground;
      View sliderBackground = ViewBindings.findChildViewById(rootView, id);
      if (sliderBackground == null) {
        break missingId;
      }

      // Last lookup: if every earlier view exists but the seek bar is missing, the error names
      // sliderSeekBar.
      id = R.id.sliderSeekBar;
      NoSkipSeekBar sliderSeekBar = (NoSkipSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sliderSeekBar == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a wrong root type surfaces
      // as ClassCastException rather than as a missing-view error.
      return new SliderButtonBinding((ConstraintLayout) rootView, buttonArrow, buttonText,
          progressBar, sliderBackground, sliderSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SliderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.slider_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
