/*
 * Binds an already inflated sign-up form that collects first name, last name, a referrer and a
 * referral code, with headers for each, a sub header, a selector icon, a next button and a scroll
 * container. Only bind is offered, so the caller supplies the root view. bind resolves the
 * fourteen children in a fixed order; the first one that cannot be found ends the search and
 * raises a NullPointerException naming its id, so a binding exists only when every view is
 * present.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class NameReferralFormBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must be a FrameLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the firstNameEt id, not under a name matching the field.
   */
  @NonNull
  public final AppCompatEditText firstNameInput;

  @NonNull
  public final TextView firstNameHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final AppCompatEditText lastNameInput;

  @NonNull
  public final TextView lastNameHeader;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final AppCompatEditText referralInput;

  @NonNull
  public final TextView referralGeneratedDescription;

  @NonNull
  public final TextView referralHeader;

  /**
   * Found under referrerEt; distinct from referralInput, which uses referralEt.
   */
  @NonNull
  public final AppCompatEditText referrerInput;

  @NonNull
  public final TextView referrerHeader;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ImageView selectorIcon;

  @NonNull
  public final TextView subHeader;

  private NameReferralFormBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText firstNameInput, @NonNull TextView firstNameHeader,
      @NonNull TextView header, @NonNull AppCompatEditText lastNameInput,
      @NonNull TextView lastNameHeader, @NonNull MaterialButton nextButton,
      @NonNull AppCompatEditText referralInput, @NonNull TextView referralGeneratedDescription,
      @NonNull TextView referralHeader, @NonNull AppCompatEditText referrerInput,
      @NonNull TextView referrerHeader, @NonNull ScrollView scrollContainer,
      @NonNull ImageView selectorIcon, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.firstNameHeader = firstNameHeader;
    this.header = header;
    this.lastNameInput = lastNameInput;
    this.lastNameHeader = lastNameHeader;
    this.nextButton = nextButton;
    this.referralInput = referralInput;
    this.referralGeneratedDescription = referralGeneratedDescription;
    this.referralHeader = referralHeader;
    this.referrerInput = referrerInput;
    this.referrerHeader = referrerHeader;
    this.scrollContainer = scrollContainer;
    this.selectorIcon = selectorIcon;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only entry point for this binding; the caller must inflate the layout and pass its root.
   */
  @NonNull
  public static NameReferralFormBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step stores its id before the lookup, so leaving the block at any point leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.firstNameEt;
      AppCompatEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.firstNameHeader;
      TextView firstNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstNameHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      AppCompatEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameHeader;
      TextView lastNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (lastNameHeader == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The order of these lookups only decides which missing id gets reported, not whether bind
      // succeeds.
      id = R.id.referralEt;
      AppCompatEditText referralInput = ViewBindings.findChildViewById(rootView, id);
      if (referralInput == null) {
        break missingId;
      }

      id = R.id.referralGeneratedDescription;
      TextView referralGeneratedDescription = ViewBindings.findChildViewById(rootView, id);
      if (referralGeneratedDescription == null) {
        break missingId;
      }

      id = R.id.referralHeader;
      TextView referralHeader = ViewBindings.findChildViewById(rootView, id);
      if (referralHeader == null) {
        break missingId;
      }

      id = R.id.referrerEt;
      AppCompatEditText referrerInput = ViewBindings.findChildViewById(rootView, id);
      if (referrerInput == null) {
        break missingId;
      }

      id = R.id.referrerHeader;
      TextView referrerHeader = ViewBindings.findChildViewById(rootView, id);
      if (referrerHeader == null) {
        break missingId;
      }

      // The scroll container is looked up as a child, so it lies below the FrameLayout root rather
      // than being the root.
      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.selectorIcon;
      ImageView selectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectorIcon == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast to FrameLayout here.
      return new NameReferralFormBinding((FrameLayout) rootView, firstNameInput, firstNameHeader,
          header, lastNameInput, lastNameHeader, nextButton, referralInput,
          referralGeneratedDescription, referralHeader, referrerInput, referrerHeader,
          scrollContainer, selectorIcon, subHeader);
    }
    // Example: if header and everything before it exist but lastNameEt does not, id equals
    // R.id.lastNameEt and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
