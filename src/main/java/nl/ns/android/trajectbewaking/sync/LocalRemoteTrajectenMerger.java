/*
 * Merges the trajecten stored on the device with those from the backend into one list, plus a flag
 * that tells whether anything changed. Both sides are keyed by backend id, so trajecten without
 * one never reach the result. Remote entries are walked first: a local deletion wins, and a newer
 * remote version replaces the local one. Otherwise the local copy is kept. Local entries are
 * walked next, so new ones are appended and settled ones missing remotely are flagged as deleted
 * remote.
 */
package nl.ns.android.trajectbewaking.sync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.util.sync.VersionCompare;

public final class LocalRemoteTrajectenMerger {

	/**
	 * When two trajecten share a backend id, the later one wins. HashMap iteration order is
	 * unspecified, so the merged list does not follow the input order.
	 */
	private Map mapByBackendId(List trajecten) {
		final Map result = new HashMap<>();
		for (Traject traject : (List<Traject>) trajecten) {
			if (traject.getBackendId().isPresent()) {
				result.put(traject.getBackendId().get(), traject);
			}
		}
		return result;
	}

	public MergeResult merge(List<Traject> localTrajecten, List<Traject> remoteTrajecten) {
		final Map localMap = mapByBackendId(localTrajecten);
		final Map remoteMap = mapByBackendId(remoteTrajecten);
		final List merged = new ArrayList();
		boolean changed = false;

		for (Map.Entry entry : (Set<Map.Entry>) remoteMap.entrySet()) {
			final Traject local = (Traject) localMap.get(entry.getKey());
			final Traject remote = (Traject) remoteMap.get(entry.getKey());

			// A remote traject with no local counterpart is added as is and counts as a change.
			if (isMissing(local)) {
				merged.add(remote);
			} else if (local.isMarkedForDeletion()) {
				// A traject the user deleted locally is left out here. The second loop skips it
				// too, so it is absent from the result.
				continue;
			} else if (VersionCompare.isNewer(remote, local)) {
				// The newer remote copy takes over the local row id, so a later update hits the
				// same database row. It also keeps the local travel-option count.
				remote.setId(local.getId());
				remote.setNumberOfTravelOptions(local.getNumberOfTravelOptions());
				merged.add(remote);
			} else {
				merged.add(local);
				// The local copy is unchanged, so this skips setting the changed flag.
				continue;
			}
			changed = true;
		}

		for (Map.Entry entry : (Set<Map.Entry>) localMap.entrySet()) {
			final Traject localTraject = (Traject) localMap.get(entry.getKey());
			// Pending, new and locally deleted trajecten are never flagged as deleted remote. Only
			// the new ones are appended here.
			if (localTraject.isPending() || localTraject.isNewTraject() || localTraject.isMarkedForDeletion()) {
				if (localTraject.isNewTraject()) {
					merged.add(localTraject);
				}
			} else if (remoteMap.get(entry.getKey()) == null) {
				// For example, a settled local traject with backend id B that is absent from the
				// remote list is flagged, added and marks the result changed, so the caller
				// removes it from the store.
				localTraject.setDeletedRemote(true);
				merged.add(localTraject);
				changed = true;
			}
		}
		return new MergeResult(changed, merged);
	}

	private boolean isMissing(Traject traject) {
		return traject == null;
	}

	public static class MergeResult {
		/**
		 * Holds the changed flag passed to the constructor.
		 */
		private final boolean merged;
		private final List trajecten;

		public MergeResult(boolean changed, List trajecten) {
			this.merged = changed;
			this.trajecten = trajecten;
		}

		public List<Traject> getTrajecten() {
			return trajecten;
		}

		public boolean isMerged() {
			return merged;
		}
	}

}
