/*
 * Binds a rule row: a bullet view beside a rule message, under a FrameLayout root. inflate creates
 * the row and gives its root to bind, which finds both children by id or throws on the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class RuleRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any kind of view carrying the bullet id satisfies bind.
   */
  @NonNull
  public final View bullet;

  @NonNull
  public final TextView ruleMessage;

  private RuleRowBinding(@NonNull FrameLayout rootView, @NonNull View bullet,
      @NonNull TextView ruleMessage) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.ruleMessage = ruleMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the row root; addView below attaches it only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rule_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.ruleMessage;
      TextView ruleMessage = ViewBindings.findChildViewById(rootView, id);
      if (ruleMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new RuleRowBinding((FrameLayout) rootView, bullet, ruleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
