/*
 * Binds the thirteen public view fields of one storingen_row item, under a RelativeLayout root, so
 * a row can be filled without further lookups. inflate creates the row, optionally adds it to a
 * parent, and delegates to bind. bind finds twelve children by ID in field order and throws on the
 * first one missing. rootLayout is not looked up but taken from the root itself, so it and getRoot
 * are the same object.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.actueel.StoringenHeaderView;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StoringenRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewExtended fase;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended oorzaak;

  @NonNull
  public final TextViewExtended periodeDatum;

  @NonNull
  public final TextViewExtended periodeTijd;

  /**
   * Always the same object as rootView, set in bind by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final StoringenHeaderView storingenHeaderView;

  @NonNull
  public final TextViewExtended traject;

  /**
   * The arguments are stored as references, so the binding reads and changes the live views of the
   * inflated row.
   */
  private StoringenRowBinding(@NonNull RelativeLayout rootView, @NonNull ArrowView arrow,
      @NonNull LinearLayout bottom, @NonNull RelativeLayout container,
      @NonNull TextViewExtended fase, @NonNull LinearLayout header, @NonNull ImageView icon,
      @NonNull TextViewExtended oorzaak, @NonNull TextViewExtended periodeDatum,
      @NonNull TextViewExtended periodeTijd, @NonNull RelativeLayout rootLayout,
      @NonNull View separator, @NonNull StoringenHeaderView storingenHeaderView,
      @NonNull TextViewExtended traject) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottom = bottom;
    this.container = container;
    this.fase = fase;
    this.header = header;
    this.icon = icon;
    this.oorzaak = oorzaak;
    this.periodeDatum = periodeDatum;
    this.periodeTijd = periodeTijd;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.storingenHeaderView = storingenHeaderView;
    this.traject = traject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, and parent only provides layout parameters; with
    // attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.storingen_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order. If, for example, icon and traject are both absent, the
      // exception reports only icon, because the block is left at the first miss.
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fase;
      TextViewExtended fase = rootView.findViewById(id);
      if (fase == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.oorzaak;
      TextViewExtended oorzaak = rootView.findViewById(id);
      if (oorzaak == null) {
        break missingId;
      }

      id = R.id.periodeDatum;
      TextViewExtended periodeDatum = rootView.findViewById(id);
      if (periodeDatum == null) {
        break missingId;
      }

      id = R.id.periodeTijd;
      TextViewExtended periodeTijd = rootView.findViewById(id);
      if (periodeTijd == null) {
        break missingId;
      }

      // This cast sits between the periodeTijd and separator lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException here, before separator,
      // storingenHeaderView and traject are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.storingenHeaderView;
      StoringenHeaderView storingenHeaderView = rootView.findViewById(id);
      if (storingenHeaderView == null) {
        break missingId;
      }

      id = R.id.traject;
      TextViewExtended traject = rootView.findViewById(id);
      if (traject == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the result is the same object as rootLayout.
      return new StoringenRowBinding((RelativeLayout) rootView, arrow, bottom, container, fase,
          header, icon, oorzaak, periodeDatum, periodeTijd, rootLayout, separator,
          storingenHeaderView, traject);
    }
    // id holds the ID being looked up when the block was left; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
