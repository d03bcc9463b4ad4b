/*
 * An empty subclass of BaseResponseEntity that gives this response a type of its own.
 */
package com.bradatia.data.model.entity;

import com.bradatia.framework.entity.BaseResponseEntity;

public class ExportEntity extends BaseResponseEntity {
}
