// Stand-in for the Meipai share SDK: the content of a share.
package com.meitu.meipaimv.sdk.modelmsg;

public class MeipaiMessage {
    private MeipaiVideoObject mediaObject;

    public void setMediaObject(MeipaiVideoObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
