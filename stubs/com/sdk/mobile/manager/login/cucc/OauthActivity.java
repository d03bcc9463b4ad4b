// Stand-in for the China Unicom login SDK: its authorisation page; it has no number to offer, so it only closes.
package com.sdk.mobile.manager.login.cucc;

import android.app.Activity;
import android.view.View;

public class OauthActivity extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The stand-in page has no buttons of its own to handle.
    }

    /** Closes the authorisation page. */
    public void disMiss() {
        finish();
    }
}
