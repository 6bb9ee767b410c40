/*
 * Holds typed references to the fifteen child views of the activity_settings layout: section
 * headers, settings option and toggle rows, a constraint Group, account controls, a toolbar and a
 * progress indicator. A caller gets an instance from inflate, which builds the layout and then
 * calls bind, or from bind on a view it already has. bind looks up each id in turn and calls the
 * private constructor only when all were found, so no public field is null. The first missing id
 * causes a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.SettingsOptionView;
import us.cylevik.common.view.SettingsToggleView;

public final class SettingsBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the bound view to CoordinatorLayout, so a root of another type
   * fails with a ClassCastException after all lookups pass.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView accountHeader;

  @NonNull
  public final SettingsOptionView audioSettingsView;

  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final TextView deleteAccountDisclaimer;

  @NonNull
  public final SettingsToggleView inAppNavSettings;

  @NonNull
  public final SettingsOptionView mapSettingsView;

  /**
   * A constraint Group has its own id and is found by the same lookup as the visible views, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Group navSettingsViews;

  @NonNull
  public final TextView navigationHeader;

  @NonNull
  public final TextView notificationsHeader;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final MaterialButton signOutButton;

  @NonNull
  public final SettingsToggleView statusReminderSettings;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final SettingsToggleView urgentRideNotificationSettings;

  /**
   * Private. The only caller is bind, after every argument has been checked against null.
   */
  private SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView accountHeader,
      @NonNull SettingsOptionView audioSettingsView, @NonNull TextView deleteAccountButton,
      @NonNull TextView deleteAccountDisclaimer, @NonNull SettingsToggleView inAppNavSettings,
      @NonNull SettingsOptionView mapSettingsView, @NonNull Group navSettingsViews,
      @NonNull TextView navigationHeader, @NonNull TextView notificationsHeader,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull Toolbar settingsToolbar,
      @NonNull MaterialButton signOutButton, @NonNull SettingsToggleView statusReminderSettings,
      @NonNull TextView toolbarTitle,
      @NonNull SettingsToggleView urgentRideNotificationSettings) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.audioSettingsView = audioSettingsView;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountDisclaimer = deleteAccountDisclaimer;
    this.inAppNavSettings = inAppNavSettings;
    this.mapSettingsView = mapSettingsView;
    this.navSettingsViews = navSettingsViews;
    this.navigationHeader = navigationHeader;
    this.notificationsHeader = notificationsHeader;
    this.progressIndicator = progressIndicator;
    this.settingsToolbar = settingsToolbar;
    this.signOutButton = signOutButton;
    this.statusReminderSettings = statusReminderSettings;
    this.toolbarTitle = toolbarTitle;
    this.urgentRideNotificationSettings = urgentRideNotificationSettings;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View view) {
    // Holds the id being tried, which the throw reads after a break.
    int id;
    // Each of the fifteen checks breaks out of this block on null, skipping the return. The throw
    // below then reports that id.
    missingId: {
      id = R.id.accountHeader;
      // Lookups follow field-name order, so if both toolbarTitle and signOutButton are absent,
      // only signOutButton is reported.
      TextView accountHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.audioSettingsView;
      SettingsOptionView audioSettingsView = (SettingsOptionView) ViewBindings.findChildViewById(view, id);
      if (audioSettingsView == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      TextView deleteAccountButton = (TextView) ViewBindings.findChildViewById(view, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountDisclaimer;
      TextView deleteAccountDisclaimer = (TextView) ViewBindings.findChildViewById(view, id);
      if (deleteAccountDisclaimer == null) {
        break missingId;
      }

      id = R.id.inAppNavSettings;
      SettingsToggleView inAppNavSettings = (SettingsToggleView) ViewBindings.findChildViewById(view, id);
      if (inAppNavSettings == null) {
        break missingId;
      }

      id = R.id.mapSettingsView;
      SettingsOptionView mapSettingsView = (SettingsOptionView) ViewBindings.findChildViewById(view, id);
      if (mapSettingsView == null) {
        break missingId;
      }

      id = R.id.navSettingsViews;
      Group navSettingsViews = (Group) ViewBindings.findChildViewById(view, id);
      if (navSettingsViews == null) {
        break missingId;
      }

      id = R.id.navigationHeader;
      TextView navigationHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.notificationsHeader;
      TextView notificationsHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (notificationsHeader == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.settingsToolbar;
      Toolbar settingsToolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      MaterialButton signOutButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.statusReminderSettings;
      SettingsToggleView statusReminderSettings = (SettingsToggleView) ViewBindings.findChildViewById(view, id);
      if (statusReminderSettings == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.urgentRideNotificationSettings;
      SettingsToggleView urgentRideNotificationSettings = (SettingsToggleView) ViewBindings.findChildViewById(view, id);
      if (urgentRideNotificationSettings == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view.
      return new SettingsBinding((CoordinatorLayout) view, accountHeader, audioSettingsView,
          deleteAccountButton, deleteAccountDisclaimer, inAppNavSettings, mapSettingsView,
          navSettingsViews, navigationHeader, notificationsHeader, progressIndicator,
          settingsToolbar, signOutButton, statusReminderSettings, toolbarTitle,
          urgentRideNotificationSettings);
    }
    // getResourceName yields a string of the form package:id/toolbarTitle when toolbarTitle is the
    // missing view.
    String missingId = view.getResources().getResourceName(id);
    // Reported as a NullPointerException, not a resource error, with the full name appended to a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes have no parent to form
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false holds off the
    // add. The add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
