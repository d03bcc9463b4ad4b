/*
 * Empty subclass of BaseEntity that adds no fields or behaviour.
 */
package com.bradatia.data.banner;

import com.lorrorex.baselib.BaseEntity;

public class BaseXMLEntity extends BaseEntity {
}
