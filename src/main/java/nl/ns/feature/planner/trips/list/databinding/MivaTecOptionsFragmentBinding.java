/*
 * Binds the travel advice options fragment layout, a ScrollView holding containers for arrival and
 * departure choices, for the chosen options and for an overview table. bind resolves the three
 * holders by id and fails with the name of the first missing one. It uses the root itself as the
 * scroll view rather than looking it up. inflate builds the layout, optionally adds it to a parent
 * and then calls bind, so both entry points go through the same checks.
 */
package nl.ns.feature.planner.trips.list.databinding;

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

import nl.ns.feature.planner.trips.list.R;

public final class MivaTecOptionsFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout arrivalDepartureHolder;

    @NonNull
    public final LinearLayout chosenOptionsHolder;

    @NonNull
    public final TableLayout overviewOptionsHolder;

    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final ScrollView mivaTecOptionsScrollView;

    private MivaTecOptionsFragmentBinding(@NonNull ScrollView rootView,
                                               @NonNull LinearLayout arrivalDepartureHolder,
                                               @NonNull LinearLayout chosenOptionsHolder,
                                               @NonNull TableLayout overviewOptionsHolder,
                                               @NonNull ScrollView mivaTecOptionsScrollView) {
        this.rootView = rootView;
        this.arrivalDepartureHolder = arrivalDepartureHolder;
        this.chosenOptionsHolder = chosenOptionsHolder;
        this.overviewOptionsHolder = overviewOptionsHolder;
        this.mivaTecOptionsScrollView = mivaTecOptionsScrollView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MivaTecOptionsFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the error after a break names the first missing holder. With
        // only overviewOptionsHolder absent, the message names that holder's resource.
        int id;
        missingId:
        {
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

            // The scroll view is not searched for by id. The root itself is used, so rootView must
            // be a ScrollView or this cast throws ClassCastException.
            ScrollView mivaTecOptionsScrollView = (ScrollView) rootView;

            return new MivaTecOptionsFragmentBinding((ScrollView) rootView,
                    arrivalDepartureHolder, chosenOptionsHolder, overviewOptionsHolder,
                    mivaTecOptionsScrollView);
        }
        // Reached only through a break, with id still naming the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MivaTecOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflated with attach false so that root is the layout's own ScrollView; passing parent
        // lets it build matching layout parameters.
        View root = inflater.inflate(R.layout.travel_advice_options_fragment, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return MivaTecOptionsFragmentBinding.bind(root);
    }

    @NonNull
    public static MivaTecOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is unattached and its root layout attributes get
        // no parent-based layout parameters.
        return MivaTecOptionsFragmentBinding.inflate(inflater, null, false);
    }
}
