/*
 * Eager singleton: the private constructor blocks other instances, and getInstance returns the one
 * made at class load.
 */
package com.bradatia.component.manager.download;

final class InstanceFactory {

    static InstanceFactory instanceFactory = new InstanceFactory();

    static InstanceFactory getInstance() {
        return instanceFactory;
    }

    private InstanceFactory() {
        super();

    }




}
