/*
 * Binds the tutorial instructions layout: a ConstraintLayout root with a header, three numbered
 * instruction rows, a shadow separator and an image. Only bind is provided, so callers pass a view
 * tree that is already inflated. bind resolves the nine children by id in field order. On the
 * first id that yields no view, it throws a NullPointerException carrying that id's resource name,
 * so no partial binding is ever returned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class TutorialInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * The instructionN and numberN views are separate fields with no shared collection, so code that
   * handles the three rows must name each one.
   */
  @NonNull
  public final TextView instruction1;

  @NonNull
  public final TextView instruction2;

  @NonNull
  public final TextView instruction3;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final View shadowSeparator;

  @NonNull
  public final ImageView tutorialGif;

  private TutorialInstructionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull TextView instruction1, @NonNull TextView instruction2, @NonNull TextView instruction3,
      @NonNull TextView number1, @NonNull TextView number2, @NonNull TextView number3,
      @NonNull View shadowSeparator, @NonNull ImageView tutorialGif) {
    this.rootView = rootView;
    this.header = header;
    this.instruction1 = instruction1;
    this.instruction2 = instruction2;
    this.instruction3 = instruction3;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.shadowSeparator = shadowSeparator;
    this.tutorialGif = tutorialGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      // Each lookup searches only below the root, so an id placed on the root view itself would
      // not be found here.
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instruction1;
      TextView instruction1 = ViewBindings.findChildViewById(rootView, id);
      if (instruction1 == null) {
        break missingId;
      }

      id = R.id.instruction2;
      TextView instruction2 = ViewBindings.findChildViewById(rootView, id);
      if (instruction2 == null) {
        break missingId;
      }

      id = R.id.instruction3;
      TextView instruction3 = ViewBindings.findChildViewById(rootView, id);
      if (instruction3 == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.shadowSeparator;
      // Bound as a plain View, so any view class carrying this id passes.
      View shadowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (shadowSeparator == null) {
        break missingId;
      }

      id = R.id.tutorialGif;
      // A view with this id that is not an ImageView throws ClassCastException on this assignment
      // rather than reaching the missing-view path.
      ImageView tutorialGif = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGif == null) {
        break missingId;
      }

      // Reached only when all nine lookups have found views; the cast then requires a
      // ConstraintLayout root.
      return new TutorialInstructionsBinding((ConstraintLayout) rootView, header, instruction1,
          instruction2, instruction3, number1, number2, number3, shadowSeparator, tutorialGif);
    }
    // For example, if header and instruction1 to instruction3 are found but number1 is absent, id
    // holds R.id.number1 and the message names it, while number2, number3, shadowSeparator and
    // tutorialGif are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
