/*
 * Inflates the mailing-address layout, whose root must be a FrameLayout, and holds twenty-six of
 * its child views as final public fields. These are four AppCompatEditText inputs with their
 * TextViews, a dropdown made of a TextInputLayout and a MaterialAutoCompleteTextView, an AppCompat
 * Toolbar, two MaterialButtons, a ProgressBar, an ImageView and containers. Both inflate overloads
 * end in bind, the only caller of the private constructor. bind looks each id up in turn, stops at
 * the first one not found and throws naming it. A returned binding therefore never holds a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.teltanix.driver.R;

public final class ActivityMailingAddressBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the exact view passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and assigned once by the constructor after bind has confirmed its
   * lookup was non-null.
   */
  @NonNull
  public final Toolbar addressToolbar;

  @NonNull
  public final AppCompatEditText apartmentEt;

  @NonNull
  public final TextView apartmentHeader;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView cityAsterisk;

  @NonNull
  public final AppCompatEditText cityEt;

  @NonNull
  public final TextView cityHeader;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView stateAsterisk;

  @NonNull
  public final MaterialAutoCompleteTextView stateAutoCompleteField;

  @NonNull
  public final TextInputLayout stateDropdown;

  @NonNull
  public final TextView stateHeader;

  @NonNull
  public final TextView streetAddressAsterisk;

  @NonNull
  public final AppCompatEditText streetAddressEt;

  @NonNull
  public final TextView streetAddressHeader;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView zipCodeAsterisk;

  @NonNull
  public final AppCompatEditText zipCodeEt;

  @NonNull
  public final TextView zipCodeHeader;

  /**
   * Private so that the only way to get an instance is bind, which has already checked all
   * twenty-six views; the constructor itself does no checks.
   */
  private ActivityMailingAddressBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar addressToolbar, @NonNull AppCompatEditText apartmentEt,
      @NonNull TextView apartmentHeader, @NonNull MaterialButton backButton,
      @NonNull TextView cityAsterisk, @NonNull AppCompatEditText cityEt,
      @NonNull TextView cityHeader, @NonNull TextView contactSupportButton,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView faqIcon,
      @NonNull TextView header, @NonNull ProgressBar progressIndicator,
      @NonNull MaterialButton saveButton, @NonNull ScrollView scrollContainer,
      @NonNull TextView stateAsterisk, @NonNull MaterialAutoCompleteTextView stateAutoCompleteField,
      @NonNull TextInputLayout stateDropdown, @NonNull TextView stateHeader,
      @NonNull TextView streetAddressAsterisk, @NonNull AppCompatEditText streetAddressEt,
      @NonNull TextView streetAddressHeader, @NonNull TextView subHeader,
      @NonNull TextView toolbarTitle, @NonNull TextView zipCodeAsterisk,
      @NonNull AppCompatEditText zipCodeEt, @NonNull TextView zipCodeHeader) {
    this.rootView = rootView;
    this.addressToolbar = addressToolbar;
    this.apartmentEt = apartmentEt;
    this.apartmentHeader = apartmentHeader;
    this.backButton = backButton;
    this.cityAsterisk = cityAsterisk;
    this.cityEt = cityEt;
    this.cityHeader = cityHeader;
    this.contactSupportButton = contactSupportButton;
    this.contentContainer = contentContainer;
    this.faqIcon = faqIcon;
    this.header = header;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
    this.scrollContainer = scrollContainer;
    this.stateAsterisk = stateAsterisk;
    this.stateAutoCompleteField = stateAutoCompleteField;
    this.stateDropdown = stateDropdown;
    this.stateHeader = stateHeader;
    this.streetAddressAsterisk = streetAddressAsterisk;
    this.streetAddressEt = streetAddressEt;
    this.streetAddressHeader = streetAddressHeader;
    this.subHeader = subHeader;
    this.toolbarTitle = toolbarTitle;
    this.zipCodeAsterisk = zipCodeAsterisk;
    this.zipCodeEt = zipCodeEt;
    this.zipCodeHeader = zipCodeHeader;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root carries no parent layout params until the
    // caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root itself; a non-null parent
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_mailing_address, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMailingAddressBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id that could not be
    // found.
    int id;
    // Any break from this labeled block jumps past the return to the exception after it.
    missingId: {
      id = R.id.addressToolbar;
      // Cast to the AppCompat Toolbar class, so the view under this id must be that class or a
      // subclass or bind ends with ClassCastException.
      Toolbar addressToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressToolbar == null) {
        break missingId;
      }

      id = R.id.apartmentEt;
      AppCompatEditText apartmentEt = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (apartmentEt == null) {
        break missingId;
      }

      id = R.id.apartmentHeader;
      TextView apartmentHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (apartmentHeader == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cityAsterisk;
      TextView cityAsterisk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // Each lookup searches the views beneath rootView independently, so the order of these
      // checks only decides which id is reported when more than one is missing.
      if (cityAsterisk == null) {
        break missingId;
      }

      id = R.id.cityEt;
      AppCompatEditText cityEt = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.cityHeader;
      TextView cityHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cityHeader == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // The ConstraintLayout under this id is bound like any other child; the views before and
      // after it are found from rootView, not from inside this container.
      ConstraintLayout contentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.faqIcon;
      ImageView faqIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // A null from any lookup, this one included, ends the search at once, so the later ids are
      // never looked up in that call.
      ProgressBar progressIndicator = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // Typed as the platform ScrollView, so a view of an unrelated scrolling class under this id
      // fails the cast.
      ScrollView scrollContainer = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.stateAsterisk;
      TextView stateAsterisk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateAsterisk == null) {
        break missingId;
      }

      id = R.id.stateAutoCompleteField;
      // The auto-complete field and the TextInputLayout below are found by separate ids; bind does
      // not check that one sits inside the other.
      MaterialAutoCompleteTextView stateAutoCompleteField = (MaterialAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateAutoCompleteField == null) {
        break missingId;
      }

      id = R.id.stateDropdown;
      TextInputLayout stateDropdown = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateDropdown == null) {
        break missingId;
      }

      id = R.id.stateHeader;
      TextView stateHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateHeader == null) {
        break missingId;
      }

      id = R.id.streetAddressAsterisk;
      TextView streetAddressAsterisk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (streetAddressAsterisk == null) {
        break missingId;
      }

      // With streetAddressEt and zipCodeEt both absent, the break happens here and the message
      // names R.id.streetAddressEt; zipCodeEt is never reached.
      id = R.id.streetAddressEt;
      AppCompatEditText streetAddressEt = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (streetAddressEt == null) {
        break missingId;
      }

      id = R.id.streetAddressHeader;
      TextView streetAddressHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (streetAddressHeader == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.zipCodeAsterisk;
      TextView zipCodeAsterisk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zipCodeAsterisk == null) {
        break missingId;
      }

      id = R.id.zipCodeEt;
      AppCompatEditText zipCodeEt = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEt == null) {
        // Whatever is found under this id must be an AppCompatEditText or a subclass, or the cast
        // throws before the null check runs.
        break missingId;
      }

      id = R.id.zipCodeHeader;
      TextView zipCodeHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zipCodeHeader == null) {
        break missingId;
      }

      // Reached only once all twenty-six lookups succeeded; the root is cast to FrameLayout here,
      // so a wrong root type surfaces after, not before, the child checks.
      return new ActivityMailingAddressBinding((FrameLayout) rootView, addressToolbar, apartmentEt,
          apartmentHeader, backButton, cityAsterisk, cityEt, cityHeader, contactSupportButton,
          contentContainer, faqIcon, header, progressIndicator, saveButton, scrollContainer,
          stateAsterisk, stateAutoCompleteField, stateDropdown, stateHeader, streetAddressAsterisk,
          streetAddressEt, streetAddressHeader, subHeader, toolbarTitle, zipCodeAsterisk, zipCodeEt,
          zipCodeHeader);
    }
    // Converts the id left in id to its package:type/name resource string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so inflate and bind either give a complete binding or
    // fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
