/*
 * Contract to show, update from a Bundle, and destroy; updateShow returns an IDoor, so calls can
 * be chained.
 */
package com.bradatia.component.commander;

import android.os.Bundle;

public interface IDoor {

    void showAtObject(Object... object);

    IDoor updateShow(Bundle msg);

    void destroy();
}
