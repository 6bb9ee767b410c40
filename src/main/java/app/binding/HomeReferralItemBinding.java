/*
 * Binds a referral card whose root is a MaterialCardView, exposing its header, body text, image
 * and refer button. Construction always passes through bind. inflate builds the card from its
 * layout and delegates, while bind resolves the four child ids in a fixed order and throws naming
 * the first missing one. The binding holds only these view references and no further state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

/**
 * getRoot is narrowed to MaterialCardView, so a caller can work with the card directly without
 * casting.
 */
public final class HomeReferralItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView cloudImage;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton referButton;

  private HomeReferralItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView body,
      @NonNull ImageView cloudImage, @NonNull TextView header,
      @NonNull MaterialButton referButton) {
    this.rootView = rootView;
    this.body = body;
    this.cloudImage = cloudImage;
    this.header = header;
    this.referButton = referButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The order is body, cloudImage, header, referButton. A layout lacking both header and
   * referButton therefore reports header only.
   */
  @NonNull
  public static HomeReferralItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cloudImage;
      ImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.referButton;
      MaterialButton referButton = ViewBindings.findChildViewById(rootView, id);
      if (referButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a MaterialCardView or a subclass of
      // it.
      return new HomeReferralItemBinding((MaterialCardView) rootView, body, cloudImage, header,
          referButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A non-null parent is needed when attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static HomeReferralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_referral_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
