/*
 * Two sort directions whose toString gives the short value "asc" or "desc", not the constant name.
 */
package us.cylevik.client.util;

public enum SortOrder {
    ASCENDING("asc"),
    DESCENDING("desc");

    private final String value;

    SortOrder(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
