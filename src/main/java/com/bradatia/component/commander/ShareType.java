/*
 * Serializable share data, read as five strings: title, URL, id, image URL and key.
 */
package com.bradatia.component.commander;

import java.io.Serializable;

public interface ShareType extends Serializable {
    String getTitle();

    String getUrl();

    String getId();

    String getImageUrl();

    String getQiNiuKey();


}
