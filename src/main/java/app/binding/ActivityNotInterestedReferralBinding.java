/*
 * Binds the six child views of activity_not_interested_referral to public fields under a
 * ConstraintLayout root: two images, three text views and a material button. Both inflate
 * overloads route through bind, which resolves the views in a fixed order and throws if any is
 * absent. A binding therefore either holds every view or is not made.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/**
 * Fields are set once in the private constructor and have no setter, so a binding stays tied to
 * the root it was built from.
 */
public final class ActivityNotInterestedReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView buttonHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final TextView subHeader;

  private ActivityNotInterestedReferralBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView backButton, @NonNull TextView buttonHeader, @NonNull TextView header,
      @NonNull ImageView logoHeader, @NonNull MaterialButton shareButton,
      @NonNull TextView subHeader) {
    this.root = root;
    this.backButton = backButton;
    this.buttonHeader = buttonHeader;
    this.header = header;
    this.logoHeader = logoHeader;
    this.shareButton = shareButton;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNotInterestedReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotInterestedReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The view is attached only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_not_interested_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotInterestedReferralBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in the order backButton, buttonHeader, header, logoHeader, shareButton,
    // subHeader. The first missing view stops the scan, so only that id is reported even when
    // several views are absent.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonHeader;
      TextView buttonHeader = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because the unchecked cast otherwise throws a
      // ClassCastException.
      return new ActivityNotInterestedReferralBinding((ConstraintLayout) rootView, backButton,
          buttonHeader, header, logoHeader, shareButton, subHeader);
    }
    // Turns the numeric id into its full resource name (package, type and entry) for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
