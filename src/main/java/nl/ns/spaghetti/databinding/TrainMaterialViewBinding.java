/*
 * Gives typed access to seven child views of the train_material_view layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which is the one place the lookups happen.
 * bind either returns a binding with every field set or throws, so callers never see a field left
 * null. The one-argument inflate passes a null parent and no attachment, so the layout is inflated
 * detached, and the private constructor means every instance comes from bind.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.trainradar.PerronVoorzieningenView;
import nl.ns.feature.train.details.views.info.header.TrainDetailHeaderView;
import nl.ns.feature.train.details.views.info.header.TrainDetailsSpecsView;
import nl.ns.feature.train.details.views.info.header.TrainFacilitiesView;
import nl.ns.feature.train.details.views.info.platform.PlatformFacilitiesScrollView;
import nl.ns.spaghetti.R;

public final class TrainMaterialViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PlatformFacilitiesScrollView facilitiesScrollView;
    @NonNull
    public final PerronVoorzieningenView perronVoorzieningen;
    @NonNull
    public final HorizontalScrollView samenstelling;
    @NonNull
    public final TrainFacilitiesView trainFacilities;
    @NonNull
    public final TrainDetailHeaderView trainMaterialHeader;
    @NonNull
    public final TrainDetailsSpecsView trainMaterialSpecs;
    @NonNull
    public final LinearLayout treinimage;
    
    /**
     * Only bind calls this, after every lookup has been checked non-null, which is what backs the
     * NonNull marks on the public fields.
     */
    private TrainMaterialViewBinding(@NonNull LinearLayout rootView, @NonNull PlatformFacilitiesScrollView facilitiesScrollView, @NonNull PerronVoorzieningenView perronVoorzieningen, @NonNull HorizontalScrollView samenstelling, @NonNull TrainFacilitiesView trainFacilities, @NonNull TrainDetailHeaderView trainMaterialHeader, @NonNull TrainDetailsSpecsView trainMaterialSpecs, @NonNull LinearLayout treinimage) {
        this.rootView = rootView;
        this.facilitiesScrollView = facilitiesScrollView;
        this.perronVoorzieningen = perronVoorzieningen;
        this.samenstelling = samenstelling;
        this.trainFacilities = trainFacilities;
        this.trainMaterialHeader = trainMaterialHeader;
        this.trainMaterialSpecs = trainMaterialSpecs;
        this.treinimage = treinimage;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static TrainMaterialViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static TrainMaterialViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent for the root's
        // layout params without adding it. The attach step is done separately below, so both cases
        // share one bind path. With attachToParent true, a null parent cannot be added, so that
        // call needs a real parent.
        View root = inflater.inflate(R.layout.train_material_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static TrainMaterialViewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the throw below. id always
        // holds the last ID tried, so the error names the first missing view in this order, even
        // if later ones are missing too.
        missingId:{
            id = R.id.facilitiesScrollView;
            PlatformFacilitiesScrollView facilitiesScrollView = ViewBindings.findChildViewById(rootView, id);
            if (facilitiesScrollView == null) {
                break missingId;
            }
            id = R.id.perronVoorzieningen;
            PerronVoorzieningenView perronVoorzieningen = ViewBindings.findChildViewById(rootView, id);
            if (perronVoorzieningen == null) {
                break missingId;
            }
            id = R.id.samenstelling;
            HorizontalScrollView samenstelling = ViewBindings.findChildViewById(rootView, id);
            if (samenstelling == null) {
                break missingId;
            }
            id = R.id.train_facilities;
            TrainFacilitiesView trainFacilities = ViewBindings.findChildViewById(rootView, id);
            if (trainFacilities == null) {
                break missingId;
            }
            id = R.id.train_material_header;
            TrainDetailHeaderView trainMaterialHeader = ViewBindings.findChildViewById(rootView, id);
            if (trainMaterialHeader == null) {
                break missingId;
            }
            id = R.id.train_material_specs;
            TrainDetailsSpecsView trainMaterialSpecs = ViewBindings.findChildViewById(rootView, id);
            if (trainMaterialSpecs == null) {
                break missingId;
            }
            id = R.id.treinimage;
            LinearLayout treinimage = ViewBindings.findChildViewById(rootView, id);
            if (treinimage == null) {
                break missingId;
            }
            
            // The cast assumes the bound root is a LinearLayout; a root of another type fails here
            // with a ClassCastException rather than the missing-ID error.
            return new TrainMaterialViewBinding((LinearLayout) rootView, facilitiesScrollView, perronVoorzieningen, samenstelling, trainFacilities, trainMaterialHeader, trainMaterialSpecs, treinimage);
        }
        // Reached only through a break. For example, if perronVoorzieningen is absent, id is
        // R.id.perronVoorzieningen, and getResourceName yields a name of the form
        // package:id/perronVoorzieningen, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
