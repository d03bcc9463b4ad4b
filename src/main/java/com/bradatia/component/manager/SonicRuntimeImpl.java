/*
 * Hands the given Context to the Sonic SDK's runtime base class and adds nothing else.
 */
package com.bradatia.component.manager;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * Sonic 引擎运行环境：只提供应用的 Context
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }
}
