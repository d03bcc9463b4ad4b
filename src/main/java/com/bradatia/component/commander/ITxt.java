/*
 * Exposes a single String through getText, for any implementer that carries text.
 */
package com.bradatia.component.commander;

public interface ITxt {

    String getText();

}
