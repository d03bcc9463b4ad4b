/*
 * Subclass of AuthorVideoList2Entity declaring no members; it only adds a distinct type.
 */
package com.bradatia.data.model.response;

public class AuthorVideoList2EntityVideoPlay extends AuthorVideoList2Entity {
}
