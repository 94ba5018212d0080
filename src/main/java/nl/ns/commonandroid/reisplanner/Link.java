/*
 * Serializable link template: a URI whose query values may hold brace placeholders, plus extra
 * named params, which getLink expands against caller-supplied values. getLink prefixes a base path
 * and appends the URI path. It resolves params and URI query values against the given map, merges
 * them with the caller's parameters, and appends the result as an encoded query string. Equality
 * and hash code use only the uri, so params never affect them.
 */
package nl.ns.commonandroid.reisplanner;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import nl.ns.commonandroid.util.Objects;
import nl.ns.android.commonandroid.util.Strings;

public class Link implements Serializable {

    /**
     * Extra query parameters whose values may be placeholders such as "{id}"; addParam and setUri
     * return this for chaining.
     */
    private Map<String, String> params = new HashMap<>();
    private String uri;

    public Link addParam(final String naam, final String waarde) {
        params.put(naam, waarde);
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Link)) {
            return false;
        }
        final Link link = (Link) o;
        return Objects.equal(uri, link.uri);
    }

    public String getLink(final String basisPad) {
        return getLink(basisPad, new HashMap<String, String>(0));
    }

    public String getLink(final String basisPad, final Map<String, String> parameters) {
        final StringBuilder builder = new StringBuilder(Strings.nullToEmpty(basisPad));
        // Only the path of the stored URI is used, so scheme, host and its raw query text come
        // from basisPad or the resolved maps.
        final Uri uri = Uri.parse(this.uri);
        builder.append(uri.getPath());

        // For params, unresolved placeholders are kept with their braces, so "{id}" stays "{id}".
        final Map<String, String> paramValues = resolveIfPossible(params, parameters);
        // For URI query values, an unresolved placeholder falls back to its bare name, so a query
        // x={id} without an id value becomes x=id.
        final Map<String, String> uriValues = resolveIfPossible(uri, parameters);
        final Map<String, String> alleWaarden = new HashMap<>(paramValues);

        // Later putAll calls override earlier ones: caller parameters beat URI values, which beat
        // params, and caller entries are added even when no placeholder refers to them.
        alleWaarden.putAll(uriValues);
        alleWaarden.putAll(parameters);

        // The first entry gets ? and the rest get &, for example ?a=1&b=2, but HashMap iteration
        // decides the order, so it is not stable.
        boolean vraagteken = true;
        for (final Map.Entry<String, String> entry : alleWaarden.entrySet()) {
            builder.append(vraagteken ? "?" : "&")
                    .append(Uri.encode(entry.getKey()))
                    .append("=")
                    .append(Uri.encode(entry.getValue()));
            vraagteken = false;
        }

        return builder.toString();
    }

    public String getUri() {
        return this.uri;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uri);
    }

    public Link setUri(final String uri) {
        this.uri = uri;
        return this;
    }

    @Override
    public String toString() {
        return "Link{" +
                "uri='" + uri + '\'' +
                '}';
    }

    private String getQueryParameterSeparator(final boolean heeftVraagteken) {
        return heeftVraagteken ? "?" : "&";
    }

    private String getValueName(final String value) {
        // Strips every brace, so "{stationCode}" becomes "stationCode".
        return value.replaceAll(Pattern.quote("{"), "").replaceAll(Pattern.quote("}"), "");
    }

    private Map<String, String> resolveIfPossible(final Map<String, String> naarVerwijs,
            final Map<String, String> waarden) {
        // Works on a copy; put only replaces values of existing keys, which is not a structural
        // change, so iterating the same map stays valid.
        final Map<String, String> buildMap = new HashMap<>(naarVerwijs);
        for (final Map.Entry<String, String> entry : buildMap.entrySet()) {
            final String value = waarden.get(getValueName(entry.getValue()));
            // A missing or empty lookup leaves the original value untouched.
            if (!Strings.isNullOrEmpty(value)) {
                buildMap.put(entry.getKey(), value);
            }
        }
        return buildMap;
    }

    private Map<String, String> resolveIfPossible(final Uri url, final Map<String, String> waarden) {
        final Map<String, String> buildMap = new HashMap<>(url.getQueryParameterNames().size());
        for (final String naam : url.getQueryParameterNames()) {
            final String value = resolveValue(waarden, getValueName(url.getQueryParameter(naam)));
            // Entries that resolve to an empty value, such as x={}, are dropped, unlike in the
            // params variant.
            if (!Strings.isNullOrEmpty(value)) {
                buildMap.put(naam, value);
            }
        }
        return buildMap;
    }

    /**
     * Falls back to the lookup name itself, so a literal value like lang=nl passes through
     * unchanged.
     */
    private String resolveValue(final Map<String, String> waarden, final String verwijsNaam) {
        final String value = waarden.get(verwijsNaam);
        return !Strings.isNullOrEmpty(value) ? value : verwijsNaam;
    }

}
