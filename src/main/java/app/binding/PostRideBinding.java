/*
 * Collects the twenty child views of the post-ride screen, under a FrameLayout root. They cover a
 * toolbar with its title, a header block, a row of three rating icons with their texts, a tag
 * container, an earnings breakdown, a feedback field, a progress bar and a submit button. inflate
 * turns the layout resource into a view tree and passes its root to bind. bind looks up every
 * child by ID, in alphabetical order of the ID names, and throws at the first absent one. The
 * binding is immutable after construction, and callers reach the views through its public final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.view.earningsBreakdown.EarningsBreakdownView;
import com.teltanix.driver.view.tag.TagViewContainer;

public final class PostRideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space bottomSpacer;

  /**
   * Custom breakdown view: the lookup casts to this type, so the view with the earningsView ID
   * must be this class.
   */
  @NonNull
  public final EarningsBreakdownView earningsView;

  /**
   * Found under the layout ID feedbackEt, not under a name matching this field.
   */
  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final View footerBackground;

  @NonNull
  public final TextView header;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView headerCheck;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Toolbar postRideToolbar;

  /**
   * Resolved through a different R class from every other lookup in this class, so the layout must
   * give the progress bar that class's ID.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView ratingInfoText;

  /**
   * The three rating icons are separate ImageViews; nothing in this class groups them or records
   * which one is chosen.
   */
  @NonNull
  public final ImageView ratingNegative;

  @NonNull
  public final ImageView ratingNeutral;

  @NonNull
  public final ImageView ratingPositive;

  /**
   * Typed as a plain View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View ratingSpacer;

  @NonNull
  public final TextView ratingType;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TagViewContainer tagView;

  @NonNull
  public final TextView toolbarTitle;

  private PostRideBinding(@NonNull FrameLayout rootView, @NonNull Space bottomSpacer,
      @NonNull EarningsBreakdownView earningsView, @NonNull EditText feedbackInput,
      @NonNull View footerBackground, @NonNull TextView header, @NonNull View headerBackground,
      @NonNull ImageView headerCheck, @NonNull View headerSeparator, @NonNull TextView infoText,
      @NonNull Toolbar postRideToolbar, @NonNull ProgressBar progressBar,
      @NonNull TextView ratingInfoText, @NonNull ImageView ratingNegative,
      @NonNull ImageView ratingNeutral, @NonNull ImageView ratingPositive,
      @NonNull View ratingSpacer, @NonNull TextView ratingType, @NonNull Button submitButton,
      @NonNull TagViewContainer tagView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.earningsView = earningsView;
    this.feedbackInput = feedbackInput;
    this.footerBackground = footerBackground;
    this.header = header;
    this.headerBackground = headerBackground;
    this.headerCheck = headerCheck;
    this.headerSeparator = headerSeparator;
    this.infoText = infoText;
    this.postRideToolbar = postRideToolbar;
    this.progressBar = progressBar;
    this.ratingInfoText = ratingInfoText;
    this.ratingNegative = ratingNegative;
    this.ratingNeutral = ratingNeutral;
    this.ratingPositive = ratingPositive;
    this.ratingSpacer = ratingSpacer;
    this.ratingType = ratingType;
    this.submitButton = submitButton;
    this.tagView = tagView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only supplies layout params;
    // attachment is the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_post_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostRideBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // missing view.
    int id;
    missingId: {
      id = R.id.bottomSpacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.earningsView;
      // Each assignment casts the looked-up view to the declared type, so a view with the right ID
      // but another class throws ClassCastException here rather than reaching the null check.
      EarningsBreakdownView earningsView = ViewBindings.findChildViewById(rootView, id);
      if (earningsView == null) {
        break missingId;
      }

      // The layout ID is feedbackEt while the field is feedbackInput, so renaming either side must
      // keep this line in step.
      id = R.id.feedbackEt;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.footerBackground;
      View footerBackground = ViewBindings.findChildViewById(rootView, id);
      if (footerBackground == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.headerCheck;
      ImageView headerCheck = ViewBindings.findChildViewById(rootView, id);
      if (headerCheck == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.postRideToolbar;
      Toolbar postRideToolbar = ViewBindings.findChildViewById(rootView, id);
      if (postRideToolbar == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID comes from a separate R class; if the layout gives the
      // progress bar an ID from the app's own R, the lookup returns null and bind throws here.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingInfoText;
      TextView ratingInfoText = ViewBindings.findChildViewById(rootView, id);
      if (ratingInfoText == null) {
        break missingId;
      }

      id = R.id.ratingNegative;
      ImageView ratingNegative = ViewBindings.findChildViewById(rootView, id);
      if (ratingNegative == null) {
        break missingId;
      }

      id = R.id.ratingNeutral;
      ImageView ratingNeutral = ViewBindings.findChildViewById(rootView, id);
      if (ratingNeutral == null) {
        break missingId;
      }

      id = R.id.ratingPositive;
      ImageView ratingPositive = ViewBindings.findChildViewById(rootView, id);
      if (ratingPositive == null) {
        break missingId;
      }

      id = R.id.ratingSpacer;
      View ratingSpacer = ViewBindings.findChildViewById(rootView, id);
      if (ratingSpacer == null) {
        break missingId;
      }

      id = R.id.ratingType;
      TextView ratingType = ViewBindings.findChildViewById(rootView, id);
      if (ratingType == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagViewContainer tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new PostRideBinding((FrameLayout) rootView, bottomSpacer, earningsView, feedbackInput,
          footerBackground, header, headerBackground, headerCheck, headerSeparator, infoText,
          postRideToolbar, progressBar, ratingInfoText, ratingNegative, ratingNeutral, ratingPositive,
          ratingSpacer, ratingType, submitButton, tagView, toolbarTitle);
    }
    // Example: if every view up to postRideToolbar exists but the progress bar does not, id holds
    // the progress bar's ID from the separate R class, and the message carries that resource's
    // full name, including its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
