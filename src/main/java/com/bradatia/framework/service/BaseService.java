package com.bradatia.framework.service;

import android.app.Service;

/**
 * Base for the app's services. action and tag are read from the runtime subclass, so logs and
 * thread names name the concrete service.
 */
public abstract class BaseService extends Service {

    protected final String action = this.getClass().getName();

    protected final String tag = this.getClass().getSimpleName();
}
