/*
 * Returns 0 from inflateActionBar, so afterOnCreate inflates no custom bar.
 */
package com.bradatia.framework.activity;

public abstract class ToolBarActivity extends TBaseActivity {

    @Override
    public int inflateActionBar() {
        return 0;
    }


}
