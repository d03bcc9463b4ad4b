/*
 * Contract for any object that can run its own animation.
 */
package com.bradatia.logic.floatview;

public interface Animationable {

    void animate();

}
