/*
 * Dagger module that supplies FmMediaManager's ProcessCore: provideFFmpeg passes the application
 * context of the context given to the constructor to ProcessCore.getInstance, and Dagger keeps the
 * result as a singleton.
 */
package com.briretra.medialib.dagger;

import android.content.Context;

import com.briretra.medialib.manager.FmMediaManager;
import com.briretra.medialib.processcore.ProcessCore;

import dagger.Provides;

import javax.inject.Singleton;

//Dagger依赖注入模块
@dagger.Module(injects = {
        FmMediaManager.class
})
public class DaggerDependencyModule {

    private final Context context;

    public DaggerDependencyModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public ProcessCore provideFFmpeg() {
        return ProcessCore.getInstance(context.getApplicationContext());
    }
}
