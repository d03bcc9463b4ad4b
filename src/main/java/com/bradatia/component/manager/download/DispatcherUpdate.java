/*
 * Marks the listener method that DispatcherManagerImp looks for; runtime retention lets reflection
 * see it.
 */
package com.bradatia.component.manager.download;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface DispatcherUpdate {
}
