/*
 * Gives typed access to the info holder, ingekortMelding text view and top ruler of the
 * trein_ingekort_row layout. inflate adds the layout's views directly to the given parent and
 * binds that parent, so getRoot returns the parent. bind can also be called on any view that
 * already contains these ids.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TreinIngekortRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final TextViewExtended ingekortMelding;

  @NonNull
  public final View rulerTop;

  private TreinIngekortRowBinding(@NonNull View rootView, @NonNull RelativeLayout infoHolder,
      @NonNull TextViewExtended ingekortMelding, @NonNull View rulerTop) {
    this.rootView = rootView;
    this.infoHolder = infoHolder;
    this.ingekortMelding = ingekortMelding;
    this.rulerTop = rulerTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TreinIngekortRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labelled block it holds the id that
    // findViewById could not resolve. Lookups run in field order, so only the first missing view
    // is reported.
    int id;
    missingId: {
      id = R.id.infoHolder;
      RelativeLayout infoHolder = rootView.findViewById(id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.ingekortMelding;
      TextViewExtended ingekortMelding = rootView.findViewById(id);
      if (ingekortMelding == null) {
        break missingId;
      }

      id = R.id.rulerTop;
      View rulerTop = rootView.findViewById(id);
      if (rulerTop == null) {
        break missingId;
      }

      return new TreinIngekortRowBinding(rootView, infoHolder, ingekortMelding, rulerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TreinIngekortRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.trein_ingekort_row, parent);
    return bind(parent);
  }
}
