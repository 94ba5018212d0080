/*
 * Serializable note holding an id, a key and a text, exposed only through getters; nothing in this
 * class assigns them.
 */
package nl.ns.lib.departures.domain.trainjourney;

import java.io.Serializable;

import nl.ns.framework.json.JsonClass;

@JsonClass
public final class Note implements Serializable {

	private static final long serialVersionUID = -5541283523892886146L;

	private String id;

	private String key;

	private String text;


	public String getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getText() {
		return text;
	}

}
