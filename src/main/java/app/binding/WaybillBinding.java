/*
 * Binds the fragment_waybill layout, a ScrollView root with sixteen TextViews for header and value
 * texts plus one ProgressBar. inflate builds the tree and always passes it to bind, and bind may
 * also be called on a tree inflated elsewhere. bind resolves all seventeen children by id in
 * alphabetical field order and stops at the first id with no view, throwing with its name.
 * Otherwise it returns an instance whose final fields each point at one child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WaybillBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView waybillDriverHeader;

  @NonNull
  public final TextView waybillDriverName;

  @NonNull
  public final TextView waybillDropoffAddress;

  @NonNull
  public final TextView waybillDropoffHeader;

  @NonNull
  public final TextView waybillEmptyView;

  @NonNull
  public final TextView waybillHsdFooter;

  @NonNull
  public final TextView waybillHsdTcp;

  @NonNull
  public final TextView waybillNumRiders;

  @NonNull
  public final TextView waybillOrgHeader;

  @NonNull
  public final TextView waybillOrgName;

  @NonNull
  public final TextView waybillPickupAddress;

  @NonNull
  public final TextView waybillPickupHeader;

  @NonNull
  public final TextView waybillPlateHeader;

  @NonNull
  public final TextView waybillPlateNumber;

  @NonNull
  public final ProgressBar waybillProgressbar;

  @NonNull
  public final TextView waybillRidersHeader;

  @NonNull
  public final TextView waybillTcpHeader;

  /**
   * Private, called only at the end of bind once each of the seventeen lookups returned a view, so
   * no field is null.
   */
  private WaybillBinding(@NonNull ScrollView rootView, @NonNull TextView waybillDriverHeader,
      @NonNull TextView waybillDriverName, @NonNull TextView waybillDropoffAddress,
      @NonNull TextView waybillDropoffHeader, @NonNull TextView waybillEmptyView,
      @NonNull TextView waybillHsdFooter, @NonNull TextView waybillHsdTcp,
      @NonNull TextView waybillNumRiders, @NonNull TextView waybillOrgHeader,
      @NonNull TextView waybillOrgName, @NonNull TextView waybillPickupAddress,
      @NonNull TextView waybillPickupHeader, @NonNull TextView waybillPlateHeader,
      @NonNull TextView waybillPlateNumber, @NonNull ProgressBar waybillProgressbar,
      @NonNull TextView waybillRidersHeader, @NonNull TextView waybillTcpHeader) {
    this.rootView = rootView;
    this.waybillDriverHeader = waybillDriverHeader;
    this.waybillDriverName = waybillDriverName;
    this.waybillDropoffAddress = waybillDropoffAddress;
    this.waybillDropoffHeader = waybillDropoffHeader;
    this.waybillEmptyView = waybillEmptyView;
    this.waybillHsdFooter = waybillHsdFooter;
    this.waybillHsdTcp = waybillHsdTcp;
    this.waybillNumRiders = waybillNumRiders;
    this.waybillOrgHeader = waybillOrgHeader;
    this.waybillOrgName = waybillOrgName;
    this.waybillPickupAddress = waybillPickupAddress;
    this.waybillPickupHeader = waybillPickupHeader;
    this.waybillPlateHeader = waybillPlateHeader;
    this.waybillPlateNumber = waybillPlateNumber;
    this.waybillProgressbar = waybillProgressbar;
    this.waybillRidersHeader = waybillRidersHeader;
    this.waybillTcpHeader = waybillTcpHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaybillBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and false, leaving the root
    // detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; a non-null parent is used only for the root's layout
    // params, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.fragment_waybill, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaybillBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so the break carries the failing id out. For example,
    // if only waybillOrgName is absent, nine lookups succeed, id equals R.id.waybillOrgName, and
    // the last seven are skipped.
    missingId: {
      id = R.id.waybillDriverHeader;
      // A view under this id that is not a TextView throws ClassCastException here rather than
      // being reported as missing; the same applies to every typed lookup below.
      TextView waybillDriverHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillDriverHeader == null) {
        break missingId;
      }

      id = R.id.waybillDriverName;
      TextView waybillDriverName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillDriverName == null) {
        break missingId;
      }

      id = R.id.waybillDropoffAddress;
      TextView waybillDropoffAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillDropoffAddress == null) {
        break missingId;
      }

      id = R.id.waybillDropoffHeader;
      TextView waybillDropoffHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillDropoffHeader == null) {
        break missingId;
      }

      id = R.id.waybillEmptyView;
      TextView waybillEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillEmptyView == null) {
        break missingId;
      }

      id = R.id.waybillHsdFooter;
      TextView waybillHsdFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillHsdFooter == null) {
        break missingId;
      }

      id = R.id.waybillHsdTcp;
      TextView waybillHsdTcp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillHsdTcp == null) {
        break missingId;
      }

      id = R.id.waybillNumRiders;
      TextView waybillNumRiders = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillNumRiders == null) {
        break missingId;
      }

      id = R.id.waybillOrgHeader;
      TextView waybillOrgHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillOrgHeader == null) {
        break missingId;
      }

      id = R.id.waybillOrgName;
      TextView waybillOrgName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillOrgName == null) {
        break missingId;
      }

      id = R.id.waybillPickupAddress;
      TextView waybillPickupAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillPickupAddress == null) {
        break missingId;
      }

      id = R.id.waybillPickupHeader;
      TextView waybillPickupHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillPickupHeader == null) {
        break missingId;
      }

      id = R.id.waybillPlateHeader;
      TextView waybillPlateHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillPlateHeader == null) {
        break missingId;
      }

      id = R.id.waybillPlateNumber;
      TextView waybillPlateNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillPlateNumber == null) {
        break missingId;
      }

      id = R.id.waybillProgressbar;
      // The one lookup cast to ProgressBar rather than TextView.
      ProgressBar waybillProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (waybillProgressbar == null) {
        break missingId;
      }

      id = R.id.waybillRidersHeader;
      TextView waybillRidersHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillRidersHeader == null) {
        break missingId;
      }

      id = R.id.waybillTcpHeader;
      TextView waybillTcpHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waybillTcpHeader == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ScrollView fails with
      // ClassCastException after all children were found.
      return new WaybillBinding((ScrollView) rootView, waybillDriverHeader, waybillDriverName,
          waybillDropoffAddress, waybillDropoffHeader, waybillEmptyView, waybillHsdFooter,
          waybillHsdTcp, waybillNumRiders, waybillOrgHeader, waybillOrgName, waybillPickupAddress,
          waybillPickupHeader, waybillPlateHeader, waybillPlateNumber, waybillProgressbar,
          waybillRidersHeader, waybillTcpHeader);
    }
    // Builds the message from the resource name of id, such as the package-qualified name of
    // waybillTcpHeader if that was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
