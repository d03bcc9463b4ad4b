// Stand-in for the HMS Video Editor UI kit: the editor's drafts. Only the kit's editor saves drafts and it is not in this build, so the list starts empty.
package com.huawei.hms.videoeditor.ui.draft;

import android.content.Context;

import com.huawei.hms.videoeditor.MediaManager;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.draft.bean.DraftListData;

import java.util.ArrayList;
import java.util.List;

public class HWDraftManager {

    private static final HWDraftManager INSTANCE = new HWDraftManager();

    private final List<DraftListData> drafts = new ArrayList<>();

    private HWDraftManager() {
    }

    public static HWDraftManager getInstance() {
        return INSTANCE;
    }

    /**
     * A copy, so it may be read on any thread.
     */
    public synchronized List<DraftListData> getDraftList() {
        return new ArrayList<>(drafts);
    }

    public synchronized void draftDelete(String draftId) {
        drafts.remove(findById(draftId));
    }

    public synchronized void draftListDelete(List<DraftListData> list) {
        drafts.removeAll(list);
    }

    public synchronized void draftRename(String draftId, String name) {
        DraftListData draft = findById(draftId);
        if (draft != null) {
            draft.setVideoName(name);
        }
    }

    /**
     * The first draft of list with that name, or null.
     */
    public DraftListData findByName(List<DraftListData> list, String name) {
        for (DraftListData draft : list) {
            if (name != null && name.equals(draft.getVideoName())) {
                return draft;
            }
        }
        return null;
    }

    /**
     * Opens the draft's video the way MediaManager opens a video for editing.
     */
    public void openDraft(Context context, String draftId) {
        DraftListData draft;
        synchronized (this) {
            draft = findById(draftId);
        }
        if (draft != null) {
            MediaData mediaData = new MediaData();
            mediaData.setPath(draft.getVideoPath());
            mediaData.setName(draft.getVideoName());
            MediaManager.getInstance().startVideoPreviewActivity(context, mediaData, false, null);
        }
    }

    private DraftListData findById(String draftId) {
        for (DraftListData draft : drafts) {
            if (draftId != null && draftId.equals(draft.getDraftId())) {
                return draft;
            }
        }
        return null;
    }
}
