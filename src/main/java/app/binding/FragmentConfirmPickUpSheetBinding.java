/*
 * Wraps the confirm pick up sheet layout: a ConstraintLayout root with confirm and exit
 * MaterialButtons, a PrilaRixSmallView and a RecyclerView confirmRv, all required. The inflate
 * overloads inflate the root and pass it to bind. bind checks the four ids in order and throws
 * NullPointerException naming the first one absent; otherwise it returns a binding whose fields
 * are all non-null.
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
import com.teltanix.driver.view.prilaRix.PrilaRixSmallView;

/** Binds the views of layout/fragment_confirm_pick_up_sheet.xml. */
public final class FragmentConfirmPickUpSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final PrilaRixSmallView prilaRixView;

  @NonNull
  public final RecyclerView confirmRv;

  private FragmentConfirmPickUpSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton exitButton,
      @NonNull PrilaRixSmallView prilaRixView, @NonNull RecyclerView confirmRv) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.exitButton = exitButton;
    this.prilaRixView = prilaRixView;
    this.confirmRv = confirmRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPickUpSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPickUpSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_pick_up_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPickUpSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.prilaRixView;
      // The result is assigned to PrilaRixSmallView, so a view of another class with this id
      // throws ClassCastException.
      PrilaRixSmallView prilaRixView = ViewBindings.findChildViewById(rootView, id);
      if (prilaRixView == null) {
        break missingId;
      }

      id = R.id.confirmRv;
      RecyclerView confirmRv = ViewBindings.findChildViewById(rootView, id);
      if (confirmRv == null) {
        break missingId;
      }

      // Runs only after all four children resolved. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentConfirmPickUpSheetBinding((ConstraintLayout) rootView, confirmButton,
          exitButton, prilaRixView, confirmRv);
    }
    // getResourceName renders the failed id as a "package:id/name" string, for example
    // R.id.confirmRv when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
