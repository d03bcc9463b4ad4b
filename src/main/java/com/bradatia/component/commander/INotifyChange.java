/*
 * Single no-argument callback through which an implementer is told that something changed.
 */
package com.bradatia.component.commander;

public interface INotifyChange {

    void notifyChange();
}
