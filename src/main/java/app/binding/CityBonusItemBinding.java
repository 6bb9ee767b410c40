/*
 * Binds an inflated city bonus row so its two text views and the guideline inside it are reachable
 * as final fields. bind looks up the three child ids in order and either returns a fully filled
 * binding or throws naming the first absent id. inflate creates the row from its layout and then
 * goes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class CityBonusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final Guideline earningsGuideline;

  /**
   * Reachable only from bind, after all three lookups have returned non-null.
   */
  private CityBonusItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bonus,
      @NonNull TextView cityName, @NonNull Guideline earningsGuideline) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.cityName = cityName;
    this.earningsGuideline = earningsGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A Guideline is looked up like any other view, so it must keep its id in the layout even though
   * it only positions other views.
   */
  @NonNull
  public static CityBonusItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.cityName;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.earningsGuideline;
      Guideline earningsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (earningsGuideline == null) {
        break missingId;
      }

      // The cast assumes the row's root element is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new CityBonusItemBinding((ConstraintLayout) rootView, bonus, cityName,
          earningsGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attach set to false and attaches manually, so layout params come from parent yet
   * the returned root is the row itself. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static CityBonusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_city_bonus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
