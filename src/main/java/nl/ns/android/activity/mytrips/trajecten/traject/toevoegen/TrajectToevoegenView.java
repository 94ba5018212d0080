/*
 * Backs a form for saving a route between two stations with a few checkbox and radio options,
 * either as a new entry or as an edit of an existing one. The constructors call init, which
 * inflates the layout, builds the view holder and wires every listener, so the setters can be used
 * right after construction. The chosen stations live in vanLocatie and naarLocatie, and
 * setExistingTraject switches saving from insert to update. Picking a station or saving posts an
 * EventBus event; the chosen stations come back in through setVanLocatie and setNaarLocatie.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import de.greenrobot.event.EventBus;

import kotlin.Unit;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.autosuggest.LocatieType;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.domein.autocomplete.BasicAutoCompleteLocation;
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class TrajectToevoegenView extends FrameLayout {

	private SuperAndroidQuery saq;
	private StationAutoCompleteAdapter naarLocatie;
	private StationAutoCompleteAdapter vanLocatie;
	private TrajectenRepository trajectenRepository;
	private Traject existingTraject;
	private TrajectToevoegenViewHolder viewHolder;
	private boolean trajectPropertiesChanged;
	/**
	 * Resolved from Koin when the view is created, so a Koin binding for AnalyticsTracker must
	 * exist by then.
	 */
	private AnalyticsTracker analyticsTracker = (AnalyticsTracker) KoinJavaComponent.inject(AnalyticsTracker.class).getValue();

	public TrajectToevoegenView(Context context) {
		super(context);
		init(context, null);
	}

	public TrajectToevoegenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Returns null only to match the Kotlin function type the switch callback expects.
	 */
	private Unit onSwitchClicked() {
		switchVanNaar();
		return null;
	}

	private void createNewTraject() {
		// With six or more stored routes nothing is inserted and only the limit dialog is shown.
		if (trajectenRepository.countTrajecten() >= 6) {
			new AlertDialog.Builder(getContext())
					.setMessage(R.string.mijnreizen_maximum_bereikt)
					.setPositiveButton("ok", null)
					.create()
					.show();
		} else {
			// The checkbox holds the inverse of the hsl flag: a checked box stores hsl false.
			Traject traject = new Traject.Builder(vanLocatie, naarLocatie).hsl(!viewHolder.hsl.isChecked())
					.jaarAbonnement(viewHolder.jaarAbonnement.isChecked())
					.isNew(true)
					.automaticOutboundRetourSwitch(viewHolder.radioAutomatic.isChecked())
					.build();
			trajectenRepository.insertOrUpdate(traject);

			EventBus.getDefault().post(new TrajectSavedEvent());
		}
	}

	private Optional<Traject> getExistingTraject() {
		return Optional.fromNullable(existingTraject);
	}

	private String getNaam(BasicAutoCompleteLocation locatie) {
		// a nearby station is shown with a generic label instead of its own name
		if (locatie.getType() == Type.STATION_NEARBY) {
			return getContext().getString(R.string.auto_suggest_station_nearby);
		} else {
			return locatie.getMijnLocatieNaam();
		}
	}

	/**
	 * Skipped in the layout editor, so the repository stays null there and saving cannot work in a
	 * preview.
	 */
	private void init(Context context, AttributeSet attrs) {
		final View view = View.inflate(context, R.layout.view_traject_toevoegen, this);
		this.saq = new SuperAndroidQuery(view);

		if (!isInEditMode()) {
			this.trajectenRepository = new TrajectenRepository(getContext(),
					ReisplannerApplication.getInstance().getJobManager());
		}

		viewHolder = new TrajectToevoegenViewHolder(view);

		// The automatic radio gets a wrapping listener while the manual one gets the plain one, so
		// they react differently to changes.
		viewHolder.radioAutomatic.setOnCheckedChangeListener(
				new OnAutomaticOutBoundRetourCheckedChangeListener(new OnOutboundRetourCheckedChangeListener(viewHolder.radioAutomatic, viewHolder.radioManual)));

		viewHolder.radioManual.setOnCheckedChangeListener(
				new OnOutboundRetourCheckedChangeListener(viewHolder.radioManual, viewHolder.radioAutomatic));

		// The callbacks only post a request naming which end to pick; they do not set a station
		// themselves.
		viewHolder.fromToView.setFromClicked(() -> {
			EventBus.getDefault().post(new TrajectToevoegenPhoneMediatorView.SelectLocatieEvent(LocatieType.VAN));
			return null;
		});

		viewHolder.fromToView.setToClicked(() -> {
			EventBus.getDefault().post(new TrajectToevoegenPhoneMediatorView.SelectLocatieEvent(LocatieType.NAAR));
			return null;
		});

		viewHolder.fromToView.setSwitchClicked(this::onSwitchClicked);

		viewHolder.fromToView.setFromHint(context.getString(R.string.trajecten_hint_station_from));
		viewHolder.fromToView.setToHint(context.getString(R.string.trajecten_hint_station_to));

		viewHolder.opslaanTraject.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				opslaanTraject();
			}
		});
	}

	private boolean isSameLocaties() {
		// Called only after opslaanTraject has checked both ends for null; codes are compared
		// ignoring case.
		return vanLocatie.getStationCode().equalsIgnoreCase(naarLocatie.getStationCode());
	}

	/**
	 * Checks run in order: both ends set, then the two ends differ, and only then update or
	 * insert.
	 */
	private void opslaanTraject() {
		if (vanLocatie != null && naarLocatie != null) {
			if (isSameLocaties()) {
				new AlertDialog.Builder(getContext()).setMessage(R.string.mijnreizen_toevoegenFoutDezelfde)
						.setPositiveButton("ok", null)
						.create()
						.show();
			} else if (getExistingTraject().isPresent()) {
				updateExisting();
			} else {
				createNewTraject();
				// The count is read after createNewTraject has run, so after a successful insert
				// it includes the new route.
				analyticsTracker.trackLegacyEvent("mijnreizen", "traject", "add", Long.valueOf(trajectenRepository.countTrajecten()));
			}
		} else {
			new AlertDialog.Builder(getContext()).setMessage(R.string.mijnreizen_toevoegenFoutOntbreken)
					.setPositiveButton("ok", null)
					.create()
					.show();
		}
	}

	/**
	 * The old values are kept in locals because each setter overwrites its field before the other
	 * one runs; with either end missing nothing happens.
	 */
	private void switchVanNaar() {
		if(vanLocatie != null && naarLocatie != null) {
			final StationAutoCompleteAdapter von = vanLocatie;
			final StationAutoCompleteAdapter nach = naarLocatie;

			setVanLocatie(nach);
			setNaarLocatie(von);
		}

	}

	private void updateExisting() {
		trajectPropertiesChanged =
				trajectPropertiesChanged || !existingTraject.getVan().equals(vanLocatie);

		trajectPropertiesChanged =
				trajectPropertiesChanged || !existingTraject.getNaar().equals(naarLocatie);

		// Because the box is inverted, the option changed exactly when stored hsl equals the new
		// checked state: stored true means the box was unchecked, so a box now checked gives true
		// == true.
		trajectPropertiesChanged = trajectPropertiesChanged || !existingTraject.isHsl() == !viewHolder.hsl.isChecked();

		trajectPropertiesChanged = trajectPropertiesChanged
				|| existingTraject.isJaarAbonnement() != viewHolder.jaarAbonnement.isChecked();

		// The stored object is changed in place and then written back through the same repository
		// call used for inserts.
		existingTraject.setVan(vanLocatie);
		existingTraject.setNaar(naarLocatie);
		existingTraject.setHsl(!viewHolder.hsl.isChecked());
		existingTraject.setJaarAbonnement(viewHolder.jaarAbonnement.isChecked());
		existingTraject.setAutomaticOutboundRetour(viewHolder.radioAutomatic.isChecked());
		trajectenRepository.insertOrUpdate(existingTraject);

		EventBus.getDefault().post(new TrajectSavedEvent());
	}

	public void animateViewsIn() {
		// The 300 ms delay is scheduled on this view's handler, so the entrance animation starts a
		// moment after the call.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				final TrajectToevoegenViewInAnimation animation = new TrajectToevoegenViewInAnimation();
				animation.animateIn(getContext(),
						viewHolder.fromToView,
						viewHolder.optiesHolder,
						viewHolder.retourOutboundHolder,
						viewHolder.opslaanTraject);
			}
		}, 300);
	}

	/**
	 * Both buttons are set explicitly so they never end up checked together or both unchecked.
	 */
	public void setAutomaticOutboundReturnEnabled(boolean enabled) {
		viewHolder.radioAutomatic.setChecked(enabled);
		viewHolder.radioManual.setChecked(!enabled);
	}

	/**
	 * A null argument leaves the form as it is, and saving will then create a new route.
	 */
	public void setExistingTraject(Traject existingTraject) {
		this.existingTraject = existingTraject;

		if (this.getExistingTraject().isPresent()) {
			setVanLocatie(existingTraject.getVan());
			setNaarLocatie(existingTraject.getNaar());
			viewHolder.jaarAbonnement.setChecked(existingTraject.isJaarAbonnement());
			viewHolder.hsl.setChecked(!existingTraject.isHsl());
			viewHolder.radioAutomatic.setChecked(existingTraject.isAutomaticOutboundRetour());
			viewHolder.radioManual.setChecked(!existingTraject.isAutomaticOutboundRetour());
		}
	}

	public void setNaarLocatie(StationAutoCompleteAdapter naarLocatie) {
		this.naarLocatie = naarLocatie;
		// getNaam reads the argument's type, so passing null throws.
		viewHolder.fromToView.setTo(getNaam(naarLocatie));
	}

	public void setVanLocatie(StationAutoCompleteAdapter vanLocatie) {
		this.vanLocatie = vanLocatie;
		viewHolder.fromToView.setFrom(getNaam(vanLocatie));
	}
}
