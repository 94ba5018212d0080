/*
 * Gives typed access to the views of the fragment_reismogelijkheden_customize layout: a
 * RelativeLayout root and three holder views kept in final fields. Both inflate overloads end in
 * bind, which looks up each child by id once and either returns a binding with every field set or
 * throws, naming the first id it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class FragmentReismogelijkhedenCustomizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrivalDepartureHolder;

  @NonNull
  public final LinearLayout chosenOptionsHolder;

  @NonNull
  public final TableLayout overviewOptionsHolder;

  private FragmentReismogelijkhedenCustomizeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrivalDepartureHolder, @NonNull LinearLayout chosenOptionsHolder,
      @NonNull TableLayout overviewOptionsHolder) {
    this.rootView = rootView;
    this.arrivalDepartureHolder = arrivalDepartureHolder;
    this.chosenOptionsHolder = chosenOptionsHolder;
    this.overviewOptionsHolder = overviewOptionsHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReismogelijkhedenCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReismogelijkhedenCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the call returns the layout root rather
    // than the parent, while the parent still supplies the root's layout parameters; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_reismogelijkheden_customize, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReismogelijkhedenCustomizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one: with chosenOptionsHolder and overviewOptionsHolder both missing, it reports
      // chosenOptionsHolder.
      id = R.id.arrivalDepartureHolder;
      LinearLayout arrivalDepartureHolder = rootView.findViewById(id);
      if (arrivalDepartureHolder == null) {
        break missingId;
      }

      id = R.id.chosenOptionsHolder;
      LinearLayout chosenOptionsHolder = rootView.findViewById(id);
      if (chosenOptionsHolder == null) {
        break missingId;
      }

      id = R.id.overviewOptionsHolder;
      TableLayout overviewOptionsHolder = rootView.findViewById(id);
      if (overviewOptionsHolder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException even after all three children were found.
      return new FragmentReismogelijkhedenCustomizeBinding((RelativeLayout) rootView,
          arrivalDepartureHolder, chosenOptionsHolder, overviewOptionsHolder);
    }
    // id still holds the value set by the step that failed, and its resource name lets the message
    // identify that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
