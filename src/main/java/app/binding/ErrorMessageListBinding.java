/*
 * Gives typed access to the view_error_message_list layout: a FrameLayout root holding one
 * RecyclerView. inflate builds the view detached and optionally attaches it, and bind looks up the
 * list, throwing with its resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorMessageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView errorList;

  private ErrorMessageListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView errorList) {
    this.rootView = rootView;
    this.errorList = errorList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout root that bind expects; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_error_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMessageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the exception below.
    int id;
    missingId: {
      RecyclerView errorList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.errorList);
      if (errorList == null) {
        id = R.id.errorList;
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ErrorMessageListBinding((FrameLayout) rootView, errorList);
    }
    // This line is reached only when errorList is missing, so id always holds R.id.errorList here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
