/*
 * Wraps the inflated fragment_sign_up_availability layout in an object that holds its root
 * ConstraintLayout and six required child views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind can also be called on a root that was inflated elsewhere. bind looks
 * the ids up one at a time and either builds the holder or throws an exception naming the first id
 * it could not find, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/fragment_sign_up_availability.xml. */
public final class FragmentSignUpAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView availabilityList;

  @NonNull
  public final TextView subHeader;

  /**
   * Declared as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View btnConfirmAvailability;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final View llSchoolDay;

  @NonNull
  public final View llWeekends;

  /**
   * Private, so bind is the only creator, and it calls this only after all six lookups return
   * non-null.
   */
  private FragmentSignUpAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView availabilityList, @NonNull TextView subHeader,
      @NonNull View btnConfirmAvailability, @NonNull NestedScrollView scrollContainer,
      @NonNull View llSchoolDay, @NonNull View llWeekends) {
    this.rootView = rootView;
    this.availabilityList = availabilityList;
    this.subHeader = subHeader;
    this.btnConfirmAvailability = btnConfirmAvailability;
    this.scrollContainer = scrollContainer;
    this.llSchoolDay = llSchoolDay;
    this.llWeekends = llWeekends;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching happens
    // through addView below, which throws a NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_sign_up_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpAvailabilityBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id before its lookup, so a break leaves id holding the id that was
    // missing, and the lookups after the first failure are skipped.
    missingId: {
      id = R.id.availabilityList;
      RecyclerView availabilityList = ViewBindings.findChildViewById(rootView, id);
      if (availabilityList == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.btnConfirmAvailability;
      View btnConfirmAvailability = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAvailability == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.llSchoolDay;
      View llSchoolDay = ViewBindings.findChildViewById(rootView, id);
      if (llSchoolDay == null) {
        break missingId;
      }

      id = R.id.llWeekends;
      View llWeekends = ViewBindings.findChildViewById(rootView, id);
      if (llWeekends == null) {
        break missingId;
      }

      return new FragmentSignUpAvailabilityBinding((ConstraintLayout) rootView, availabilityList,
          subHeader, btnConfirmAvailability, scrollContainer, llSchoolDay, llWeekends);
    }
    // getResourceName yields the full package:type/entry name of that id, which makes a readable
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
