/*
 * Binds view_us_phone_number_text_box, a ConstraintLayout holding a flag image, a country code
 * label, a separator, a TextInputLayout and a TextInputEditText. The root is also exposed as
 * container. inflate inflates the layout and calls bind, which finds the five children by id and
 * casts the root for the last field.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltanix.driver.R;

public final class UsPhoneNumberTextBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final View countryCodeSeparator;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextInputEditText numberEt;

  /**
   * Looked up by its own id independently of numberEt, so each needs its own id in the layout.
   */
  @NonNull
  public final TextInputLayout numberEtContainer;

  /**
   * The same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  private UsPhoneNumberTextBoxBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView countryCode,
                                      @NonNull View countryCodeSeparator,
                                      @NonNull ImageView flagImage,
                                      @NonNull TextInputEditText numberEt,
                                      @NonNull TextInputLayout numberEtContainer,
                                      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryCodeSeparator = countryCodeSeparator;
    this.flagImage = flagImage;
    this.numberEt = numberEt;
    this.numberEtContainer = numberEtContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsPhoneNumberTextBoxBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // The parent supplies layout parameters without attaching. attachToParent true then calls
    // addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_us_phone_number_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsPhoneNumberTextBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it at the first absent view. For
    // example, countryCode found and countryCodeSeparator absent reports countryCodeSeparator.
    missingId: {
      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryCodeSeparator;
      View countryCodeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeSeparator == null) {
        break missingId;
      }

      id = R.id.flagImage;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.numberEt;
      TextInputEditText numberEt = ViewBindings.findChildViewById(rootView, id);
      if (numberEt == null) {
        break missingId;
      }

      id = R.id.numberEtContainer;
      TextInputLayout numberEtContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberEtContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById only checks the root's
      // descendants. id still holds numberEtContainer, and a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new UsPhoneNumberTextBoxBinding((ConstraintLayout) rootView, countryCode,
          countryCodeSeparator, flagImage, numberEt, numberEtContainer, container);
    }
    // The NullPointerException message ends in the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
