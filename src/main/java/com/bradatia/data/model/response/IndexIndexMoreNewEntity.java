/*
 * Adds no members, so it parses exactly like IndexIndexMoreEntity.
 */
package com.bradatia.data.model.response;


public class IndexIndexMoreNewEntity extends IndexIndexMoreEntity {
}
