/*
 * Wraps an already inflated qualification-info view, giving typed access to its header, label,
 * body, close control and learn-more button. It offers bind but no inflate, so callers obtain the
 * root themselves and pass it in. bind resolves the five children in order and either returns the
 * binding or throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class QualificationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final TextView qualificationLabel;

  private QualificationInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView closeButton, @NonNull TextView header, @NonNull Button learnMoreButton,
      @NonNull TextView qualificationLabel) {
    this.rootView = rootView;
    this.body = body;
    this.closeButton = closeButton;
    this.header = header;
    this.learnMoreButton = learnMoreButton;
    this.qualificationLabel = qualificationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualificationInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A break from any check below skips the constructor call and lands after this block, with id
    // still naming the view that was not found. For example, if only learnMoreButton is absent,
    // body, closeButton and header resolve first and the message names learnMoreButton.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.qualificationLabel;
      TextView qualificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualificationLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new QualificationInfoBinding((ConstraintLayout) rootView, body, closeButton, header,
          learnMoreButton, qualificationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
