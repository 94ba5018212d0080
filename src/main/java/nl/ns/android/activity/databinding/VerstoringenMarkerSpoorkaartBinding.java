/*
 * Wraps one inflated marker layout and keeps direct, non-null references to its nine child views,
 * so callers can fill them without repeated lookups. Both inflate overloads end in bind, which can
 * also bind a view inflated elsewhere. bind looks up each child by id in a fixed order and builds
 * the instance only when every one is found. A missing child ends binding with a
 * NullPointerException naming the first absent resource, and the root itself must be a
 * LinearLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class VerstoringenMarkerSpoorkaartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aankomst;

  @NonNull
  public final TextViewExtended aankomstTijd;

  @NonNull
  public final TextViewExtended aankomstVertraging;

  @NonNull
  public final LinearLayout aankomstVertrek;

  @NonNull
  public final TextViewExtended naam;

  @NonNull
  public final TextViewExtended streepje;

  @NonNull
  public final LinearLayout vertrek;

  @NonNull
  public final TextViewExtended vertrekTijd;

  @NonNull
  public final TextViewExtended vertrekVertraging;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private VerstoringenMarkerSpoorkaartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aankomst, @NonNull TextViewExtended aankomstTijd,
      @NonNull TextViewExtended aankomstVertraging, @NonNull LinearLayout aankomstVertrek,
      @NonNull TextViewExtended naam, @NonNull TextViewExtended streepje,
      @NonNull LinearLayout vertrek, @NonNull TextViewExtended vertrekTijd,
      @NonNull TextViewExtended vertrekVertraging) {
    this.rootView = rootView;
    this.aankomst = aankomst;
    this.aankomstTijd = aankomstTijd;
    this.aankomstVertraging = aankomstVertraging;
    this.aankomstVertrek = aankomstVertrek;
    this.naam = naam;
    this.streepje = streepje;
    this.vertrek = vertrek;
    this.vertrekTijd = vertrekTijd;
    this.vertrekVertraging = vertrekVertraging;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerstoringenMarkerSpoorkaartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerstoringenMarkerSpoorkaartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters but leaves the view
    // detached, so the layout's own root comes back rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.verstoringen_marker_spoorkaart, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so such callers must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerstoringenMarkerSpoorkaartBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path, while id keeps the
    // last id tried so the message names exactly the absent view.
    missingId: {
      id = R.id.aankomst;
      LinearLayout aankomst = rootView.findViewById(id);
      if (aankomst == null) {
        break missingId;
      }

      id = R.id.aankomstTijd;
      TextViewExtended aankomstTijd = rootView.findViewById(id);
      if (aankomstTijd == null) {
        break missingId;
      }

      id = R.id.aankomstVertraging;
      TextViewExtended aankomstVertraging = rootView.findViewById(id);
      if (aankomstVertraging == null) {
        break missingId;
      }

      id = R.id.aankomstVertrek;
      LinearLayout aankomstVertrek = rootView.findViewById(id);
      if (aankomstVertrek == null) {
        break missingId;
      }

      id = R.id.naam;
      TextViewExtended naam = rootView.findViewById(id);
      if (naam == null) {
        break missingId;
      }

      id = R.id.streepje;
      TextViewExtended streepje = rootView.findViewById(id);
      if (streepje == null) {
        break missingId;
      }

      id = R.id.vertrek;
      LinearLayout vertrek = rootView.findViewById(id);
      if (vertrek == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TextViewExtended vertrekTijd = rootView.findViewById(id);
      if (vertrekTijd == null) {
        break missingId;
      }

      id = R.id.vertrekVertraging;
      TextViewExtended vertrekVertraging = rootView.findViewById(id);
      if (vertrekVertraging == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a LinearLayout root; any other view type throws
      // ClassCastException even after all children were found.
      return new VerstoringenMarkerSpoorkaartBinding((LinearLayout) rootView, aankomst,
          aankomstTijd, aankomstVertraging, aankomstVertrek, naam, streepje, vertrek, vertrekTijd,
          vertrekVertraging);
    }
    // For example, if aankomst is found but aankomstTijd is not, id still holds R.id.aankomstTijd
    // here and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
