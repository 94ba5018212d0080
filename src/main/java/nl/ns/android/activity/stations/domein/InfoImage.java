package nl.ns.android.activity.stations.domein;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.client.util.Strings;

import java.io.Serializable;

import nl.ns.commonandroid.reisplanner.Link;
import nl.ns.commonandroid.util.Objects;
import nl.ns.commonandroid.util.Optional;

/**
 * Content item for a formula: a title, subtitle, HTML body, image link and an optional button with
 * link and text. Equality and hashing use only the image link, so two items with the same link
 * count as equal whatever their text. The owning formula is an optional back-reference, set
 * through setFormule and exposed as an Optional.
 */
public class InfoImage implements Serializable {

	private static final long serialVersionUID = 421279973688062764L;
	private String title;
	private String subtitle;
	private Link link;
	private String buttonLink;
	private String buttonText;
	private String qualifier;
	/**
	 * HTML markup. The detail screen renders it as styled text and in a web view.
	 */
	private @Nullable String body;
	private @Nullable Formule formule;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof InfoImage) {
			InfoImage infoImage = (InfoImage) o;
			// Only the link is compared, so two items that both have a null link are equal.
			return Objects.equal(link, infoImage.link);
		}
		return false;
	}

	@Nullable
	public String getBody() {
		return body;
	}

	public String getButtonLink() {
		return buttonLink;
	}

	public String getButtonText() {
		return buttonText;
	}

	@NonNull
	public Optional<Formule> getFormule() {
		return Optional.fromNullable(formule);
	}

	public Link getLink() {
		return link;
	}

	public String getQualifier() {
		return qualifier;
	}

	/**
	 * @return the subtitle, or the body when the subtitle is empty.
	 */
	public String getSubTitleOrPartOfBody() {
		// If the subtitle is empty and the body is null, the result is null.
		return !Strings.isNullOrEmpty(subtitle) ? subtitle : body;
	}

	@Nullable
	public String getSubtitle() {
		return subtitle;
	}

	@Nullable
	public String getTitle() {
		return title;
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares.
		return Objects.hashCode(link);
	}

	public void setFormule(Formule formule) {
		this.formule = formule;
	}
}
