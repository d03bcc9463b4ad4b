package com.bradatia.component.view.videoactivity.entity;

/**
 * Event telling the players of one screen to be destroyed; contextId is that screen's hashCode().
 */
public class PlayDestrotyEntity {
    public int contextId;

    public PlayDestrotyEntity(int contextId) {
        this.contextId = contextId;
    }
}
