/*
 * Adds no members to QualityEntity; only its type differs.
 */
package com.bradatia.data.model.entity;

public class SoudEntity extends QualityEntity {
}
