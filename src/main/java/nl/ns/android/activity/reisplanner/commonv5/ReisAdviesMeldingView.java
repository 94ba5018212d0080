/*
 * Binds one travel-advice notice row: update sets the icon, the text colour, the arrow tint and a
 * coloured warning bar from the notice's Soort, and decides whether the arrow shows from an
 * optional Trip. The one-argument update passes no trip, so there the arrow is always hidden. The
 * constructor inflates the row into itself and takes the row height from a dimension resource.
 */
package nl.ns.android.activity.reisplanner.commonv5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.Optional;

import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.StoringWerkzaamheidUtil;
import nl.ns.android.domein.meldingen.MeldingWithIcon;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.core.travelplanner.domain.model.Message;
import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.spaghetti.databinding.ReisadviesRowMeldingBinding;

public final class ReisAdviesMeldingView extends RelativeLayout {

    /**
     * Only these two kinds show the warning bar; every other Soort hides it.
     */
    private static final Set<MeldingWithIcon.Soort> BAR_VISIBLE = EnumSet.of(MeldingWithIcon.Soort.AFWIJKING, MeldingWithIcon.Soort.INFORMATIVE);

    private final ReisadviesRowMeldingBinding binding;

    public ReisAdviesMeldingView(Context context) {
        this(context, (AttributeSet) null);
    }

    public void update(final MeldingWithIcon meldingWithIcon) {
        update(meldingWithIcon, null);
    }

    public ReisAdviesMeldingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ReisadviesRowMeldingBinding.inflate(LayoutInflater.from(context), this);

        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.reisadvies_melding_height)));

        setBackgroundResource(R.drawable.nessie_list_item_background);
    }

    public void update(final MeldingWithIcon meldingWithIcon,@Nullable final Trip trip) {
        // An icon resource id of 0 means there is no icon, so the view is hidden and its image is
        // left untouched.
        binding.icon.setVisibility(meldingWithIcon.getIcon() != 0 ? VISIBLE : GONE);
        if (meldingWithIcon.getIcon() != 0) {
            binding.icon.setImageResource(meldingWithIcon.getIcon());
        }
        binding.meldingTekst.setTextColor(ContextCompat.getColor(getContext(), meldingWithIcon.getSoort().getTextColor()));
        // The arrow is tinted with the same colour resource as the text, so both change together
        // for each Soort.
        binding.arrow.setImageTintList(ContextCompat.getColorStateList(getContext(), meldingWithIcon.getSoort().getTextColor()));
        binding.warningBar.setBackgroundColor(ContextCompat.getColor(getContext(), meldingWithIcon.getSoort().getColor()));
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        binding.warningBar.setVisibility(BAR_VISIBLE.contains(meldingWithIcon.getSoort()) ? 0 : 8);

        // With a trip, the arrow appears only when StoringWerkzaamheidUtil finds a first message
        // for it; without a trip it stays hidden.
        if(trip != null){
            Optional<Message> message = StoringWerkzaamheidUtil.getEersteStoringOfWerkzaamheid(trip);
            binding.arrow.setVisibility(message.isPresent() ? VISIBLE : GONE);
        } else {
            binding.arrow.setVisibility(GONE);
        }
    }
}
