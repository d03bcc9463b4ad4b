/*
 * Response carrying a list of Associate items and a public int flag; unlike Associate201Entity,
 * getData returns the typed List<Associate>.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.Associate;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * 描述 flag保留参数，自己不需要自己设置;
 */
public class AssociateHotEntity extends BaseResponseEntity {

    //热门游戏
  public static final int HOT_GAME = 0x98;
    //生活
    public static final int LIFE = 0x981;

    public int flag;

    private List<Associate> data;

    public List<Associate> getData() {
        return data;
    }

    public AssociateHotEntity() {

    }

    /**
     * Sets only flag; data stays null until setData is called.
     */
    public AssociateHotEntity(int flag) {
        this.flag = flag;
    }
    public void setData(List<Associate> data) {
        this.data = data;
    }

}
