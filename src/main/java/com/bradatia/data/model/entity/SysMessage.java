/*
 * Adds no members to Message; only its type differs.
 */
package com.bradatia.data.model.entity;

public class SysMessage extends Message {
}
