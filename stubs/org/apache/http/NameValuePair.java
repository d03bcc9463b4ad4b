// Stand-in for Apache HttpCore (legacy, absent from Android): a request parameter name and value.
package org.apache.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
