/*
 * Callback contract to signal that the whole list, or one element, changed.
 */
package com.bradatia.logic.supprot;

public interface CollectionChange<E> {
    void notifyChange();

    void notifyChange(E expression);

}
