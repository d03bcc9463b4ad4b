// Stand-in for the HMS Video Editor UI kit: an audio file handed back to the editor (e.g. a dubbing result).
package com.huawei.hms.videoeditor.ui.common.bean;

import java.io.Serializable;

public class AudioData implements Serializable {
    private String name;
    private String path;

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
