/*
 * Permission contract: request permissions for an activity under a request code, receive the grant
 * results, and ask whether access is held.
 */
package com.bradatia.component.commander;

import android.app.Activity;

public interface ICompactPermision {
    void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    int[] grantResults);

    boolean isHadPermision();

    void requestCompactPermision(Activity activity, int requestCode, String... permissions);
}
