/*
 * Screen that only shows the activity_folder layout inside the base activity.
 */
package com.bradatia.component.activity;

import com.bradatia.R;
import com.bradatia.framework.activity.TBaseActivity;

public class FolderActivity extends TBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_folder;
    }


}
