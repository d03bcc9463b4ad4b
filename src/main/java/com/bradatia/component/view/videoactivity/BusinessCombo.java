/*
 * Declares an empty public class with no fields or methods.
 */
package com.bradatia.component.view.videoactivity;

public class BusinessCombo {
}
