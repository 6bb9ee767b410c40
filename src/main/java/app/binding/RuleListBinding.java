/*
 * Wraps an already inflated rule-list view, exposing an action button, an exit image, an FAQ text,
 * a RecyclerView of rules, a separator, a spacer and a toolbar text. There is no inflate method,
 * so the caller supplies the root. bind looks up seven children in field order and returns the
 * binding, or throws naming the first id it could not resolve.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class RuleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * A Space draws nothing, but it is still a required view, so bind fails if the layout drops it.
   */
  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView faqLink;

  /**
   * Only the RecyclerView reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView ruleList;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView toolbar;

  private RuleListBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull Space bottomSpacer, @NonNull ImageView exitButton, @NonNull TextView faqLink,
      @NonNull RecyclerView ruleList, @NonNull View separator, @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomSpacer = bottomSpacer;
    this.exitButton = exitButton;
    this.faqLink = faqLink;
    this.ruleList = ruleList;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Each check breaks out with id still set to the failed lookup. For example, if exitButton is
    // missing, actionButton and bottomSpacer resolve first and the error names exitButton.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottomSpacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.faqLink;
      TextView faqLink = ViewBindings.findChildViewById(rootView, id);
      if (faqLink == null) {
        break missingId;
      }

      id = R.id.ruleList;
      RecyclerView ruleList = ViewBindings.findChildViewById(rootView, id);
      if (ruleList == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The toolbar id is read from com.gallevo.R, so the lookup finds the view only if that
      // constant matches the id in the layout. findChildViewById returns a generic View, so a view
      // of another type under this id fails the assignment with ClassCastException.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the given view is not a ConstraintLayout.
      return new RuleListBinding((ConstraintLayout) rootView, actionButton, bottomSpacer,
          exitButton, faqLink, ruleList, separator, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
