package nl.ns.android.domein.trajecten;

import androidx.annotation.NonNull;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.stream.Collectors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.ns.android.domein.MijnReis;
import nl.ns.android.util.DateTimeUtil;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.core.travelplanner.domain.model.Trip;

/**
 * Gegevens over herhaling van reizen.
 *
 */
public class OpgeslagenReisHerhaalDagen implements Serializable {

	public Long id;

	private static final long serialVersionUID = 2107546451672113381L;

	/**
	 * Number of hours after trip is finished before we show the next repeat day
	 */
	public static final int NUM_HOURS_AFTER_TRIP_IS_FINISHED = 1;

	public List<HerhaalDag> herhaalDagen = new ArrayList<>();

	/**
	 * Alle herhalingsdagen voor de reis
	 */
	public enum Dag {
		maandag("ma", DayOfWeek.MONDAY),
		dinsdag("di", DayOfWeek.TUESDAY),
		woensdag("wo", DayOfWeek.WEDNESDAY),
		donderdag("do", DayOfWeek.THURSDAY),
		vrijdag("vr", DayOfWeek.FRIDAY),
		zaterdag("za", DayOfWeek.SATURDAY),
		zondag("zo", DayOfWeek.SUNDAY);

		private final String korteNotatie;
		private final DayOfWeek dayOfWeek;

		Dag(String korteNotatie, DayOfWeek dayOfWeek) {
			this.korteNotatie = korteNotatie;
			this.dayOfWeek = dayOfWeek;
		}

		static DayOfWeek dayOfWeekOf(Dag dag) {
			return dag.dayOfWeek;
		}

		/**
		 * Parsing
		 */
		static String korteNotatieOf(Dag dag) {
			return dag.korteNotatie;
		}

		@Override
		public String toString() {
			return this.name();
		}

		public String getKorteNotatie() {
			return korteNotatie;
		}
	}


    /**
     * Die per week herhaald kunnen worden
     *
     */
    public static class HerhaalDag implements Serializable {

        private static final long serialVersionUID = -8370774197688146502L;

        public Dag dag;

        public boolean herhaal;

        public HerhaalDag(Dag dag, boolean herhaal) {
            super();
            this.dag = dag;
            this.herhaal = herhaal;
        }

        @Override
        public String toString() {
            return "HerhaalDag{"
                    + "dag=" + dag
                    + ", herhaal=" + herhaal
                    + '}';
        }
    }

    /**
     * Initialiseer alle dagen op niet herhalen.
     */
    public OpgeslagenReisHerhaalDagen() {
        for (Dag dag : Dag.values()) {
            HerhaalDag herhaalDag = new HerhaalDag(dag, false);
            herhaalDagen.add(herhaalDag);
        }
    }

    /**
     * Zorg dat in de trip alle legs shifted zijn en klaar zijn voor de volgende herhaling.
     */
    private static Leg shiftLegToNextRepeatDay(final MijnReis mijnReis, final ZonedDateTime now, final Leg leg) {
        // Both times are judged against the destination time, so "is finished" means arrival plus
        // one hour.
        ZonedDateTime newOriginDepartureTime = getNextPossibleDate(mijnReis, now, leg.getOrigin().getPlannedDateTime(),leg.getDestination().getPlannedDateTime());

        ZonedDateTime newDestinationDepartureTime = getNextPossibleDate(mijnReis, now, leg.getDestination().getPlannedDateTime(),leg.getDestination().getPlannedDateTime());

        // Planned and actual dates are both set to the shifted value, which drops any delay.
        return leg.copyWithOriginAndDestination(leg.getOrigin().copyWithDates(newOriginDepartureTime, newOriginDepartureTime),
                leg.getDestination().copyWithDates(newDestinationDepartureTime, newDestinationDepartureTime));
    }

	/**
	 * Haal de dichtsbijzijnde aankomsttijd
	 */
	@NonNull
	protected static ZonedDateTime calculateNextRepeatDay(final MijnReis mijnReis, final ZonedDateTime now, ZonedDateTime oldForecastedDate) {
		// Keeps the old clock time and zone but moves to today's date before searching forward.
		ZonedDateTime oldForecastDateOnNewDay = ZonedDateTime.of(now.toLocalDate(), oldForecastedDate.toLocalTime(), oldForecastedDate.getZone());
		ZonedDateTime cur = null;

		// N.B. loop max 7 stappen, anders zit er imo iets niet goed.
		for (int i = 1; i <= 7; i++) {
			ZonedDateTime fDate = oldForecastDateOnNewDay.plusDays(i - 1);
			HerhaalDag herhaalDag = mijnReis.herhaalDagen.findByDayOfWeek(fDate.getDayOfWeek());
			// Today still counts until one hour past the time, e.g. 08:00 with now at 08:30 keeps
			// today.
			if (herhaalDag != null && herhaalDag.herhaal && fDate.plus(Duration.ofHours(NUM_HOURS_AFTER_TRIP_IS_FINISHED)).isAfter(now)) {
				cur = fDate;
				break;
			}
		}

		/* Als cur null is -> bestaat nooit, return dan de oorspronkelijke tijd */
		if (cur == null) {
			// With no repeat day set, the original time is returned unchanged.
			cur = oldForecastedDate;
		}

		return cur;
	}

    /**
     * Returns null only if herhaalDagen lacks that weekday, which the constructors never cause.
     */
    private HerhaalDag findByDayOfWeek(DayOfWeek dag) {
        for (HerhaalDag herhaalDag : herhaalDagen) {
            if (Dag.dayOfWeekOf(herhaalDag.dag) == dag) {
                return herhaalDag;
            }
        }

        return null;
    }

    /**
     * Berekent de eerstvolgende aankomsttijd voor de reis
     *
     * @param mijnReis de reis waarvoor de aankomsttijd moet worden opgehaald.
     * @param nu het huidige moment
     * @return de volgende herhaling op een datum waarop op deze dag op deze tijd de reis kan worden gestart.
     */
    public static ZonedDateTime getNextPossibleArrivalDate(final MijnReis mijnReis, final ZonedDateTime nu) {
        // Uses the last leg, while updateTripForNextRepeatDay uses the first leg for departure.
        ZonedDateTime plannedArrivalDateTime = mijnReis.trip.getLastLeg().getDestination().getPlannedDateTime();

        ZonedDateTime nextPossibleArrivalDate =
                getNextPossibleDate(mijnReis, nu, plannedArrivalDateTime,
                        plannedArrivalDateTime);

        return nextPossibleArrivalDate;
    }

    /**
	 * Retourneer de volgende mogelijke vertrektijd, gebaseerd op de herhaaldagen en het vertrek en de aankomsttijd.
	 * Als de vertrek en aankomsttijd al in het verleden liggen, retourneer er één die een dag verder op ligt.
	 *
     * @param mijnReis mijn reis.
     * @param nu het huidige moment
     * @param plannedDepartureDateTime de oorspronkelijk geplande vertrektijd.
	 * @param plannedArrivalDateTime de geplande aankomsttijd op het laatste station
	 * @return de volgende datum waarom de reis zich kan voordoen.
	 */
	public static ZonedDateTime getNextPossibleDate(final MijnReis mijnReis, final ZonedDateTime nu,
													final ZonedDateTime plannedDepartureDateTime,
													final ZonedDateTime plannedArrivalDateTime) {

        HerhaalDag herhaalDag = mijnReis.herhaalDagen.findByDayOfWeek(plannedDepartureDateTime.getDayOfWeek());
        ZonedDateTime nextRepeatDate = plannedDepartureDateTime;
        // Searches again once the trip ended over an hour ago, or when its weekday is not a repeat
        // day.
        if (mijnReis.herhaalDagen.heeftHerhalingen() && plannedArrivalDateTime.plus(Duration.ofHours(NUM_HOURS_AFTER_TRIP_IS_FINISHED)).isBefore(nu)) {
            nextRepeatDate = calculateNextRepeatDay(mijnReis,nu,plannedDepartureDateTime);
        } else if (herhaalDag != null && !herhaalDag.herhaal) {
            //Dezelfde dag al wel langs geweest?
            nextRepeatDate = calculateNextRepeatDay(mijnReis,nu,plannedDepartureDateTime);
        }

		return nextRepeatDate;
    }

    public static void updateTripForNextRepeatDay(final MijnReis mijnReis, final ZonedDateTime nu, boolean updateLegs) {
        if (mijnReis  == null || mijnReis.trip == null) {
            return;
        }

        // Needs a trip with legs; a null mijnReis or trip is skipped.
        ZonedDateTime plannedOriginDepartureDate = mijnReis.trip.getFirstLeg().getOrigin().getPlannedDateTime();
        ZonedDateTime plannedDestinationArrivalDate = mijnReis.trip.getLastLeg().getDestination().getPlannedDateTime();

        ZonedDateTime nextPossibleDate =
                getNextPossibleDate(mijnReis, nu,
                        plannedOriginDepartureDate,
                        plannedDestinationArrivalDate);


        mijnReis.setPlannedTripDepartureTime(DateTimeUtil.toDateTime(nextPossibleDate));
        // The request date follows the departure computed from the first leg.
        mijnReis.travelRequest.setDate(new Date(nextPossibleDate.toInstant().toEpochMilli()));

        mijnReis.setPlannedTripArrivalTime(DateTimeUtil.toDateTime(getNextPossibleArrivalDate(mijnReis, nu)));

        if (updateLegs) {
            // Each leg is shifted on its own, so legs could land on different days.
            List<Leg> legs = mijnReis.trip.getLegs().stream().map(leg -> shiftLegToNextRepeatDay(mijnReis, nu, leg)).collect(Collectors.toList());
            Trip newTrip = mijnReis.trip.copyWithLegs(legs);
            mijnReis.setTrip(newTrip);
        }
    }



    /**
     * Aantal dagen waarop de reis herhaald wordt.
     */
    public int aantalHerhaaldagen() {
        int ret = 0;
        for (HerhaalDag hd : herhaalDagen) {
            if (hd.herhaal) {
                ret++;
            }
        }

        return ret;
    }

    /**
     * Return true als er 1 of meerdere herhalingen zijn.
     */
    public boolean heeftHerhalingen() {
        boolean heeftHerhalingen = false;

        for (HerhaalDag hd : herhaalDagen) {
            if (hd.herhaal) {
                heeftHerhalingen = true;
                break;
            }
        }

        return heeftHerhalingen;
    }

    /**
     * De korte notaties van alle herhaaldagen achter elkaar.
     */
    @Override
    public String toString() {
        // Output follows enum order, e.g. Monday and Friday give "mavr".
        StringBuffer ret = new StringBuffer();
        if (herhaalDagen != null) {
            for (HerhaalDag herhaalDag : herhaalDagen) {
                if (herhaalDag.herhaal) {
                    ret.append(herhaalDag.dag.getKorteNotatie());
                }
            }
        }

        return ret.toString();
    }


	/**
	 * Parseren van toString.
	 */
	public OpgeslagenReisHerhaalDagen(String parseer) {
		for (Dag dag : Dag.values()) {
			// Substring search; any text holding "ma" sets Monday, and unknown text sets nothing.
			HerhaalDag herhaalDag = new HerhaalDag(dag, parseer.indexOf(Dag.korteNotatieOf(dag)) != -1);
			herhaalDagen.add(herhaalDag);
		}
	}

}
