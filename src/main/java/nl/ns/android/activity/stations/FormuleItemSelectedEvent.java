package nl.ns.android.activity.stations;

import nl.ns.android.activity.stations.domein.Formule;
import nl.ns.android.activity.stations.domein.InfoImage;

/**
 * Immutable pair of an info item and the formula it belongs to, read as a sticky event by
 * FormuleDetailActivity to fill its screen.
 */
public class FormuleItemSelectedEvent {
	private final InfoImage infoImage;
	private final Formule formule;

	public FormuleItemSelectedEvent(InfoImage infoImage, Formule formule) {
		this.infoImage = infoImage;
		this.formule = formule;
	}

	public Formule getFormule() {
		return formule;
	}

	public InfoImage getInfoImage() {
		return infoImage;
	}
}
