/*
 * Builds the alarms for a journey. Departure and arrival alarms are always added, and a transfer
 * alarm only when the journey has transfers. All of them use the same lead time vooraf.
 */
package nl.ns.android.domein.seintjes;

import java.util.HashSet;
import java.util.Set;

import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;

public final class WekkerFactory {

	public static Set<Wekker> create(final ReisMogelijkheid reisMogelijkheid, final int vooraf) {
		final Set<Wekker> wekkers = new HashSet<>();

		wekkers.add(Wekker.vertrek(vooraf));
		wekkers.add(Wekker.aankomst(vooraf));
		if (reisMogelijkheid.heeftOverstappen()) {
			wekkers.add(Wekker.overstap(vooraf));
		}

		return wekkers;
	}

}
