/*
 * Inflates the intro image layout and binds its ConstraintLayout root, one image and two text
 * views into a holder whose fields never change. Both inflate overloads delegate to bind, which
 * resolves introImage, header and body in that order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/fragment_intro_image.xml. */
public final class FragmentIntroImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView body;

  private FragmentIntroImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView introImage, @NonNull TextView header, @NonNull TextView body) {
    this.rootView = rootView;
    this.introImage = introImage;
    this.header = header;
    this.body = body;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root. The optional
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intro_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs. A failed lookup breaks out with id set to that
    // view's ID, and only a complete set reaches the constructor. If header is absent, body is
    // never searched for.
    missingId: {
      id = R.id.introImage;
      ImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      return new FragmentIntroImageBinding((ConstraintLayout) rootView, introImage, header, body);
    }
    // Reached only through a break, and the resource name makes the ID readable in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
