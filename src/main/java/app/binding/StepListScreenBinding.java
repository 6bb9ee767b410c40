/*
 * Binds a screen made of a FrameLayout root, a FadingEdgeNestedScrollView holding header, body and
 * a step RecyclerView, a start button and background views. Both inflate methods build the
 * fragment_sign_up_overview layout and pass it to bind, and bind also accepts a view inflated
 * elsewhere. Nine child ids are looked up in a fixed order, and a binding is returned only when
 * every one is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.FadingEdgeNestedScrollView;

/**
 * Binding wrapper for an already inflated layout view.
 *
 */
public final class StepListScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * bottomBackground and buttonBackground are untyped Views, so bind accepts any view class under
   * those ids.
   */
  @NonNull
  public final View bottomBackground;

  @NonNull
  public final View buttonBackground;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView learnMoreLabel;

  /**
   * The scroll class comes from us.cylevik.common.view; a layout using another scroll type under
   * scrollContainer makes bind throw ClassCastException.
   */
  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final RecyclerView stepList;

  private StepListScreenBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull View bottomBackground, @NonNull View buttonBackground,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView header,
      @NonNull TextView learnMoreLabel,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull MaterialButton startButton,
      @NonNull RecyclerView stepList) {
    this.rootView = rootView;
    this.body = body;
    this.bottomBackground = bottomBackground;
    this.buttonBackground = buttonBackground;
    this.contentContainer = contentContainer;
    this.header = header;
    this.learnMoreLabel = learnMoreLabel;
    this.scrollContainer = scrollContainer;
    this.startButton = startButton;
    this.stepList = stepList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes are not turned into layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens manually below, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepListScreenBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; if contentContainer is missing, body, bottomBackground and
    // buttonBackground are found first, the fourth lookup returns null, and the exception names
    // contentContainer.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bottomBackground;
      View bottomBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.buttonBackground;
      View buttonBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.learnMoreLabel;
      TextView learnMoreLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (learnMoreLabel == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // Fails with ClassCastException, not the missing-view error, when the view exists but is not
      // a FadingEdgeNestedScrollView.
      FadingEdgeNestedScrollView scrollContainer =
          (FadingEdgeNestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.startButton;
      MaterialButton startButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.stepList;
      RecyclerView stepList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepList == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens only after all lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new StepListScreenBinding((FrameLayout) rootView, body, bottomBackground,
          buttonBackground, contentContainer, header, learnMoreLabel, scrollContainer, startButton,
          stepList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
