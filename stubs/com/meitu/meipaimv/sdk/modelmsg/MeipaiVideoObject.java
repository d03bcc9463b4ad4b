// Stand-in for the Meipai share SDK: a video to share.
package com.meitu.meipaimv.sdk.modelmsg;

public class MeipaiVideoObject {
    public String videoPath;
}
