/*
 * Exposes the owner's RequestManager; LibBaseActivity cancels its tasks on destroy.
 */
package com.briretra.baselibrary.framework;

import com.briretra.baselibrary.net.RequestManager;

public interface IRequest {
   RequestManager getRequest();
}
