/*
 * Declares no members; only the default constructor exists.
 */
package com.bradatia.data.model.entity;

public class SignBusiness {
}
