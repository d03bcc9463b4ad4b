// Stand-in for Apache HttpClient (legacy, absent from Android): writes parameters as an application/x-www-form-urlencoded string.
package org.apache.http.client.utils;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class URLEncodedUtils {

    /**
     * "a=1&b=x+y": names and values encoded in the given charset, spaces as '+'; a null value gives
     * the name alone.
     */
    public static String format(List<? extends NameValuePair> parameters, String encoding) {
        StringBuilder result = new StringBuilder();
        for (NameValuePair parameter : parameters) {
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(encode(parameter.getName(), encoding));
            if (parameter.getValue() != null) {
                result.append('=').append(encode(parameter.getValue(), encoding));
            }
        }
        return result.toString();
    }

    private static String encode(String content, String encoding) {
        try {
            return URLEncoder.encode(content, encoding == null ? "ISO-8859-1" : encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
