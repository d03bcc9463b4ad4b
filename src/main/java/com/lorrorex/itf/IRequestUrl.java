package com.lorrorex.itf;

/**
 * Server addresses supplied by the host app.
 */
public interface IRequestUrl {
    String getCloudMusicUrl();

    String getCloudMusicTypeUrl();

    String getFontUrl();

    String getSpecialEffectsUrl();
}
