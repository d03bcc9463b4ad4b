/*
 * Turns XML from bytes, a stream, a string or a file into an entity of type T, and turns such an
 * entity back into an XML string.
 */
package com.bradatia.data.banner;

import java.io.File;
import java.io.InputStream;

public interface AbsXmlParser<T extends BaseXMLEntity> {
    T parse(byte[] xmlResource) throws Exception;

    T parse(InputStream is) throws Exception;

    T parse(String xmlStr) throws Exception;

    T parse(File file) throws Exception;

    String serialize(T xmlEntity) throws Exception;

}
