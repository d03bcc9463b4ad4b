/*
 * Adds no members to SimpleLoadFileEntity; only its type differs.
 */
package com.bradatia.data.model.entity;

public class UpdateLPJJApkEntity extends SimpleLoadFileEntity {
}
