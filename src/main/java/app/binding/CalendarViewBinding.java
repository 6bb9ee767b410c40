/*
 * Binds calendar_view: seven day labels, a CalendarViewPager and an inner ConstraintLayout, all
 * under a ConstraintLayout root. Callers either inflate it or pass an existing root to bind. Bind
 * looks up the nine ids one after another and returns a binding only after every lookup succeeds.
 * The resulting object just holds the references; it creates or changes no view.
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

import com.teltanix.driver.R;
import us.cylevik.common.calendar.view.CalendarViewPager;

/** Binds the views of layout/calendar_view.xml. */
public final class CalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayLabel1;

  @NonNull
  public final TextView dayLabel2;

  @NonNull
  public final TextView dayLabel3;

  @NonNull
  public final TextView dayLabel4;

  @NonNull
  public final TextView dayLabel5;

  @NonNull
  public final TextView dayLabel6;

  @NonNull
  public final TextView dayLabel7;

  /**
   * The generic lookup result is assigned at this type, so a view of another class under this id
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final CalendarViewPager calendarViewPager;

  /**
   * This is a second ConstraintLayout, separate from rootView. The lookup searches only
   * descendants of the root, so this id must sit on a nested view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  private CalendarViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayLabel1,
      @NonNull TextView dayLabel2, @NonNull TextView dayLabel3, @NonNull TextView dayLabel4,
      @NonNull TextView dayLabel5, @NonNull TextView dayLabel6, @NonNull TextView dayLabel7,
      @NonNull CalendarViewPager calendarViewPager, @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.dayLabel1 = dayLabel1;
    this.dayLabel2 = dayLabel2;
    this.dayLabel3 = dayLabel3;
    this.dayLabel4 = dayLabel4;
    this.dayLabel5 = dayLabel5;
    this.dayLabel6 = dayLabel6;
    this.dayLabel7 = dayLabel7;
    this.calendarViewPager = calendarViewPager;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent,
    // while inflate still returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups follow, and each breaks to the throw on null. With dayLabel1 through dayLabel7
    // present but calendarViewPager absent, id equals R.id.calendarViewPager at the throw.
    missingId: {
      id = R.id.dayLabel1;
      TextView dayLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel1 == null) {
        break missingId;
      }

      id = R.id.dayLabel2;
      TextView dayLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel2 == null) {
        break missingId;
      }

      id = R.id.dayLabel3;
      TextView dayLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel3 == null) {
        break missingId;
      }

      id = R.id.dayLabel4;
      TextView dayLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel4 == null) {
        break missingId;
      }

      id = R.id.dayLabel5;
      TextView dayLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel5 == null) {
        break missingId;
      }

      id = R.id.dayLabel6;
      TextView dayLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel6 == null) {
        break missingId;
      }

      id = R.id.dayLabel7;
      TextView dayLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel7 == null) {
        break missingId;
      }

      id = R.id.calendarViewPager;
      CalendarViewPager calendarViewPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewPager == null) {
        break missingId;
      }

      // The lookup never matches the root itself, so a root carrying this id alone does not
      // satisfy the check.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // This line is reached only after nine non-null lookups. The cast then still requires the
      // root element to be a ConstraintLayout.
      return new CalendarViewBinding((ConstraintLayout) rootView, dayLabel1, dayLabel2, dayLabel3,
          dayLabel4, dayLabel5, dayLabel6, dayLabel7, calendarViewPager, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
