/*
 * Lets an implementer hand out an Android Context to callers that hold only this interface.
 */
package com.bradatia.component.commander;

import android.content.Context;

public interface IContext {
    Context getContext();
}
