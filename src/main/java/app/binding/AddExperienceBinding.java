/*
 * Holds typed references to the views of the add-experience screen, so callers read fields instead
 * of repeating findViewById lookups. The inflate overloads build the view tree from the
 * activity_add_experience layout and pass its root to bind. bind looks up each required child by
 * id in a fixed order, then either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. Every public field is final and set
 * once in the private constructor, so a returned instance never holds a null view. bind can also
 * be called directly on a tree inflated elsewhere, provided its root is a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cylevik.common.view.FadingEdgeNestedScrollView;

/**
 * Instances can only come from bind, because the constructor is private; each one holds nothing
 * but the view references gathered at that moment.
 */
public final class AddExperienceBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given root to FrameLayout, so any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton cancelDeleteButton;

  @NonNull
  public final TextView childExperienceHeader;

  @NonNull
  public final TextView childExperienceLabelEnd;

  @NonNull
  public final TextView childExperienceLabelStart;

  @NonNull
  public final TextView childExperienceSelection;

  @NonNull
  public final Slider childExperienceSlider;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatEditText descriptionEt;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final TextView experienceLabelEnd;

  @NonNull
  public final TextView experienceLabelStart;

  @NonNull
  public final TextView experienceSelection;

  @NonNull
  public final Slider experienceSlider;

  @NonNull
  public final AppCompatEditText experienceTypeEt;

  @NonNull
  public final TextView experienceTypeHeader;

  @NonNull
  public final TextView generalExperienceHeader;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Declared with a custom scroll view class, so the layout must use that class, or a subclass, at
   * this id or the cast in bind throws.
   */
  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final ImageView selectorIcon;

  /**
   * Typed as plain View, so bind applies no cast for it and the lookup can fail only if the id is
   * absent.
   */
  @NonNull
  public final View toolbarBackground;

  /**
   * Called only from bind after every lookup succeeded. Many parameters share the TextView type,
   * so swapping two arguments in the call would still compile but would wire the wrong views to
   * the fields.
   */
  private AddExperienceBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull MaterialButton cancelDeleteButton, @NonNull TextView childExperienceHeader,
      @NonNull TextView childExperienceLabelEnd, @NonNull TextView childExperienceLabelStart,
      @NonNull TextView childExperienceSelection, @NonNull Slider childExperienceSlider,
      @NonNull MaterialButton confirmButton, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatEditText descriptionEt, @NonNull TextView descriptionHeader,
      @NonNull TextView experienceLabelEnd, @NonNull TextView experienceLabelStart,
      @NonNull TextView experienceSelection, @NonNull Slider experienceSlider,
      @NonNull AppCompatEditText experienceTypeEt, @NonNull TextView experienceTypeHeader,
      @NonNull TextView generalExperienceHeader, @NonNull ImageView logoHeader,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull ImageView selectorIcon,
      @NonNull View toolbarBackground) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelDeleteButton = cancelDeleteButton;
    this.childExperienceHeader = childExperienceHeader;
    this.childExperienceLabelEnd = childExperienceLabelEnd;
    this.childExperienceLabelStart = childExperienceLabelStart;
    this.childExperienceSelection = childExperienceSelection;
    this.childExperienceSlider = childExperienceSlider;
    this.confirmButton = confirmButton;
    this.contentContainer = contentContainer;
    this.descriptionEt = descriptionEt;
    this.descriptionHeader = descriptionHeader;
    this.experienceLabelEnd = experienceLabelEnd;
    this.experienceLabelStart = experienceLabelStart;
    this.experienceSelection = experienceSelection;
    this.experienceSlider = experienceSlider;
    this.experienceTypeEt = experienceTypeEt;
    this.experienceTypeHeader = experienceTypeHeader;
    this.generalExperienceHeader = generalExperienceHeader;
    this.logoHeader = logoHeader;
    this.progressIndicator = progressIndicator;
    this.scrollContainer = scrollContainer;
    this.selectorIcon = selectorIcon;
    this.toolbarBackground = toolbarBackground;
  }

  /**
   * Returns the same root object that was passed to bind, narrowed to FrameLayout so callers can
   * use layout-specific methods without a cast.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent; without a parent, the inflater has no
   * container from which to derive layout parameters for the root.
   */
  @NonNull
  public static AddExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // that suit parent without adding the view yet; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_experience, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AddExperienceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves this set to
    // that id, and the code after the block turns it into a resource name for the error.
    int id;
    // Labeled block used as the single exit for every missing-view case: each failed lookup breaks
    // out of it, and only the path where all views were found reaches the return inside.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the descendants of rootView but never matches rootView itself;
      // the cast throws a ClassCastException if the view at this id is not an ImageView.
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, so when several views are missing the error
      // names the first one in that order. For example, if both confirmButton and logoHeader are
      // absent, the message names confirmButton.
      id = R.id.cancelDeleteButton;
      MaterialButton cancelDeleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelDeleteButton == null) {
        break missingId;
      }

      id = R.id.childExperienceHeader;
      TextView childExperienceHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childExperienceHeader == null) {
        break missingId;
      }

      id = R.id.childExperienceLabelEnd;
      TextView childExperienceLabelEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childExperienceLabelEnd == null) {
        break missingId;
      }

      id = R.id.childExperienceLabelStart;
      TextView childExperienceLabelStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childExperienceLabelStart == null) {
        break missingId;
      }

      id = R.id.childExperienceSelection;
      TextView childExperienceSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childExperienceSelection == null) {
        break missingId;
      }

      id = R.id.childExperienceSlider;
      Slider childExperienceSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (childExperienceSlider == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.descriptionEt;
      AppCompatEditText descriptionEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.descriptionHeader;
      TextView descriptionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.experienceLabelEnd;
      TextView experienceLabelEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (experienceLabelEnd == null) {
        break missingId;
      }

      id = R.id.experienceLabelStart;
      TextView experienceLabelStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (experienceLabelStart == null) {
        break missingId;
      }

      id = R.id.experienceSelection;
      TextView experienceSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (experienceSelection == null) {
        break missingId;
      }

      id = R.id.experienceSlider;
      Slider experienceSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (experienceSlider == null) {
        break missingId;
      }

      id = R.id.experienceTypeEt;
      AppCompatEditText experienceTypeEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (experienceTypeEt == null) {
        break missingId;
      }

      id = R.id.experienceTypeHeader;
      TextView experienceTypeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (experienceTypeHeader == null) {
        break missingId;
      }

      id = R.id.generalExperienceHeader;
      TextView generalExperienceHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (generalExperienceHeader == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // The cast requires the layout to declare this custom scroll view class, or a subclass, at
      // this id.
      FadingEdgeNestedScrollView scrollContainer = (FadingEdgeNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.selectorIcon;
      ImageView selectorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectorIcon == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      // No cast is applied because the field type is View, so only absence, not view type, can
      // fail here.
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // Reached only when all 23 child lookups returned non-null. The root is cast to FrameLayout
      // only at this point, so a wrong root type throws a ClassCastException only once every child
      // has been found.
      return new AddExperienceBinding((FrameLayout) rootView, backButton, cancelDeleteButton,
          childExperienceHeader, childExperienceLabelEnd, childExperienceLabelStart,
          childExperienceSelection, childExperienceSlider, confirmButton, contentContainer,
          descriptionEt, descriptionHeader, experienceLabelEnd, experienceLabelStart,
          experienceSelection, experienceSlider, experienceTypeEt, experienceTypeHeader,
          generalExperienceHeader, logoHeader, progressIndicator, scrollContainer, selectorIcon,
          toolbarBackground);
    }
    // getResourceName turns the numeric id into its full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown to these resources; for example, a missing
    // logoHeader yields a name ending in id/logoHeader.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
