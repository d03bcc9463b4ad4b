/*
 * Declares an empty class with no fields or methods.
 */
package com.bradatia.component.manager;

public class ChroniclerManager {
}
