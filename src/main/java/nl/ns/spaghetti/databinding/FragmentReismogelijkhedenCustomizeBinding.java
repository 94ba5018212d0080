/*
 * Binds the fragment_reismogelijkheden_customize layout, whose root is a ScrollView, to its three
 * holder views: two LinearLayouts and a TableLayout. inflate produces the view tree and calls
 * bind. bind looks each holder up by id and constructs the binding only when all three exist;
 * otherwise it throws, naming the first id not found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class FragmentReismogelijkhedenCustomizeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given view to ScrollView, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout arrivalDepartureHolder;

  @NonNull
  public final LinearLayout chosenOptionsHolder;

  @NonNull
  public final TableLayout overviewOptionsHolder;

  private FragmentReismogelijkhedenCustomizeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout arrivalDepartureHolder, @NonNull LinearLayout chosenOptionsHolder,
      @NonNull TableLayout overviewOptionsHolder) {
    this.rootView = rootView;
    this.arrivalDepartureHolder = arrivalDepartureHolder;
    this.chosenOptionsHolder = chosenOptionsHolder;
    this.overviewOptionsHolder = overviewOptionsHolder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReismogelijkhedenCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReismogelijkhedenCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the addView below attaches when requested and throws a
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_reismogelijkheden_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReismogelijkhedenCustomizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks past the return to the throw with id still set to the failed id. For
    // example, if arrivalDepartureHolder is found but chosenOptionsHolder is not, the message
    // names chosenOptionsHolder and overviewOptionsHolder is never searched.
    missingId: {
      id = R.id.arrivalDepartureHolder;
      LinearLayout arrivalDepartureHolder = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDepartureHolder == null) {
        break missingId;
      }

      id = R.id.chosenOptionsHolder;
      LinearLayout chosenOptionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (chosenOptionsHolder == null) {
        break missingId;
      }

      id = R.id.overviewOptionsHolder;
      TableLayout overviewOptionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (overviewOptionsHolder == null) {
        break missingId;
      }

      return new FragmentReismogelijkhedenCustomizeBinding((ScrollView) rootView,
          arrivalDepartureHolder, chosenOptionsHolder, overviewOptionsHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
