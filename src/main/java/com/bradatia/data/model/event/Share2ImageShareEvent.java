/*
 * BaseEntity subclass whose body is empty, so it holds no payload.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

public class Share2ImageShareEvent extends BaseEntity {
}
