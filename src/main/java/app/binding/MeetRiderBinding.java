/*
 * Wraps the fragment_meet_drop_off_dialog layout, a ConstraintLayout root with a MaterialButton,
 * two TextViews, an ImageView, a RecyclerView and a StackedUserImageView. Instances come from
 * bind, directly or after inflate. bind finds the six children by id in a fixed order and either
 * builds the binding or throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.garmeRexViews.StackedUserImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeetRiderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView meetRiderGraphic;

  @NonNull
  public final RecyclerView mustBeMetNotes;

  @NonNull
  public final StackedUserImageView riderImages;

  @NonNull
  public final TextView riderNames;

  /**
   * Only bind calls this, and only after each of the six views was found, so every field is
   * non-null.
   */
  private MeetRiderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull TextView header,
      @NonNull ImageView meetRiderGraphic, @NonNull RecyclerView mustBeMetNotes,
      @NonNull StackedUserImageView riderImages, @NonNull TextView riderNames) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.meetRiderGraphic = meetRiderGraphic;
    this.mustBeMetNotes = mustBeMetNotes;
    this.riderImages = riderImages;
    this.riderNames = riderNames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetRiderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only shapes the root's layout params, and
    // attaching is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_meet_drop_off_dialog, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetRiderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.continueButton;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.meetRiderGraphic;
      ImageView meetRiderGraphic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meetRiderGraphic == null) {
        break missingId;
      }

      id = R.id.mustBeMetNotes;
      RecyclerView mustBeMetNotes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mustBeMetNotes == null) {
        break missingId;
      }

      id = R.id.riderImages;
      // StackedUserImageView is a custom class; a view under this id of any other class throws
      // ClassCastException here instead of being reported as missing.
      StackedUserImageView riderImages = (StackedUserImageView) ViewBindings.findChildViewById(rootView, id);
      if (riderImages == null) {
        break missingId;
      }

      id = R.id.riderNames;
      TextView riderNames = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riderNames == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException.
      return new MeetRiderBinding((ConstraintLayout) rootView, continueButton, header,
          meetRiderGraphic, mustBeMetNotes, riderImages, riderNames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
