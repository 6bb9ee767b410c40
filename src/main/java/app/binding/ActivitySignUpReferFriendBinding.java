/*
 * Binds the back button, header, logo and share button of activity_sign_up_refer_friend to typed
 * fields under a ConstraintLayout root. Inflating always goes through bind, which looks up each
 * view by id in a set order. It builds the binding only when all four views exist; a missing view
 * ends in a NullPointerException naming its id.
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
 * getRoot returns the same view that bind received, so callers can attach or display it
 * themselves.
 */
public final class ActivitySignUpReferFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final MaterialButton shareButton;

  private ActivitySignUpReferFriendBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView backButton, @NonNull TextView header, @NonNull ImageView logoHeader,
      @NonNull MaterialButton shareButton) {
    this.root = root;
    this.backButton = backButton;
    this.header = header;
    this.logoHeader = logoHeader;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySignUpReferFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpReferFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_up_refer_friend, parent, false);
    if (attachToParent) {
      // Attaching only after inflating with attachToRoot false means bind always receives the
      // layout's own root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpReferFriendBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      // Reached only when all four lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivitySignUpReferFriendBinding((ConstraintLayout) rootView, backButton, header,
          logoHeader, shareButton);
    }
    // id still holds the value set just before the failed lookup: for example R.id.logoHeader if
    // backButton and header were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
