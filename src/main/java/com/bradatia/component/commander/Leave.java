/*
 * Single no-argument callback that implementers run for whatever exit they define.
 */
package com.bradatia.component.commander;

public interface Leave {

    void leave();
}
