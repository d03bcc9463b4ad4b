/*
 * Shows selectable avatars. convert loads each avatar image from a root URL joined to the item's
 * path, and shows the choose tag only on items marked clicked. The root URL is held once in the
 * adapter and shared by every row.
 */
package com.bradatia.component.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.AvatarInfo;
import com.bradatia.views.CustomRoundAngleImageView;

import java.util.List;

public class AvatarAdapter extends BaseQuickAdapter<AvatarInfo, BaseViewHolder> {
    /**
     * Prefix for every avatar path, set through setRootImageUrl before rows bind.
     */
    private String mRootImageUrl;

    public AvatarAdapter(List<AvatarInfo> avatars) {
        super(R.layout.item_list_avatar, avatars);
    }

    @Override
    protected void convert(BaseViewHolder holder, AvatarInfo avatar) {
        CustomRoundAngleImageView avatarView = holder.getView(R.id.avatar_view);
        ImageView chooseTag = holder.getView(R.id.avatar_choose_tag);
        // The root is joined as it is, so if it was never set the text "null" comes before the
        // path. getImageUrl instead reports an unset root as an empty string.
        ImageHelper.displayImage(mContext, mRootImageUrl + avatar.getAvatar(), avatarView);
        // Selection is read from each AvatarInfo on every bind, so the tag follows a changed flag
        // only after the list redraws.
        if (avatar.isClicked()) {
            chooseTag.setVisibility(View.VISIBLE);
        } else {
            chooseTag.setVisibility(View.GONE);
        }
    }

    public String getImageUrl() {
        return mRootImageUrl == null ? "" : mRootImageUrl;
    }

    public void setRootImageUrl(String rootImageUrl) {
        mRootImageUrl = rootImageUrl;
    }
}
