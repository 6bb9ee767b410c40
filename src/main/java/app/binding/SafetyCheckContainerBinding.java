/*
 * Binds activity_safety_check_container, whose ConstraintLayout root holds back and close image
 * views, a ViewPager2, a toolbar text view and a bottom border view. bind finds those five
 * children by id and stops with a NullPointerException naming the first one missing. It then
 * stores them along with the root, which it also exposes a second time as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.teltanix.driver.R;

public final class SafetyCheckContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * This is the same object as rootView. bind fills it from the root rather than by a lookup, so
   * it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewPager2 safetyCheckFlowVp;

  /**
   * A TextView found under the toolbar id from com.gallevo.R, held directly rather than as a
   * nested binding.
   */
  @NonNull
  public final TextView toolbar;

  @NonNull
  public final View toolbarBottomBorder;

  private SafetyCheckContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout container, @NonNull ViewPager2 safetyCheckFlowVp,
      @NonNull TextView toolbar, @NonNull View toolbarBottomBorder) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.container = container;
    this.safetyCheckFlowVp = safetyCheckFlowVp;
    this.toolbar = toolbar;
    this.toolbarBottomBorder = toolbarBottomBorder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyCheckContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyCheckContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_safety_check_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyCheckContainerBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared throw, carrying the id
    // of that lookup.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No id is set for this step, so a failure here cannot be reported by name. If the root is
      // not a ConstraintLayout, this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.safetyCheckFlowVp;
      ViewPager2 safetyCheckFlowVp = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckFlowVp == null) {
        break missingId;
      }

      id = com.gallevo.R.id.toolbar;
      TextView toolbar = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBottomBorder;
      View toolbarBottomBorder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomBorder == null) {
        break missingId;
      }

      // rootView and container are passed as the same object, once for getRoot and once for the
      // public field.
      return new SafetyCheckContainerBinding((ConstraintLayout) rootView, backButton, closeButton,
          container, safetyCheckFlowVp, toolbar, toolbarBottomBorder);
    }
    // For example, if only the ViewPager2 is missing, id is R.id.safetyCheckFlowVp, and that is
    // the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
