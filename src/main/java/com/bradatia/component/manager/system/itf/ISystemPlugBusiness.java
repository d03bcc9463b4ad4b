/*
 * Contract for loading and deleting entities of type T, singly or all, and checking named files.
 */
package com.bradatia.component.manager.system.itf;

import java.util.List;

public interface ISystemPlugBusiness< T> {
    void deleteOne( T t );

    void loadAll( List< T > list );

    void loadOne( T t );

    void deleteAll();

    boolean isHadSystemSoFile( String... name );
}
