/*
 * Binds the activity_storingen_calamiteit layout, whose root is a RelativeLayout, to eleven child
 * views. They include five TextViewExtended fields, two MeldingButtonsView fields, a download
 * view, a switch and a toolbar. The inflate overloads hand the inflated root to bind. bind
 * resolves the ids strictly in declaration order and constructs the binding only when all eleven
 * are present. Otherwise it throws a NullPointerException naming the first missing id, so the
 * error shows one problem at a time even if several views are absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.actueel.MeldingBodyItemDownloadView;
import nl.ns.android.activity.storingen.actueel.MeldingButtonsView;
import nl.ns.commonandroid.customviews.TextViewExtended;

@SuppressWarnings("unused")
public final class ActivityStoringenCalamiteitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended beschrijving;

  /**
   * Same type as onderButtons; the two are told apart only by their ids, bovenButtons and
   * onderButtons.
   */
  @NonNull
  public final MeldingButtonsView bovenButtons;

  @NonNull
  public final TextViewExtended content;

  /**
   * Declared as plain View, so bind accepts whatever view type the layout gives the contentLine
   * id.
   */
  @NonNull
  public final View contentLine;

  @NonNull
  public final MeldingBodyItemDownloadView downloads;

  @NonNull
  public final TextViewExtended laatstGewijzigd;

  @NonNull
  public final MeldingButtonsView onderButtons;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final TextViewExtended titel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewExtended volgendeUpdate;

  /**
   * Private, so the only way to build an instance is through bind, after all eleven lookups have
   * succeeded.
   */
  private ActivityStoringenCalamiteitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended beschrijving, @NonNull MeldingButtonsView bovenButtons,
      @NonNull TextViewExtended content, @NonNull View contentLine,
      @NonNull MeldingBodyItemDownloadView downloads, @NonNull TextViewExtended laatstGewijzigd,
      @NonNull MeldingButtonsView onderButtons, @NonNull SwitchCompat pushSwitch,
      @NonNull TextViewExtended titel, @NonNull Toolbar toolbar,
      @NonNull TextViewExtended volgendeUpdate) {
    this.rootView = rootView;
    this.beschrijving = beschrijving;
    this.bovenButtons = bovenButtons;
    this.content = content;
    this.contentLine = contentLine;
    this.downloads = downloads;
    this.laatstGewijzigd = laatstGewijzigd;
    this.onderButtons = onderButtons;
    this.pushSwitch = pushSwitch;
    this.titel = titel;
    this.toolbar = toolbar;
    this.volgendeUpdate = volgendeUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoringenCalamiteitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoringenCalamiteitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the layout root, which bind casts
    // to RelativeLayout. Attaching is done separately and calls addView on parent, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_storingen_calamiteit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoringenCalamiteitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id the error names. For example, a layout missing
      // both pushSwitch and toolbar reports pushSwitch, because it is checked eighth and toolbar
      // tenth.
      id = R.id.beschrijving;
      TextViewExtended beschrijving = rootView.findViewById(id);
      if (beschrijving == null) {
        break missingId;
      }

      id = R.id.bovenButtons;
      MeldingButtonsView bovenButtons = rootView.findViewById(id);
      if (bovenButtons == null) {
        break missingId;
      }

      id = R.id.content;
      TextViewExtended content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLine;
      View contentLine = rootView.findViewById(id);
      if (contentLine == null) {
        break missingId;
      }

      id = R.id.downloads;
      MeldingBodyItemDownloadView downloads = rootView.findViewById(id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.laatstGewijzigd;
      TextViewExtended laatstGewijzigd = rootView.findViewById(id);
      if (laatstGewijzigd == null) {
        break missingId;
      }

      id = R.id.onderButtons;
      MeldingButtonsView onderButtons = rootView.findViewById(id);
      if (onderButtons == null) {
        break missingId;
      }

      id = R.id.pushSwitch;
      // The switch is found by the pushSwitch id; a view of another type with that id would fail
      // at assignment rather than at the null check.
      SwitchCompat pushSwitch = rootView.findViewById(id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.titel;
      TextViewExtended titel = rootView.findViewById(id);
      if (titel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.volgendeUpdate;
      TextViewExtended volgendeUpdate = rootView.findViewById(id);
      if (volgendeUpdate == null) {
        break missingId;
      }

      // Reached only after all eleven views were found; a root that is not a RelativeLayout throws
      // a ClassCastException here instead of the missing-view error.
      return new ActivityStoringenCalamiteitBinding((RelativeLayout) rootView, beschrijving,
          bovenButtons, content, contentLine, downloads, laatstGewijzigd, onderButtons, pushSwitch,
          titel, toolbar, volgendeUpdate);
    }
    // id holds the id from the failed lookup. For example, if volgendeUpdate is the only absent
    // view, all ten earlier checks pass and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
