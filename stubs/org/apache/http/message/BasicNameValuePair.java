// Stand-in for Apache HttpCore (legacy, absent from Android): an immutable request parameter.
package org.apache.http.message;

import org.apache.http.NameValuePair;

/**
 * equals and hashCode go by identity, unlike HttpCore's name-and-value comparison.
 */
public class BasicNameValuePair implements NameValuePair {
    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? name : name + "=" + value;
    }
}
