/*
 * Adds no members, so it carries only what BaseResponseEntity declares.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class IndexDoSurveyEntity extends BaseResponseEntity {

}
