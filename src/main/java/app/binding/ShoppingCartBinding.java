/*
 * Holds typed references to the eight child views of the fragment_shopping_cart layout: a cart
 * list, a claim button with its own ProgressBar, a general progress indicator, empty-state texts
 * and two constraint Groups. inflate builds the layout and calls bind, and bind also works on an
 * existing view. bind resolves every id before the private constructor runs, so each public field
 * is non-null. It throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShoppingCartBinding implements ViewBinding {
  /**
   * Root view. bind casts the bound view to ConstraintLayout only after all eight lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar claimProgressBar;

  @NonNull
  public final TextView emptyBody;

  /**
   * emptyGroup and nonEmptyGroup are constraint Groups with their own ids. They are looked up like
   * any other view, so each must be present for bind to succeed.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView emptyHeader;

  @NonNull
  public final LinearProgressIndicator generalProgressIndicator;

  @NonNull
  public final RecyclerView inCartList;

  @NonNull
  public final Group nonEmptyGroup;

  @NonNull
  public final MaterialButton shoppingCartClaimButton;

  /**
   * Private. bind is its only caller and passes only checked, non-null references.
   */
  private ShoppingCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar claimProgressBar, @NonNull TextView emptyBody,
      @NonNull Group emptyGroup, @NonNull TextView emptyHeader,
      @NonNull LinearProgressIndicator generalProgressIndicator, @NonNull RecyclerView inCartList,
      @NonNull Group nonEmptyGroup, @NonNull MaterialButton shoppingCartClaimButton) {
    this.rootView = rootView;
    this.claimProgressBar = claimProgressBar;
    this.emptyBody = emptyBody;
    this.emptyGroup = emptyGroup;
    this.emptyHeader = emptyHeader;
    this.generalProgressIndicator = generalProgressIndicator;
    this.inCartList = inCartList;
    this.nonEmptyGroup = nonEmptyGroup;
    this.shoppingCartClaimButton = shoppingCartClaimButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout_ attributes have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here. The add is done below and requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so a missing child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ShoppingCartBinding bind(@NonNull View view) {
    // Id of the lookup in progress, named in the exception after a break.
    int id;
    // A null result at any check breaks out to the throw. Lookups run from claimProgressBar to
    // shoppingCartClaimButton, so if both inCartList and emptyBody are absent, only emptyBody is
    // reported.
    missingId: {
      id = R.id.claimProgressBar;
      ProgressBar claimProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
      if (claimProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyBody;
      TextView emptyBody = (TextView) ViewBindings.findChildViewById(view, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = (Group) ViewBindings.findChildViewById(view, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyHeader;
      TextView emptyHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (emptyHeader == null) {
        break missingId;
      }

      id = R.id.generalProgressIndicator;
      LinearProgressIndicator generalProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, id);
      if (generalProgressIndicator == null) {
        break missingId;
      }

      id = R.id.inCartList;
      RecyclerView inCartList = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (inCartList == null) {
        break missingId;
      }

      id = R.id.nonEmptyGroup;
      Group nonEmptyGroup = (Group) ViewBindings.findChildViewById(view, id);
      if (nonEmptyGroup == null) {
        break missingId;
      }

      id = R.id.shoppingCartClaimButton;
      MaterialButton shoppingCartClaimButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (shoppingCartClaimButton == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new ShoppingCartBinding((ConstraintLayout) view, claimProgressBar, emptyBody,
          emptyGroup, emptyHeader, generalProgressIndicator, inCartList, nonEmptyGroup,
          shoppingCartClaimButton);
    }
    // Full resource name, such as package:id/inCartList, for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
