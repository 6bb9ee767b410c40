/*
 * Binds the view_drawer layout, whose root is a NestedScrollView, to typed fields for its child
 * views. inflate builds the view and hands it to bind, which looks up each child id in turn and
 * either constructs the binding or throws, naming the first absent id. The root is stored twice,
 * as rootView and as scrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/**
 * Binding wrapper for the view created by view_drawer layout file.
 *
 */
public final class DrawerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView drawerAppVersion;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final View logoSeparator;

  @NonNull
  public final RecyclerView menuItemList;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ImageView profileImage;

  /**
   * Same object as rootView; bind fills both from the cast root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final MaterialButton viewProfileButton;

  private DrawerBinding(@NonNull NestedScrollView rootView, @NonNull TextView drawerAppVersion,
      @NonNull TextView fullName, @NonNull View logoSeparator,
      @NonNull RecyclerView menuItemList, @NonNull ConstraintLayout parentContainer,
      @NonNull ImageView profileImage, @NonNull NestedScrollView scrollView,
      @NonNull Button updateButton, @NonNull MaterialButton viewProfileButton) {
    this.rootView = rootView;
    this.drawerAppVersion = drawerAppVersion;
    this.fullName = fullName;
    this.logoSeparator = logoSeparator;
    this.menuItemList = menuItemList;
    this.parentContainer = parentContainer;
    this.profileImage = profileImage;
    this.scrollView = scrollView;
    this.updateButton = updateButton;
    this.viewProfileButton = viewProfileButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent gives layout parameters only; attaching afterwards
    // with a null parent would throw.
    View root = inflater.inflate(R.layout.view_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the labelled block exits on the first null result, and the
    // code after it turns that id into its resource name for the exception message.
    int id;
    missingId: {
      id = R.id.drawerAppVersion;
      TextView drawerAppVersion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (drawerAppVersion == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.logoSeparator;
      // Kept as a plain View, so no cast is made and any view type with this id satisfies the
      // lookup.
      View logoSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoSeparator == null) {
        break missingId;
      }

      id = R.id.menuItemList;
      RecyclerView menuItemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemList == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      ConstraintLayout parentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The root itself is taken as the scroll view instead of being searched for, since
      // findChildViewById searches only beneath the root; the cast throws ClassCastException if
      // the root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.updateButton;
      Button updateButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.viewProfileButton;
      MaterialButton viewProfileButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewProfileButton == null) {
        break missingId;
      }

      // scrollView is passed twice, filling both the rootView and the scrollView parameters.
      return new DrawerBinding(scrollView, drawerAppVersion, fullName, logoSeparator,
          menuItemList, parentContainer, profileImage, scrollView, updateButton,
          viewProfileButton);
    }
    // Reached only after a break; getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
