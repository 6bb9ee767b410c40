/*
 * Wraps the primary sheet layout in an object holding typed references to its ConstraintLayout
 * root, a RecyclerView, a link view and five MaterialButtons. Construction goes through bind,
 * whether it is called from an inflate overload or given a tree supplied by the caller. bind
 * checks the seven children in field order and stops at the first missing one, so later children
 * are not looked up once one fails. A successful bind therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/sheet_primary_cd.xml. */
public final class SheetPrimaryCdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ruleList;

  @NonNull
  public final View faqLink;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final MaterialButton learnMoreButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Arguments follow field order and are passed only by bind, after each of the seven children has
   * been found.
   */
  private SheetPrimaryCdBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView ruleList,
      @NonNull View faqLink, @NonNull MaterialButton actionButton,
      @NonNull MaterialButton exitButton, @NonNull MaterialButton learnMoreButton,
      @NonNull MaterialButton closeButton, @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.ruleList = ruleList;
    this.faqLink = faqLink;
    this.actionButton = actionButton;
    this.exitButton = exitButton;
    this.learnMoreButton = learnMoreButton;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPrimaryCdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPrimaryCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the sheet root, not parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sheet_primary_cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPrimaryCdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ruleList;
      RecyclerView ruleList = ViewBindings.findChildViewById(rootView, id);
      if (ruleList == null) {
        break missingId;
      }

      id = R.id.faqLink;
      // faqLink is typed as plain View, so any view type with this id is accepted.
      View faqLink = ViewBindings.findChildViewById(rootView, id);
      if (faqLink == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // actionButton, exitButton, learnMoreButton, closeButton and doneButton are each cast to
      // MaterialButton on assignment. A differently typed view with the id throws
      // ClassCastException instead of the missing-view error.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root cast comes last, so when a child is missing and the root type is also wrong, the
      // missing child is what gets reported.
      return new SheetPrimaryCdBinding((ConstraintLayout) rootView, ruleList, faqLink, actionButton,
          exitButton, learnMoreButton, closeButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
