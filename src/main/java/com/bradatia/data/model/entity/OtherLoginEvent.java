/*
 * Carries no data; receivers react to the event's type alone.
 */
package com.bradatia.data.model.entity;

/**
 * 被顶号了
 */

public class OtherLoginEvent {
    public OtherLoginEvent() {
    }
}
