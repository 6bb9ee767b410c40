/*
 * Wraps the inflated fragment_sign_up_contact_info layout: a root ConstraintLayout plus a
 * ScrollView, three EditText fields, two TextViews and a MaterialButton. inflate builds the view
 * tree and delegates to bind, which resolves the seven ids in a fixed order and only then calls
 * the private constructor. If the root lacks any of the ids, bind throws a NullPointerException
 * that names the first missing one, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_sign_up_contact_info.xml. */
public final class FragmentSignUpContactInfoBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final EditText referralEt;

  /**
   * Declared as TextView, and bind assigns the found view to this type, so a view of an unrelated
   * class under this id fails with a ClassCastException.
   */
  @NonNull
  public final TextView referrerInput;

  @NonNull
  public final TextView referralGeneratedDescription;

  @NonNull
  public final MaterialButton nextButton;

  private FragmentSignUpContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollContainer, @NonNull EditText firstNameEt,
      @NonNull EditText lastNameEt, @NonNull EditText referralEt, @NonNull TextView referrerInput,
      @NonNull TextView referralGeneratedDescription, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.firstNameEt = firstNameEt;
    this.lastNameEt = lastNameEt;
    this.referralEt = referralEt;
    this.referrerInput = referrerInput;
    this.referralGeneratedDescription = referralGeneratedDescription;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root gets no parent-derived layout
    // parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than the
    // parent. Attaching is done separately below, and bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_sign_up_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw,
    // with id still set to the id whose lookup returned null.
    missingId: {
      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      EditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      EditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.referralEt;
      EditText referralEt = ViewBindings.findChildViewById(rootView, id);
      if (referralEt == null) {
        break missingId;
      }

      id = R.id.referrerInput;
      TextView referrerInput = ViewBindings.findChildViewById(rootView, id);
      if (referrerInput == null) {
        break missingId;
      }

      id = R.id.referralGeneratedDescription;
      TextView referralGeneratedDescription = ViewBindings.findChildViewById(rootView, id);
      if (referralGeneratedDescription == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSignUpContactInfoBinding((ConstraintLayout) rootView, scrollContainer,
          firstNameEt, lastNameEt, referralEt, referrerInput, referralGeneratedDescription,
          nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
