/*
 * Only forwards both constructors to SystemFileRequestEntity, inheriting its bean-or-superclass
 * accessor behavior.
 */
package com.bradatia.data.model.response;

public class SystemFileResponseEntity extends SystemFileRequestEntity {

    public SystemFileResponseEntity() {
        super();
    }

    public SystemFileResponseEntity(SystemUpdateFileEntity.SystemFileBean systemFileBean) {
        super(systemFileBean);
    }

}
