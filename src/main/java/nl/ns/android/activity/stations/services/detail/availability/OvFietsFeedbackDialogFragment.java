/*
 * A dialog that asks the user to rate a bike location with one of three faces and to say whether
 * the shown bike count was correct; if it was not, the user also says whether there were fewer or
 * more bikes. The location arrives as a parcelable fragment argument and is restored in onCreate.
 * The positive button's listener is replaced once the dialog is shown, so a failed validation
 * keeps the dialog open. On success a sticky OvFietsFeedbackEvent is posted on the default
 * EventBus and the dialog is dismissed. Validation colours unanswered questions with the alert
 * colour, and every check change restores the default colour.
 */
package nl.ns.android.activity.stations.services.detail.availability;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import kotlin.Lazy;

import nl.ns.android.activity.ovfiets.FacesEnum;
import nl.ns.component.navigation.arguments.places.ParcelableLocation;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.places.model.details.Location;
import nl.ns.nessie.components.R;
import nl.ns.spaghetti.databinding.FragmentOvfietsFeedbackDialogBinding;

import org.koin.java.KoinJavaComponent;

public final class OvFietsFeedbackDialogFragment extends DialogFragment {

    /**
     * The location is wrapped as a ParcelableLocation so that it survives recreation through the
     * fragment arguments.
     */
    @NonNull
    public static OvFietsFeedbackDialogFragment newInstance(@NonNull Location location) {
        OvFietsFeedbackDialogFragment fragment = new OvFietsFeedbackDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(LOCATION_ARGUMENT, ParcelableLocation.create(location));
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Posted as a sticky event, so a subscriber that registers later still receives the most
     * recent one.
     */
    public static class OvFietsFeedbackEvent {

        private final Location location;
        private final OvFietsFeedback feedback;

        public OvFietsFeedbackEvent(final Location location, final OvFietsFeedback feedback) {
            this.location = location;
            this.feedback = feedback;
        }

        public OvFietsFeedback getFeedback() {
            return feedback;
        }

        public Location getLocation() {
            return location;
        }
    }

    private static final String LOCATION_ARGUMENT = "argument:location";

    /**
     * Resolved lazily, on the first onStart.
     */
    private final Lazy<AnalyticsTracker> analyticsTrackerProvider = KoinJavaComponent.inject(AnalyticsTracker.class);

    private Location location;
    /**
     * Loaded in onCreate, which runs before onCreateDialog builds the views whose listeners use
     * it.
     */
    private ColorStateList textColorDefault;
    private FragmentOvfietsFeedbackDialogBinding binding;

    private class FaceOnClickListener implements View.OnClickListener {

        private FaceOnClickListener(FacesEnum face) {
            this.face = face;
        }

        private final FacesEnum face;

        /**
         * Updates every face: only the clicked face is marked selected and shows its pointer. The
         * other pointers are set to INVISIBLE, so they keep their layout space.
         */
        @Override
        public void onClick(View view) {
            for (FacesEnum entry : FacesEnum.getEntries()) {
                selectedFace = face;
                binding.getRoot().findViewById(entry.getResourceId()).setSelected(entry == face);
                binding.getRoot().findViewById(entry.getPointerId()).setVisibility(entry == face ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * The AVERAGE default matches the preselection in initFace; its name() is what gets submitted
     * as the happiness value.
     */
    private FacesEnum selectedFace = FacesEnum.AVERAGE;

    @SuppressLint("InflateParams")
    private View createView() {
        binding = FragmentOvfietsFeedbackDialogBinding.inflate(getLayoutInflater(), null, false);
        // The more/less question is shown only while "incorrect" is checked. Either toggle resets
        // the alert colours from an earlier failed validation.
        binding.numberIncorrect.setOnCheckedChangeListener((button, checked) -> {
            binding.numberCorrect.setTextColor(textColorDefault);
            binding.numberIncorrect.setTextColor(textColorDefault);
            if (checked) {
                binding.moreLessBikes.setVisibility(View.VISIBLE);
            } else {
                binding.moreLessBikes.setVisibility(View.INVISIBLE);
            }
        });
        // Choosing "correct" unchecks both more and less, so a stale "less" answer is not sent.
        // The direct call resets their colours even when neither box was checked.
        binding.numberCorrect.setOnCheckedChangeListener((button, checked) -> {
            binding.numberCorrect.setTextColor(textColorDefault);
            binding.numberIncorrect.setTextColor(textColorDefault);
            if (checked) {
                binding.lessBikes.setChecked(false);
                binding.moreBikes.setChecked(false);
                resetMoreLessListener.onCheckedChanged(button, true);
            }
        });
        binding.moreBikes.setOnCheckedChangeListener(resetMoreLessListener);
        binding.lessBikes.setOnCheckedChangeListener(resetMoreLessListener);
        binding.happyFace.setOnClickListener(new FaceOnClickListener(FacesEnum.GOOD));
        binding.normalFace.setOnClickListener(new FaceOnClickListener(FacesEnum.AVERAGE));
        binding.sadFace.setOnClickListener(new FaceOnClickListener(FacesEnum.BAD));
        initFace();
        return binding.getRoot();
    }

    private void initFace() {
        binding.getRoot().findViewById(FacesEnum.AVERAGE.getResourceId()).setSelected(true);
        binding.getRoot().findViewById(FacesEnum.AVERAGE.getPointerId()).setVisibility(View.VISIBLE);
    }

    /**
     * Created when the fragment is constructed, so it already exists when createView registers it
     * and when the numberCorrect listener calls it.
     */
    private final CompoundButton.OnCheckedChangeListener resetMoreLessListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            binding.lessBikes.setTextColor(textColorDefault);
            binding.moreBikes.setTextColor(textColorDefault);
        }
    };

    /**
     * Each unanswered question has its buttons turned to the alert colour, and the method returns
     * false. Example: "incorrect" checked with neither less nor more checked colours only the
     * less/more pair and returns false.
     */
    private boolean validate() {
        boolean isTextOk = true;
        ColorStateList textColorAlert = ContextCompat.getColorStateList(requireContext(), R.color.TextAlert);
        if (!binding.numberCorrect.isChecked() && !binding.numberIncorrect.isChecked()) {
            binding.numberCorrect.setTextColor(textColorAlert);
            binding.numberIncorrect.setTextColor(textColorAlert);
            isTextOk = false;
        }
        if (binding.numberIncorrect.isChecked() && (!binding.lessBikes.isChecked() && !binding.moreBikes.isChecked())) {
            binding.lessBikes.setTextColor(textColorAlert);
            binding.moreBikes.setTextColor(textColorAlert);
            isTextOk = false;
        }
        return isTextOk;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments and requireNonNull throw here when the argument is missing, instead of
        // failing later on a null location.
        location = Objects.requireNonNull(requireArguments().<ParcelableLocation>getParcelable(LOCATION_ARGUMENT)).toLocation();

        textColorDefault = ContextCompat.getColorStateList(requireContext(), nl.ns.component.common.legacy.ui.R.color.checkable_button_text);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The positive button is created with no listener, because the dialog's own click handling
        // would dismiss it. The real listener is set in the show listener, since getButton returns
        // the button only once the dialog is shown.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(Html.fromHtml(getString(nl.ns.framework.localization.content.legacy.R.string.ovfiets_feedback_title)))
                .setView(createView())
                .setPositiveButton(nl.ns.framework.localization.content.R.string.crowdreporting_submit, null)
                .create();
        alertDialog.setOnShowListener(dialogInterface -> {
            AlertDialog shownDialog = (AlertDialog) dialogInterface;
            Button positiveButton = shownDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(view -> {
                if (validate()) {
                    // When "correct" is checked, lessBikes was cleared, so hasLessBikesThanShown
                    // is false.
                    OvFietsFeedbackEvent event = new OvFietsFeedbackEvent(location, new OvFietsFeedback(
                            location.getDescription(),
                            location.getExtra().getLocationCode(),
                            selectedFace.name(),
                            binding.numberCorrect.isChecked(),
                            binding.lessBikes.isChecked()
                    ));
                    EventBus.getDefault().postSticky(event);
                    // The state-loss variant avoids an exception when the click arrives after the
                    // fragment state has been saved.
                    dismissAllowingStateLoss();
                }
            });
        });
        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked on every onStart, so it fires again each time the dialog becomes visible.
        analyticsTrackerProvider.getValue().trackLegacyScreenView("ovfiets_feedback");
    }
}
