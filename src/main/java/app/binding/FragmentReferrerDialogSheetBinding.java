/*
 * Holds typed references to the views of the referrer dialog sheet layout, whose root is a
 * LinearLayoutCompat. Six of its seven fields are typed only as View; tv is a TextView. Both
 * inflate methods build the tree and pass the root to bind, which resolves each child by id and
 * constructs the holder, or throws naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/fragment_referrer_dialog_sheet.xml. */
public final class FragmentReferrerDialogSheetBinding implements ViewBinding {
  /**
   * getRoot returns this as LinearLayoutCompat, matching the cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Plain View, so callers must cast to reach anything beyond View methods.
   */
  @NonNull
  public final View socialMedia;

  @NonNull
  public final View searchEngine;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View friend;

  @NonNull
  public final View mailer;

  @NonNull
  public final View other;

  @NonNull
  public final View radio;

  private FragmentReferrerDialogSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View socialMedia, @NonNull View searchEngine, @NonNull TextView tv,
      @NonNull View friend, @NonNull View mailer, @NonNull View other, @NonNull View radio) {
    this.rootView = rootView;
    this.socialMedia = socialMedia;
    this.searchEngine = searchEngine;
    this.tv = tv;
    this.friend = friend;
    this.mailer = mailer;
    this.other = other;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferrerDialogSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferrerDialogSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind. addView below attaches
    // it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_referrer_dialog_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferrerDialogSheetBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order socialMedia, searchEngine, tv, friend, mailer, other, radio.
    // The first null breaks out with id set to that view.
    missingId: {
      id = R.id.socialMedia;
      View socialMedia = ViewBindings.findChildViewById(rootView, id);
      if (socialMedia == null) {
        break missingId;
      }

      id = R.id.searchEngine;
      View searchEngine = ViewBindings.findChildViewById(rootView, id);
      if (searchEngine == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.friend;
      View friend = ViewBindings.findChildViewById(rootView, id);
      if (friend == null) {
        break missingId;
      }

      id = R.id.mailer;
      View mailer = ViewBindings.findChildViewById(rootView, id);
      if (mailer == null) {
        break missingId;
      }

      id = R.id.other;
      View other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.radio;
      View radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after all seven
      // lookups have succeeded.
      return new FragmentReferrerDialogSheetBinding((LinearLayoutCompat) rootView, socialMedia,
          searchEngine, tv, friend, mailer, other, radio);
    }
    // getResourceName makes the message readable as package:id/entry instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
