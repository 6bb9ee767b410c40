/*
 * Binds an info card with a title, body text and a show-series button under a ConstraintLayout
 * root. inflate builds the card from its layout and hands the root to bind, which searches for the
 * three children in order and throws naming the first absent one. The fields are final, so a
 * binding always refers to the views found at bind time.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class SeriesInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView seriesInfoBody;

  @NonNull
  public final TextView seriesInfoTitle;

  @NonNull
  public final MaterialButton showSeriesButton;

  private SeriesInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView seriesInfoBody, @NonNull TextView seriesInfoTitle,
      @NonNull MaterialButton showSeriesButton) {
    this.rootView = rootView;
    this.seriesInfoBody = seriesInfoBody;
    this.seriesInfoTitle = seriesInfoTitle;
    this.showSeriesButton = showSeriesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but inflate does not attach to it, so the card root is
    // what reaches bind.
    View root = inflater.inflate(R.layout.view_series_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesInfoCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The body is searched first, so if the body and the button are both missing the message names
    // seriesInfoBody.
    missingId: {
      id = R.id.seriesInfoBody;
      TextView seriesInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (seriesInfoBody == null) {
        break missingId;
      }

      id = R.id.seriesInfoTitle;
      TextView seriesInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesInfoTitle == null) {
        break missingId;
      }

      id = R.id.showSeriesButton;
      MaterialButton showSeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (showSeriesButton == null) {
        break missingId;
      }

      return new SeriesInfoCardBinding((ConstraintLayout) rootView, seriesInfoBody, seriesInfoTitle,
          showSeriesButton);
    }
    // The id from the failed lookup is turned into its resource name, and the NullPointerException
    // carries that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
