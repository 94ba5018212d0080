/*
 * A response wrapper whose payload is a single autocomplete location, which getLocation returns
 * unchanged.
 */
package nl.ns.android.request.autocomplete;

import nl.ns.android.domein.autocomplete.BasicAutoCompleteLocation;
import nl.ns.commonandroid.domain.generic.Representation;

public class AutoCompleteDetailsResponse extends Representation<BasicAutoCompleteLocation> {

    private static final long serialVersionUID = 7817969838675840885L;

    public AutoCompleteDetailsResponse() {
        super();
    }

    public BasicAutoCompleteLocation getLocation() {
        return getPayload();
    }

}
