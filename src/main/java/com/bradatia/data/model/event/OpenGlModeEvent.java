/*
 * Standalone empty class extending only Object, with no fields or methods.
 */
package com.bradatia.data.model.event;

public class OpenGlModeEvent {
}
