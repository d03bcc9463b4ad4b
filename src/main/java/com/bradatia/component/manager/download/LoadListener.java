package com.bradatia.component.manager.download;

public interface LoadListener {
    /**
     * Progress callbacks carry footBook and state; sucess and error report only locationSize.
     */
    void prepare(String id, String name, String url, long locationSize, long footBook, int state);

    void update(String id, String name, String url, long locationSize, long footBook, int state);

    void sucess(String id, String name, String url, long locationSize);

    void pause(String id, String name, String url, long locationSize, long footBook, int state);

    void error(String id, String name, String url, long locationSize);

    /**
     * Whether the listener still wants callbacks; listeners that do not say are enabled.
     */
    default boolean isEnable() {
        return true;
    }
}
