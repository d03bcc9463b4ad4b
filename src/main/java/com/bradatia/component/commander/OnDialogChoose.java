/*
 * Dialog callbacks for confirm and cancel, plus dismiss, which receives the Dialog itself.
 */
package com.bradatia.component.commander;

import android.app.Dialog;

public interface OnDialogChoose {

    void confirm();

    void cancel();

    void dismiss(Dialog dialog);

}
