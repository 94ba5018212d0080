/*
 * Gson exclusion strategy that drops every field whose name was given to the constructor, in
 * whatever class it is declared, while never excluding a whole class.
 */
package nl.ns.android.trajectbewaking.database;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FieldListingExclusionStrategy implements ExclusionStrategy {
    private final List excludedFields = new ArrayList<>();

    public FieldListingExclusionStrategy(String... fieldNames) {
        excludedFields.addAll(Arrays.asList(fieldNames));
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // The match is on the field's simple name and is case-sensitive, so a listed name like
        // "city" is skipped in every serialized type that has such a field.
        return excludedFields.contains(f.getName());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
