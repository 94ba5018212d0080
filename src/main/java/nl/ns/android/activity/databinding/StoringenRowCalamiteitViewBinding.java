/*
 * Binds the nine required children of the storingen_row_calamiteit_view layout, a
 * RelativeLayout-rooted row, to final fields: chevron, datum, header, icoon, periodeDatum,
 * periodeTijd, redLine, separator and tekst. inflate builds the row and passes it to bind. bind
 * resolves every child by ID in field order and returns a binding only when all nine are found.
 * Otherwise a NullPointerException names the first missing ID.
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
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StoringenRowCalamiteitViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView chevron;

  /**
   * Typed as LinearLayout, so a view under the datum ID that is not a LinearLayout fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout datum;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icoon;

  @NonNull
  public final TextViewExtended periodeDatum;

  @NonNull
  public final TextViewExtended periodeTijd;

  /**
   * Typed only as View, so any view type under the redLine ID satisfies bind.
   */
  @NonNull
  public final View redLine;

  @NonNull
  public final View separator;

  @NonNull
  public final TextViewExtended tekst;

  private StoringenRowCalamiteitViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView chevron, @NonNull LinearLayout datum, @NonNull LinearLayout header,
      @NonNull ImageView icoon, @NonNull TextViewExtended periodeDatum,
      @NonNull TextViewExtended periodeTijd, @NonNull View redLine, @NonNull View separator,
      @NonNull TextViewExtended tekst) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.datum = datum;
    this.header = header;
    this.icoon = icoon;
    this.periodeDatum = periodeDatum;
    this.periodeTijd = periodeTijd;
    this.redLine = redLine;
    this.separator = separator;
    this.tekst = tekst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenRowCalamiteitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenRowCalamiteitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated with attachToRoot false; parent, if given, supplies layout
    // parameters. The attach step below requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.storingen_row_calamiteit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenRowCalamiteitViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Lookups begin with chevron, so a row missing both chevron and tekst reports chevron.
      id = R.id.chevron;
      ArrowView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.datum;
      LinearLayout datum = rootView.findViewById(id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icoon;
      ImageView icoon = rootView.findViewById(id);
      if (icoon == null) {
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

      id = R.id.redLine;
      View redLine = rootView.findViewById(id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tekst;
      TextViewExtended tekst = rootView.findViewById(id);
      if (tekst == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new StoringenRowCalamiteitViewBinding((RelativeLayout) rootView, chevron, datum,
          header, icoon, periodeDatum, periodeTijd, redLine, separator, tekst);
    }
    // getResourceName turns the failed id into a package:type/entry string that is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
