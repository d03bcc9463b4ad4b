/*
 * Provider contract that returns the decoupling helper, the application wrapper, the partner, the
 * activity lifecycle observer and the login-way implementation from one object.
 */
package com.bradatia.component.commander;

import com.lorrorex.itf.IPartner;
import com.bradatia.component.application.IActivityObserver;
import com.bradatia.component.application.wrapper.IAppclicationWrapper;

public interface ISeparate {

    DecouplingHelp getHelp();

    IAppclicationWrapper getAppclicationWrapper();

    IPartner getPartner();

    IActivityObserver getActivityLifecycle();

    ILoginWay getLoginWayImpl();
}
