/*
 * A deprecated activity whose getContentView returns 0, so it names no layout resource.
 */
package com.bradatia.component.activity;

import com.bradatia.framework.activity.TBaseActivity;


@Deprecated
public class PlanDownLoadActivity extends TBaseActivity {

    @Override
    public int getContentView() {
        return 0;
    }
}
