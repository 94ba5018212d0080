package nl.ns.framework.cookieconsent

/**
 * Builds a concatenated string of OneTrust ids, with only the ids that are
 * allowed by the user
 */
public interface ConsentStatusStringBuilder {

    public fun build(): String
}
