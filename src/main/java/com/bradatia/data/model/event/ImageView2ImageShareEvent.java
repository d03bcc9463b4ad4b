/*
 * Extends BaseEntity without adding state, so instances carry no extra data.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

public class ImageView2ImageShareEvent extends BaseEntity {
}
