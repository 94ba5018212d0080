/*
 * Holds typed references to the views of the traject_item_view layout, so callers reach each
 * widget without their own lookups. The layout is added straight into a caller-supplied parent,
 * and that parent then serves as the root that all lookups search. bind resolves every required id
 * in a fixed order and stops at the first one that is absent, reporting it by resource name. The
 * botje view is wrapped in its own TrajectItemViewBotjeBinding, so its child views must also be
 * present for binding to succeed.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.trajecten.traject.TrajectReisMogelijkhedenRecyclerView;
import nl.ns.android.commonandroid.LedImageButton;
import nl.ns.android.commonandroid.StateToggleImageButton;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * Instances exist only after bind has found every view, so every public field is set and non-null
 * for the object's whole life.
 */
public final class TrajectItemViewBinding implements ViewBinding {
  /**
   * The view that bind searched; when built through inflate this is the caller's parent, not a
   * fresh view, so getRoot returns a view the caller already holds.
   */
  @NonNull
  private final View rootView;

  /**
   * Nested binding built from the view with id botje; its fields give access to the views inside
   * that sub-layout.
   */
  @NonNull
  public final TrajectItemViewBotjeBinding botje;

  @NonNull
  public final AppCompatImageButton contextMenu;

  @NonNull
  public final TextView infoPermissionText;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final TextSwitcher naarSwitcher;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final LedImageButton notifications;

  @NonNull
  public final TextView permissionButton;

  @NonNull
  public final ConstraintLayout permissionContainer;

  @NonNull
  public final TextViewExtended seintjesAanpassen;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final StateToggleImageButton toggleDirection;

  @NonNull
  public final TrajectReisMogelijkhedenRecyclerView trips;

  @NonNull
  public final RelativeLayout vanNaarHeader;

  @NonNull
  public final TextSwitcher vanSwitcher;

  /**
   * Private so that bind is the only way to build an instance; it stores the views it is given and
   * does no checks of its own.
   */
  private TrajectItemViewBinding(@NonNull View rootView, @NonNull TrajectItemViewBotjeBinding botje,
      @NonNull AppCompatImageButton contextMenu, @NonNull TextView infoPermissionText,
      @NonNull TopBarLoader loader, @NonNull TextSwitcher naarSwitcher,
      @NonNull SwitchCompat notificationSwitch, @NonNull LedImageButton notifications,
      @NonNull TextView permissionButton, @NonNull ConstraintLayout permissionContainer,
      @NonNull TextViewExtended seintjesAanpassen, @NonNull LinearLayout switchLayout,
      @NonNull StateToggleImageButton toggleDirection,
      @NonNull TrajectReisMogelijkhedenRecyclerView trips, @NonNull RelativeLayout vanNaarHeader,
      @NonNull TextSwitcher vanSwitcher) {
    this.rootView = rootView;
    this.botje = botje;
    this.contextMenu = contextMenu;
    this.infoPermissionText = infoPermissionText;
    this.loader = loader;
    this.naarSwitcher = naarSwitcher;
    this.notificationSwitch = notificationSwitch;
    this.notifications = notifications;
    this.permissionButton = permissionButton;
    this.permissionContainer = permissionContainer;
    this.seintjesAanpassen = seintjesAanpassen;
    this.switchLayout = switchLayout;
    this.toggleDirection = toggleDirection;
    this.trips = trips;
    this.vanNaarHeader = vanNaarHeader;
    this.vanSwitcher = vanSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag: the layout always ends up inside parent, and the returned
   * binding's root is parent itself.
   */
  @NonNull
  public static TrajectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the inflated content and becomes the root; a null
    // fails here with the name "parent" in the message.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so
    // nothing further needs adding.
    inflater.inflate(R.layout.traject_item_view, parent);
    // Lookups run over parent's whole subtree, including any children it held before this call.
    return bind(parent);
  }

  /**
   * Checks the ids in a fixed order and throws on the first gap. For example, if both contextMenu
   * and loader are absent, the message names only contextMenu.
   */
  @NonNull
  public static TrajectItemViewBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    // Each failed check breaks out of this block with id set, skipping the return; falling out of
    // the block therefore always means a view was missing.
    missingId: {
      View botje;
      // Here id is set before the lookup rather than after it; either way it holds the botje id
      // when the break below runs.
      id = R.id.botje;
      botje = rootView.findViewById(id);
      if (botje == null) {
        break missingId;
      }
      // May throw on its own: a missing view inside botje yields that binding's
      // NullPointerException, and a botje that is not a RelativeLayout fails its cast.
      TrajectItemViewBotjeBinding binding_botje = TrajectItemViewBotjeBinding.bind(botje);

      AppCompatImageButton contextMenu = rootView.findViewById(R.id.contextMenu);
      if (contextMenu == null) {
        id = R.id.contextMenu;
        break missingId;
      }

      TextView infoPermissionText = rootView.findViewById(R.id.info_permission_text);
      if (infoPermissionText == null) {
        id = R.id.info_permission_text;
        break missingId;
      }

      TopBarLoader loader = rootView.findViewById(R.id.loader);
      if (loader == null) {
        id = R.id.loader;
        break missingId;
      }

      TextSwitcher naarSwitcher = rootView.findViewById(R.id.naarSwitcher);
      if (naarSwitcher == null) {
        id = R.id.naarSwitcher;
        break missingId;
      }

      SwitchCompat notificationSwitch = rootView.findViewById(R.id.notification_switch);
      if (notificationSwitch == null) {
        id = R.id.notification_switch;
        break missingId;
      }

      LedImageButton notifications = rootView.findViewById(R.id.notifications);
      if (notifications == null) {
        id = R.id.notifications;
        break missingId;
      }

      TextView permissionButton = rootView.findViewById(R.id.permission_button);
      if (permissionButton == null) {
        id = R.id.permission_button;
        break missingId;
      }

      ConstraintLayout permissionContainer = rootView.findViewById(R.id.permission_container);
      if (permissionContainer == null) {
        id = R.id.permission_container;
        break missingId;
      }

      TextViewExtended seintjesAanpassen = rootView.findViewById(R.id.seintjes_aanpassen);
      if (seintjesAanpassen == null) {
        id = R.id.seintjes_aanpassen;
        break missingId;
      }

      LinearLayout switchLayout = rootView.findViewById(R.id.switch_layout);
      if (switchLayout == null) {
        id = R.id.switch_layout;
        break missingId;
      }

      StateToggleImageButton toggleDirection = rootView.findViewById(R.id.toggleDirection);
      if (toggleDirection == null) {
        id = R.id.toggleDirection;
        break missingId;
      }

      TrajectReisMogelijkhedenRecyclerView trips = rootView.findViewById(R.id.trips);
      if (trips == null) {
        id = R.id.trips;
        break missingId;
      }

      RelativeLayout vanNaarHeader = rootView.findViewById(R.id.vanNaarHeader);
      if (vanNaarHeader == null) {
        id = R.id.vanNaarHeader;
        break missingId;
      }

      TextSwitcher vanSwitcher = rootView.findViewById(R.id.vanSwitcher);
      if (vanSwitcher == null) {
        id = R.id.vanSwitcher;
        break missingId;
      }

      // Reached only when all fifteen lookups and the nested bind have succeeded.
      return new TrajectItemViewBinding(rootView, binding_botje, contextMenu, infoPermissionText,
          loader, naarSwitcher, notificationSwitch, notifications, permissionButton,
          permissionContainer, seintjesAanpassen, switchLayout, toggleDirection, trips,
          vanNaarHeader, vanSwitcher);
    }
    // Turns the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
