/*
 * Interface of four operations whose behaviour is left entirely to implementers: a varargs name
 * check, plugin loading, editor start and SDK setup.
 */
package com.bradatia.component.commander;

import com.bradatia.framework.entity.BaseAdEntity;

public interface DecouplingHelp {
    boolean isHadSystemSoFile(String... names);
    void plugLoad();

    void startVideoEditorActivity(BaseAdEntity baseAdEntity, boolean isRecordVideo);

    void initRDSdk();
}
