/*
 * Binds the early pick-up sheet layout: three buttons for continue, contacting support and exit, a
 * header TextView and a PrilaRixSmallView, under a ConstraintLayout root. An instance is created
 * either through inflate, which builds the tree and calls bind, or through bind directly on an
 * already inflated tree. bind resolves the five children one at a time and stores them in final
 * fields, so the references never change for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.prilaRix.PrilaRixSmallView;

/** Binds the views of layout/fragment_early_pick_up_sheet.xml. */
public final class FragmentEarlyPickUpSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton contactSupportButton;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final TextView header;

  /**
   * bind assigns the lookup result to this type, so a view of another class under this ID fails at
   * that assignment with ClassCastException.
   */
  @NonNull
  public final PrilaRixSmallView prilaRixView;

  private FragmentEarlyPickUpSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull MaterialButton contactSupportButton,
      @NonNull MaterialButton exitButton, @NonNull TextView header,
      @NonNull PrilaRixSmallView prilaRixView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.contactSupportButton = contactSupportButton;
    this.exitButton = exitButton;
    this.header = header;
    this.prilaRixView = prilaRixView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarlyPickUpSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarlyPickUpSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent. Attaching, when asked, happens
    // through addView on the next lines, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_early_pick_up_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarlyPickUpSheetBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to that view's ID, and the later views are not
    // searched.
    missingId: {
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      MaterialButton contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.prilaRixView;
      PrilaRixSmallView prilaRixView = ViewBindings.findChildViewById(rootView, id);
      if (prilaRixView == null) {
        break missingId;
      }

      return new FragmentEarlyPickUpSheetBinding((ConstraintLayout) rootView, continueButton,
          contactSupportButton, exitButton, header, prilaRixView);
    }
    // The message is built from the resource name; if the exitButton lookup failed, it carries
    // that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
