/*
 * Wraps the opgeslagenreis_reismogelijkheid_view layout, a LinearLayout root holding departure and
 * arrival times and tracks, an arrow, a route view and three RelativeLayout groups, as nine final
 * fields. inflate creates the root detached, optionally appends it to parent and passes it to
 * bind. bind looks each child up by ID in alphabetical field order and aborts on the first one
 * absent, so the constructor receives only non-null views.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reishistorie.VanNaarVia;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.SpoorView;

public final class OpgeslagenreisReismogelijkheidViewBinding implements ViewBinding {
  /**
   * The layout root, cast in bind so that getRoot can return it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpoorView aankomstSpoor;

  @NonNull
  public final TreinTijdView aankomstTijd;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final RelativeLayout routeInformation;

  @NonNull
  public final RelativeLayout spoorHolder;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final VanNaarVia vanNaarVia;

  @NonNull
  public final SpoorView vertrekSpoor;

  @NonNull
  public final TreinTijdView vertrekTijd;

  private OpgeslagenreisReismogelijkheidViewBinding(@NonNull LinearLayout rootView,
      @NonNull SpoorView aankomstSpoor, @NonNull TreinTijdView aankomstTijd,
      @NonNull ArrowView arrow, @NonNull RelativeLayout routeInformation,
      @NonNull RelativeLayout spoorHolder, @NonNull RelativeLayout timeLayout,
      @NonNull VanNaarVia vanNaarVia, @NonNull SpoorView vertrekSpoor,
      @NonNull TreinTijdView vertrekTijd) {
    this.rootView = rootView;
    this.aankomstSpoor = aankomstSpoor;
    this.aankomstTijd = aankomstTijd;
    this.arrow = arrow;
    this.routeInformation = routeInformation;
    this.spoorHolder = spoorHolder;
    this.timeLayout = timeLayout;
    this.vanNaarVia = vanNaarVia;
    this.vertrekSpoor = vertrekSpoor;
    this.vertrekTijd = vertrekTijd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpgeslagenreisReismogelijkheidViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater builds no layout params, so the root's layout_ attributes from
    // XML apply only after a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpgeslagenreisReismogelijkheidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root rather than parent, which is what
    // bind expects to search.
    View root = inflater.inflate(R.layout.opgeslagenreis_reismogelijkheid_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpgeslagenreisReismogelijkheidViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // id changes only just before each lookup, so it always names the step that broke out.
    // Example: if vertrekSpoor and vertrekTijd are both missing, the break at vertrekSpoor leaves
    // id as R.id.vertrekSpoor and the message names it.
    missingId: {
      id = R.id.aankomstSpoor;
      // findViewById searches the whole tree below rootView, so views nested inside the groups
      // such as spoorHolder or timeLayout are found by their own IDs as well.
      SpoorView aankomstSpoor = (SpoorView) rootView.findViewById(id);
      if (aankomstSpoor == null) {
        break missingId;
      }

      id = R.id.aankomstTijd;
      TreinTijdView aankomstTijd = (TreinTijdView) rootView.findViewById(id);
      if (aankomstTijd == null) {
        break missingId;
      }

      id = R.id.arrow;
      ArrowView arrow = (ArrowView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.routeInformation;
      RelativeLayout routeInformation = (RelativeLayout) rootView.findViewById(id);
      if (routeInformation == null) {
        break missingId;
      }

      id = R.id.spoorHolder;
      RelativeLayout spoorHolder = (RelativeLayout) rootView.findViewById(id);
      if (spoorHolder == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      RelativeLayout timeLayout = (RelativeLayout) rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.vanNaarVia;
      // A view with this ID but of another class makes the cast throw ClassCastException rather
      // than reach the missing-view path.
      VanNaarVia vanNaarVia = (VanNaarVia) rootView.findViewById(id);
      if (vanNaarVia == null) {
        break missingId;
      }

      id = R.id.vertrekSpoor;
      SpoorView vertrekSpoor = (SpoorView) rootView.findViewById(id);
      if (vertrekSpoor == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TreinTijdView vertrekTijd = (TreinTijdView) rootView.findViewById(id);
      if (vertrekTijd == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new OpgeslagenreisReismogelijkheidViewBinding((LinearLayout) rootView, aankomstSpoor,
          aankomstTijd, arrow, routeInformation, spoorHolder, timeLayout, vanNaarVia, vertrekSpoor,
          vertrekTijd);
    }
    // getResourceName converts the failed numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
