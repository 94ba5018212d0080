/*
 * Groups suggestion locations read through Gson with the group's icon link, identifiers, name and
 * type. getLocations maps a new list over the stored locations with applyType. applyType calls
 * setType on each element with this place's type, so every suggestion reports the type of the
 * place it came from. If the place has no type, BasicAutoCompleteLocation then reports UNKNOWN.
 */
package nl.ns.android.domein.autocomplete;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nl.ns.commonandroid.reisplanner.Link;
import nl.ns.commonandroid.util.functional.FArrayList;

public class Place {

    private String getName;

    @SerializedName("listLogoImage")
    private Link iconUrl;

    private List<String> identifiers;

    private String name;

    private Type type;

    private final FArrayList<BasicAutoCompleteLocation> locations = new FArrayList<>();

    private AutoCompleteLocation assignType(final AutoCompleteLocation autoCompleteLocation) {
        autoCompleteLocation.setType(type);
        return autoCompleteLocation;
    }

    public Link getIconUrl() {
        return iconUrl;
    }

    public List<String> getIdentifiers() {
        return identifiers;
    }

    public FArrayList<AutoCompleteLocation> getLocations() {
        return new FArrayList<>(locations).map(this::applyType);
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public AutoCompleteLocation applyType(final AutoCompleteLocation element) {
        return assignType(element);
    }
}
