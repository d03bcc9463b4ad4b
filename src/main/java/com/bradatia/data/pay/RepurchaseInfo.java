/*
 * Repurchase notices and a price menu, parsed from a response, with getters that never return
 * null.
 */
package com.bradatia.data.pay;

import java.util.ArrayList;
import java.util.List;

public class RepurchaseInfo {
    private List<List<String>> repurchaseNotice;
    private List<VipPriceInfo> packageMemu;

    public List<List<String>> getRepurchaseNotice() {
        // A missing list yields a fresh empty list that is not stored, so adding to it leaves this
        // object unchanged and each call returns a new list.
        if(repurchaseNotice == null)
            return new ArrayList<>();
        return repurchaseNotice;
    }

    public void setRepurchaseNotice(List<List<String>> repurchaseNotice) {
        this.repurchaseNotice = repurchaseNotice;
    }

    public List<VipPriceInfo> getPackageMemu() {
        if(packageMemu == null)
            return new ArrayList<>();
        return packageMemu;
    }

    public void setPackageMemu(List<VipPriceInfo> packageMemu) {
        this.packageMemu = packageMemu;
    }
}
