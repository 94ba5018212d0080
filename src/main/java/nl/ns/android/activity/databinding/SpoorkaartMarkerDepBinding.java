/*
 * Gives typed, non-null access to the nine views of the spoorkaart_marker_dep layout, whose root
 * is a LinearLayout. inflate builds the layout without attaching it, adds it to parent only when
 * attachToParent is true, and passes the new root to bind. bind looks the ids up from aankomst to
 * vertrekVertraging, throws a NullPointerException naming the first one not found, and casts the
 * root to LinearLayout so getRoot can return that type.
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

public final class SpoorkaartMarkerDepBinding implements ViewBinding {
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
   * Private so only bind creates instances, once every lookup has produced a non-null view.
   */
  private SpoorkaartMarkerDepBinding(@NonNull LinearLayout rootView,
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
  public static SpoorkaartMarkerDepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpoorkaartMarkerDepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a given parent only supplies LayoutParams, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.spoorkaart_marker_dep, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpoorkaartMarkerDepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Success returns inside this block, so control falls past it only by a break; if naam were
    // absent, id would hold R.id.naam and streepje onward would not be looked up.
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

      // The cast to LinearLayout runs only after all nine lookups succeed; any other root class
      // throws ClassCastException.
      return new SpoorkaartMarkerDepBinding((LinearLayout) rootView, aankomst, aankomstTijd,
          aankomstVertraging, aankomstVertrek, naam, streepje, vertrek, vertrekTijd,
          vertrekVertraging);
    }
    // getResourceName converts the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
