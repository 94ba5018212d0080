/*
 * Holds typed references to the nine required children of the spoorkaart_marker_dep layout, which
 * has a LinearLayout root. inflate builds the tree, optionally adds it to a parent, and passes the
 * root to bind. bind looks up the children in a fixed order and then either calls the private
 * constructor with all of them or throws a NullPointerException carrying the resource name of the
 * first one missing. Three of the children are LinearLayouts and six are TextViews, and each
 * lookup's result is typed to match.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class SpoorkaartMarkerDepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are set once in the constructor and are never null, since bind builds an
   * instance only when every lookup has succeeded.
   */
  @NonNull
  public final LinearLayout aankomst;

  @NonNull
  public final TextView aankomstTijd;

  @NonNull
  public final TextView aankomstVertraging;

  @NonNull
  public final LinearLayout aankomstVertrek;

  @NonNull
  public final TextView naam;

  @NonNull
  public final TextView streepje;

  @NonNull
  public final LinearLayout vertrek;

  @NonNull
  public final TextView vertrekTijd;

  @NonNull
  public final TextView vertrekVertraging;

  /**
   * Stores the arguments as given; their order pairs each view with its field, so they must be
   * passed in declaration order.
   */
  private SpoorkaartMarkerDepBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aankomst,
      @NonNull TextView aankomstTijd, @NonNull TextView aankomstVertraging,
      @NonNull LinearLayout aankomstVertrek, @NonNull TextView naam, @NonNull TextView streepje,
      @NonNull LinearLayout vertrek, @NonNull TextView vertrekTijd,
      @NonNull TextView vertrekVertraging) {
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
    // Leaves the result detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpoorkaartMarkerDepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; passing false keeps the returned view the layout root, and
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.spoorkaart_marker_dep, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout because of the cast before construction; any other view type
   * gives a ClassCastException after all nine lookups succeed.
   */
  @NonNull
  public static SpoorkaartMarkerDepBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.aankomst;
      // Each lookup searches the whole subtree below the root, not only its direct children; if
      // two views share an id, the first one found is bound.
      LinearLayout aankomst = ViewBindings.findChildViewById(rootView, id);
      if (aankomst == null) {
        break missingId;
      }

      id = R.id.aankomstTijd;
      TextView aankomstTijd = ViewBindings.findChildViewById(rootView, id);
      if (aankomstTijd == null) {
        break missingId;
      }

      id = R.id.aankomstVertraging;
      TextView aankomstVertraging = ViewBindings.findChildViewById(rootView, id);
      if (aankomstVertraging == null) {
        break missingId;
      }

      id = R.id.aankomstVertrek;
      LinearLayout aankomstVertrek = ViewBindings.findChildViewById(rootView, id);
      if (aankomstVertrek == null) {
        break missingId;
      }

      id = R.id.naam;
      TextView naam = ViewBindings.findChildViewById(rootView, id);
      if (naam == null) {
        break missingId;
      }

      id = R.id.streepje;
      TextView streepje = ViewBindings.findChildViewById(rootView, id);
      if (streepje == null) {
        break missingId;
      }

      id = R.id.vertrek;
      LinearLayout vertrek = ViewBindings.findChildViewById(rootView, id);
      if (vertrek == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TextView vertrekTijd = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijd == null) {
        break missingId;
      }

      id = R.id.vertrekVertraging;
      TextView vertrekVertraging = ViewBindings.findChildViewById(rootView, id);
      if (vertrekVertraging == null) {
        break missingId;
      }

      return new SpoorkaartMarkerDepBinding((LinearLayout) rootView, aankomst, aankomstTijd,
          aankomstVertraging, aankomstVertrek, naam, streepje, vertrek, vertrekTijd,
          vertrekVertraging);
    }
    // Reached only through a break, with id still holding the id of the failed lookup, e.g.
    // R.id.streepje when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
