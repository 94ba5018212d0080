/*
 * Binds the storingen_header_view layout, which has a LinearLayout root, to nine views: six
 * TextViewExtended, two LinearLayout containers and one ImageView. inflate creates the tree and
 * passes the root to bind. bind resolves the nine ids one after another and returns a binding only
 * when all are present; otherwise it throws for the first gap. Every view is required, so each id
 * must exist in the layout even if the view is hidden, since findViewById still finds views that
 * are not visible.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StoringenHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended aantalStoringen;

  @NonNull
  public final TextViewExtended aantalWerkzaamheden;

  /**
   * Bound from the id ic_werkzaamheden; the field name is the camelCase form of that id.
   */
  @NonNull
  public final ImageView icWerkzaamheden;

  @NonNull
  public final TextViewExtended noDisruptions;

  @NonNull
  public final TextViewExtended period;

  @NonNull
  public final LinearLayout storingenLayout;

  @NonNull
  public final TextViewExtended storingenTekst;

  @NonNull
  public final LinearLayout werkzaamhedenLayout;

  @NonNull
  public final TextViewExtended werkzaamhedenTekst;

  private StoringenHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended aantalStoringen, @NonNull TextViewExtended aantalWerkzaamheden,
      @NonNull ImageView icWerkzaamheden, @NonNull TextViewExtended noDisruptions,
      @NonNull TextViewExtended period, @NonNull LinearLayout storingenLayout,
      @NonNull TextViewExtended storingenTekst, @NonNull LinearLayout werkzaamhedenLayout,
      @NonNull TextViewExtended werkzaamhedenTekst) {
    this.rootView = rootView;
    this.aantalStoringen = aantalStoringen;
    this.aantalWerkzaamheden = aantalWerkzaamheden;
    this.icWerkzaamheden = icWerkzaamheden;
    this.noDisruptions = noDisruptions;
    this.period = period;
    this.storingenLayout = storingenLayout;
    this.storingenTekst = storingenTekst;
    this.werkzaamhedenLayout = werkzaamhedenLayout;
    this.werkzaamhedenTekst = werkzaamhedenTekst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflater returns this layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.storingen_header_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first null sends control past the remaining lookups to the
      // throw.
      id = R.id.aantalStoringen;
      TextViewExtended aantalStoringen = rootView.findViewById(id);
      if (aantalStoringen == null) {
        break missingId;
      }

      id = R.id.aantalWerkzaamheden;
      TextViewExtended aantalWerkzaamheden = rootView.findViewById(id);
      if (aantalWerkzaamheden == null) {
        break missingId;
      }

      id = R.id.ic_werkzaamheden;
      ImageView icWerkzaamheden = rootView.findViewById(id);
      if (icWerkzaamheden == null) {
        break missingId;
      }

      id = R.id.noDisruptions;
      TextViewExtended noDisruptions = rootView.findViewById(id);
      if (noDisruptions == null) {
        break missingId;
      }

      id = R.id.period;
      TextViewExtended period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = R.id.storingenLayout;
      LinearLayout storingenLayout = rootView.findViewById(id);
      if (storingenLayout == null) {
        break missingId;
      }

      id = R.id.storingenTekst;
      TextViewExtended storingenTekst = rootView.findViewById(id);
      if (storingenTekst == null) {
        break missingId;
      }

      id = R.id.werkzaamhedenLayout;
      LinearLayout werkzaamhedenLayout = rootView.findViewById(id);
      if (werkzaamhedenLayout == null) {
        break missingId;
      }

      id = R.id.werkzaamhedenTekst;
      TextViewExtended werkzaamhedenTekst = rootView.findViewById(id);
      if (werkzaamhedenTekst == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all nine lookups succeed.
      return new StoringenHeaderViewBinding((LinearLayout) rootView, aantalStoringen,
          aantalWerkzaamheden, icWerkzaamheden, noDisruptions, period, storingenLayout,
          storingenTekst, werkzaamhedenLayout, werkzaamhedenTekst);
    }
    // Example: if only werkzaamhedenLayout is missing, eight lookups pass, id is
    // R.id.werkzaamhedenLayout and the message ends with package:id/werkzaamhedenLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
