/*
 * Keeps ad entries in a FilterArrary in line with VIP status and reorders them by stream position.
 * The constructor registers this object on the list, so every single add goes through onAdd and
 * every bulk add through onAddAll. notifyChange purges entries when ads are off.
 * checkStreamlocation removes positioned entries and re-adds them in order, raising reinserting so
 * that onAdd lets molds 0 and 1 back in.
 */
package com.bradatia.logic.supprot;

import android.util.Log;

import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAdExpression;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VipFilterObserver<B extends IAdExpression> implements FilterArrary.AddObserver<B>
        , CollectionChange<B> {
    private static final String TAG = "VipFilterObserver";
    private FilterArrary<B> collections;
    /**
     * True only inside checkStreamlocation's re-add loop; its finally block resets it.
     */
    private boolean reinserting;

    public VipFilterObserver(FilterArrary<B> collections) {
        this.collections = collections;
        this.collections.setAddObserver(this);

    }


    /**
     * Every single add is allowed only when VipManager says ads are needed
     * for the list's location, or, for the kept molds 0 and 1, while checkStreamlocation puts
     * entries back in place.
     */
    @Override
    public boolean onAdd(B expression) {
        //没有广告模式
        boolean b = VipManager.checkNeedAdShow(collections.getLocal());
        // && binds before ||, so when ads are needed everything passes; otherwise only molds 0 and
        // 1 pass, and only while reinserting, so entries of other molds taken out for reordering
        // are not put back.
        if (b || reinserting && (expression.getAdMold() == 0 || expression.getAdMold() == 1)) {
            return true;
        }
        return false;
    }

    @Override
    public void notifyChange() {
        if (collections.isEmpty()) {
            return;
        }

        if (!VipManager.checkNeedAdShow(collections.getLocal())) {
            //没有广告模式
            Collection<B> clist = new ArrayList<>();
            for (B b : collections) {
                if (b.getAdMold() != 0
                        && b.getAdMold() != 1) {
                    clist.add(b);
                }
            }
            if (!clist.isEmpty()) {
                collections.removeAll(clist);
            }
        }
    }

    @Override
    public void notifyChange(B b) {
        if (VipManager.getInstance().isLevel3()) {
            //如果3级 VIP 即使广告来了，也不要广告
            collections.remove(b);
        }
    }


    @Override
    public void onAddAll(Collection<? extends B> collection) {
        if (VipManager.getInstance().isLevel3()) {
            //三级vip没有广告
            Collection<B> clist = new ArrayList<>();
            for (B b : collection) {
                if (b.getAdMold() != 0
                        && b.getAdMold() != 1) {
                    clist.add(b);
                }
            }
            // Edits the caller's collection in place, so FilterArrary.addAll then copies only what
            // is left.
            collection.removeAll(clist);
        }
    }




    /**
     *  广告插桩，按配置数据中stream_location排序后插入到对应位置，超出列表大小的放到末尾；
     *  department 为 1 且stream_location超出列表大小的广告会被移除
     */
    public void checkStreamlocation() {

        Exception error = null;
        try {
            List<B> adList = new ArrayList<>();
            List<B> operations = new ArrayList<>();
            int count = 0;
            outer:
            for (B ad : collections) {
                // Entries with stream_location 0 or below keep their place.
                if (ad.getStream_location() > 0) {
                    if (!StringUtil.isNull(ad.getDepartment())) {
                        //部门
                        switch (ad.getDepartment()) {
                            case "1":
                                // Compared with the full size before anything is removed; a
                                // department "1" entry within range has no break and falls through
                                // to the "2" case.
                                if (ad.getStream_location() > collections.size()) {
                                    //流位置比现在的size大，移除
                                    Log.i(TAG, ad.toString() + "  OPERATION_DEPARTMENT: ");
                                    operations.add(ad);
                                    continue;
                                }
                            case "2":
                                Log.i(TAG, ad.toString() + "  MARKETING_DEPARTMENT: ");
                                break;
                        }
                    }
                    // adList stays ascending by stream_location and count holds the head's value;
                    // for locations 5, 3, 8, 6 it grows [5], then 3 ≤ 5 goes in front (count 3), 8
                    // finds no larger item and is appended, 6 goes before 8, giving [3, 5, 6, 8].
                    if (adList.size() == 0) {
                        adList.add(ad);
                        //先放进去
                        count = ad.getStream_location();
                        continue;
                    } else if (!adList.contains(ad)) {
                        //排第几插第几
                        if (ad.getStream_location() <= count) {
                            adList.add(0, ad);
                            count = ad.getStream_location();
                            continue;
                        }
                        for (int i = 0; i < adList.size(); i++) {
                            IAdExpression itemAd = adList.get(i);
                            if (itemAd.getStream_location() != count) {
                                if (ad.getStream_location() <= itemAd.getStream_location()) {
                                    adList.add(i, ad);
                                    continue outer;
                                }
                            }
                        }
                        adList.add(ad);
                    }
                }
            }

            Log.i(TAG, " adList.size() = " + adList.size());
            // Positions count over the remaining entries, and re-adding in ascending order lets
            // each insert shift the list before later targets apply; with 4 other entries and ads
            // at 2 and 9, the first goes to index 1 (size 5), the second exceeds 5 and is
            // appended.
            collections.removeAll(adList);
            reinserting = true;
            for (B ad : adList) {
                if (ad.getStream_location() > collections.size()) {
                    collections.add(ad);
                } else {
                    collections.add(ad.getStream_location() - 1, ad);
                }
            }
            if (operations.size() > 0) {
                Log.i(TAG, " operations.size() = " + operations.size());
                // Out-of-range department "1" entries never joined adList, so they leave the list
                // only here.
                collections.removeAll(operations);
            }
            Log.i(TAG, " collections.size() = " + collections.size());
        } catch (Exception e) {
            error = e;
        } finally {
            // Reset even when reordering throws, so later adds fall back to the normal onAdd rule.
            reinserting = false;
        }
        if (error != null) {
            error.printStackTrace();
        }
    }

}
