/*
 * Binds a list of video-editor drafts to list rows and handles each row's actions. getView
 * inflates a row once, caches its views in a ViewHolder, and on every bind fills in the thumbnail,
 * name, save time and duration. It also wires rename, open-in-editor and delete actions, where
 * delete asks for confirmation and then removes the draft through HWDraftManager. Delete-mode
 * selection lives in localVideoDeleteData, a boolean list that runs parallel to the drafts by
 * position and follows the fragment's delete-mode flag. Upload widgets are shown or hidden from
 * each draft's station string and the shared static uploadingName list, and the public msg field
 * can block selection changes.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.videoeditor.ui.draft.HWDraftManager;
import com.huawei.hms.videoeditor.ui.draft.bean.DraftListData;
import com.briretra.baselibrary.utils.TimeUtils;
import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.fragment.Draft2Frament;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkRoomNativeAdapter extends BaseAdapter {

    /**
     * Static, so it is shared by every adapter instance. refreshProgressbar only shows upload
     * widgets for drafts whose current name is in this list.
     */
    public static ArrayList<String> uploadingName = new ArrayList<String>();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the delete and rename actions change the caller's list as
     * well.
     */
    private List<DraftListData> listItems;
    /**
     * Parallel to listItems by position, where true means the row is selected in delete mode. It
     * gets one false per item here; refreshDeleteState pads it in delete mode and rebuilds it to
     * all false outside delete mode.
     */
    public List<Boolean> localVideoDeleteData=new ArrayList<Boolean>();
    /**
     * When true, the export button is hidden on every row.
     */
    private boolean isExportList;
    private String uploadingFilePath="";
    private Draft2Frament fragment;
    /**
     * Compared against the uploading label by isCanClickUpload; while it matches, selection
     * toggling is refused.
     */
    public String msg="";

    /**
     * A null list is accepted: getCount then reports 0 and no selection flags are created.
     */
    public WorkRoomNativeAdapter(Context context, boolean isExportList, Draft2Frament fragment, List<DraftListData> listItems) {
        inflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.context = context;
        this.fragment=fragment;
        this.isExportList=isExportList;
        if (listItems != null) {
            for (int i=0;i<listItems.size();i++){
                localVideoDeleteData.add(false);
            }
        }
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return listItems != null ? listItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listItems != null ? listItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final DraftListData entity = (DraftListData) getItem(position);
        entity.getVideoPath();

        final String video_name = entity.getVideoName();

        // Listeners set inside this branch live as long as the recycled row, so anything that
        // depends on the position must be read at click time instead of being captured here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listview_native_child_workroom, null);
            //长按切换删除模式
            convertView.findViewById(R.id.id_layout).setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    // Writes the fragment's flag directly. Leaving delete mode clears every
                    // selection through the fragment; entering it stores the position as the
                    // pressed view's id and triggers the select action on the main activity's
                    // fragment.
                    fragment.deleteMode =  !fragment.isDeleteMode();
                    if(!fragment.isDeleteMode()){
                        fragment.unSelectAllData();//全不选
                    }else{//全选
                        view.setId(position);//设置一个全选index
                        ((MainActivity)context).videoManagerFragment.performClickSelect();
                    }
                    return true;
                }
            });
            holder.delete = convertView.findViewById(R.id.mylocalvideo_delete);
            holder.delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //确认后删除草稿
                    final int pos = (Integer) view.getTag();
                    final DraftListData draft = (DraftListData) getItem(pos);
                    if (draft != null) {
                        DialogManager.showVideoManagerDeleteDialog(context, "确认删除这"+ TextUtil.toColor("1", "#fc3c2d") +"个草稿?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //执行删除操作
                                listItems.remove(pos);
                                notifyDataSetChanged();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on a new thread so the draft manager's delete does
                                        // not block the UI thread.
                                        HWDraftManager.getInstance().draftDelete(draft.getDraftId());
                                    }
                                }).start();

                            }
                        });
                    }

                }
            });
            holder.imgParent = convertView.findViewById(R.id.layout_native_workroom);
            holder.video_review = convertView.findViewById(R.id.video_preview_native_workroom);
            holder.play = convertView.findViewById(R.id.play_native_workroom);
            holder.id_pic_view_iv = convertView.findViewById(R.id.id_pic_view_iv);
            holder.toggleButton = (CheckBox) convertView.findViewById(R.id.workroom_toggle_button);
            holder.describe_title = convertView.findViewById(R.id.describe_title_native_workroom);
            holder.describe_date = convertView.findViewById(R.id.describe_date_native_workroom);
            holder.describe_time = convertView.findViewById(R.id.describe_time_native_workroom);
            holder.describe_videotime = convertView.findViewById(R.id.describe_videotime_native_workroom);
            holder.describe_rename = convertView.findViewById(R.id.rename_native_workroom);
            holder.describe_edit = convertView.findViewById(R.id.describe_edit_native_workroom);
            holder.describe_export = convertView.findViewById(R.id.describe_export_native_workroom);
            holder.describe_share = convertView.findViewById(R.id.describe_share_native_workroom);
            holder.videoSize=convertView.findViewById(R.id.iv_video_size);
            holder.deleteButton=(TextView) convertView.findViewById(R.id.delete_button_native_workroom);
            holder.upload_progressbar=(ProgressBar) convertView.findViewById(R.id.upload_progressbar_workroom);
            holder.resume_or_pause_upload=convertView.findViewById(R.id.resume_or_start_upload_workroom);
            holder.pause_upload=(ImageView) convertView.findViewById(R.id.pause_upload_workroom);
            holder.upload_progress=(TextView) convertView.findViewById(R.id.upload_progress_workroom);
            holder.item_layout=(RelativeLayout) convertView.findViewById(R.id.main_layout_native_workroom);
            holder.gdt_layout=convertView.findViewById(R.id.gdt_layout_native_workroom);
            holder.gdt_pic=convertView.findViewById(R.id.gdt_pic_native_workroom);
            holder.gdt_title=convertView.findViewById(R.id.gdt_title_native_workroom);
            holder.gdt_desc=convertView.findViewById(R.id.gdt_desc_native_workroom);
            holder.gdt_icon=convertView.findViewById(R.id.gdt_icon_native_workroom);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Refreshed on every bind, including recycled rows, so the delete button always points at
        // the current position.
        holder.delete.setTag(position);

        // Ad rows (getIs_ad true) get no text, image or listeners bound here; their ad views are
        // looked up but not filled.
        if (!isAd(position)) {
            // Uses the stored cover image when there is one, and otherwise passes the video path
            // to the image loader.
            if (StringUtil.isNull(entity.getImagePath())) {
                ImageHelper.displayImage(context, entity.getVideoPath(), holder.video_review);
            } else {
                ImageHelper.displayImage(context, entity.getImagePath(), holder.video_review);
            }

            holder.describe_title.setText(entity.getVideoName());
            // saveTime must be a numeric string; otherwise Long.parseLong throws
            // NumberFormatException.
            holder.describe_date.setText("保存于：" + TimeUtils.formatTime(Long.parseLong(entity.getSaveTime())));
            holder.describe_time.setVisibility(View.GONE);
            // An empty length is written back to the entity as "0" so the parse below cannot fail.
            // A length of "65000" becomes 65 after division by 1000 before it is formatted.
            if (StringUtil.isNull(entity.getVideoLength())) {
                entity.setVideoLength("0");
            }
            holder.describe_videotime.setText("时长：" + TimeUtils.getTimeForTrackFormat(Integer.parseInt(entity.getVideoLength()) / 1000));

            // All upload widgets are hidden first so a recycled row does not keep a previous
            // draft's state; refreshProgressbar then shows them again only when needed.
            holder.upload_progressbar.setVisibility(View.GONE);
            holder.resume_or_pause_upload.setVisibility(View.GONE);
            holder.pause_upload.setVisibility(View.GONE);
            holder.upload_progress.setVisibility(View.GONE);
            holder.videoSize.setVisibility(View.GONE);

            holder.describe_export.setVisibility(isExportList?View.GONE:View.VISIBLE);
            holder.describe_export.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Both helpers set the play icon's visibility. Because refreshProgressbar runs second,
            // an uploading, paused or hidden station decides the play icon even in delete mode.
            refreshDeleteState(holder,convertView,position,entity);
            refreshProgressbar(entity,holder);


            // A final copy so the anonymous rename listener can update this row's title.
            final ViewHolder VH_Modify = holder;
            /**
             * 重命名
             */
            holder.describe_rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder_modify = new AlertDialog.Builder(context);
                    builder_modify.setTitle(R.string.save_video_name_video_editor);
                    final EditText txtText = new EditText(context);
                    txtText.setText(entity.getVideoName());
                    builder_modify.setView(txtText);
                    builder_modify
                            .setPositiveButton(R.string.ok_caption_editor, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // A blank name after trimming is rejected. The duplicate check
                                    // and the stored name both use the untrimmed text, and the
                                    // draft to rename is found by the name the row had when it was
                                    // bound.
                                    if (!txtText.getText().toString().trim().equals("")) {
                                        if (HWDraftManager.getInstance().findByName(listItems,txtText.getText().toString())==null) {
                                            DraftListData draftListData=HWDraftManager.getInstance().findByName(listItems,video_name);
                                            if(draftListData!=null){
                                                draftListData.setVideoName(txtText.getText().toString());
                                                VH_Modify.describe_title.setText(txtText.getText().toString());
                                                notifyDataSetChanged();
                                                draftListData.setVideoName(txtText.getText().toString());
                                                // The new name is applied in memory before it is
                                                // persisted through the draft manager.
                                                HWDraftManager.getInstance().draftRename(draftListData.getDraftId(),txtText.getText().toString());
                                            }
                                        } else {
                                            ToastHelper.s("视频名称已存在！");
                                        }
                                    } else {
                                        ToastHelper.s("视频名称不能为空！");
                                    }
                                    // Refreshes the list on every outcome, including the error
                                    // toasts.
                                    notifyDataSetChanged();
                                }
                            });
                    builder_modify.setNegativeButton(R.string.cancel_video_editor,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                            });
                    builder_modify.create().show();

                }
            });
            /**
             * 编辑视频
             */
            final View.OnClickListener openDraftListener=new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HWDraftManager.getInstance().openDraft(context,entity.getDraftId());
                }
            };

            holder.describe_edit.setOnClickListener(openDraftListener);
            holder.id_pic_view_iv.setOnClickListener(openDraftListener);
            //分享
            holder.describe_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position captured at this bind is used; the listener is replaced on
                    // every bind, so it stays current.
                    chooseSelectItem(position);
                }
            });

        }


        return convertView;
    }

    /**
     * Flips the flag only when isCanClickUpload allows it, showing a toast otherwise, then
     * refreshes so refreshDeleteState redraws the checkbox. The position must be below the flag
     * list's size, or get throws IndexOutOfBoundsException.
     */
    public void chooseSelectItem(int position){
        if(isCanClickUpload(true)){
            if(localVideoDeleteData.get(position)){
                localVideoDeleteData.set(position, false);
            }else{
                localVideoDeleteData.set(position, true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns false only when msg equals the uploading label; toast decides whether the user is
     * told why.
     */
    public boolean isCanClickUpload(boolean toast){
        if(msg.equals("上传中")){
            if(toast){
                ToastHelper.s("视频上传中，请暂停后再执行该操作！");
            }

            return false;
        }
        return true;
    }

    private boolean isLogin() {
        return PreferencesHepler.getInstance().isLogin();
    }

    /**
     * Reads the flag from listItems directly, so it requires a non-null list and a position within
     * range.
     */
    private boolean isAd(int position) {
        return listItems.get(position).getIs_ad();
    }

    /**
     * Caches one row's view lookups and is stored as the row's tag, so a recycled row skips
     * findViewById.
     */
    private final class ViewHolder {
        private ImageView video_review, play, describe_rename, describe_share,videoSize,pause_upload,gdt_pic,gdt_icon;
        private ImageView delete;
        private RelativeLayout describe_edit,describe_export,item_layout,gdt_layout;
        private View id_pic_view_iv, resume_or_pause_upload,imgParent;
        private ProgressBar upload_progressbar;
        private CheckBox toggleButton;
        private TextView describe_title;
        private TextView describe_date;
        private TextView describe_time;
        private TextView describe_videotime;
        private TextView deleteButton,upload_progress,gdt_title,gdt_desc;
    }

    private boolean isCanClick(File file) {
        return false;
    }

    /**
     * True only when a stored profile exists and its mobile number is non-empty according to
     * StringUtil.isNull.
     */
    public boolean isBindPhone() {
        Member entity = PreferencesHepler.getInstance().getUserProfilePersonalInformation();
        boolean result = entity != null && !StringUtil.isNull(entity.getMobile());
        return result;
    }

    /**
     * In delete mode, pads the flags so every position can be read; for example, a list grown from
     * 3 to 5 items gets two extra false entries. It also shows the select controls and hides play.
     * Outside delete mode, every bind rebuilds all flags to false, so leaving delete mode discards
     * all selections.
     */
    private void refreshDeleteState(ViewHolder holder, View convertView, int position, DraftListData entity) {
        if (fragment.isDeleteMode()) {
            if(getCount()>localVideoDeleteData.size()){
                int cha=getCount()-localVideoDeleteData.size();
                for (int i=0;i<cha;i++){
                    localVideoDeleteData.add(false);
                }
            }

            holder.play.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.toggleButton.setVisibility(View.VISIBLE);

            //全删过来的就键是设置
            if(convertView.getId()!=-1){
                localVideoDeleteData.set(position,false);
                convertView.setId(-1);
            }
            holder.toggleButton.setChecked(localVideoDeleteData.get(position));
        } else {
            holder.play.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.toggleButton.setVisibility(View.GONE);

            localVideoDeleteData.clear();
            for (int i=0;i<listItems.size();i++){
                localVideoDeleteData.add(false);
            }
        }
    }

    /**
     * Chooses widget visibility from the station string, which must not be null. Uploading or
     * paused drafts listed in uploadingName show the progress bar, percentage and pause controls
     * and hide play. Hidden or startActivityVideoActivity stations reset the progress to 0 and
     * "0%", hide those widgets and show play. Any other station leaves what getView set.
     */
    private void refreshProgressbar(DraftListData entity, ViewHolder holder) {

        if (entity.getVideo_station().equals("uploading")||entity.getVideo_station().equals("pause")){
            if(uploadingName.contains(entity.getVideoName())){
                if (holder.upload_progressbar.getVisibility() == View.GONE) {
                    holder.upload_progressbar.setVisibility(View.VISIBLE);
                }
                if(holder.upload_progress.getVisibility()==View.GONE){
                    holder.upload_progress.setVisibility(View.VISIBLE);
                }
                holder.upload_progress.setTextSize(12f);
                if (holder.resume_or_pause_upload.getVisibility() == View.GONE) {
                    holder.resume_or_pause_upload.setVisibility(View.VISIBLE);
                }
                if (holder.pause_upload.getVisibility() == View.GONE) {
                    holder.pause_upload.setVisibility(View.VISIBLE);
                }

                if (holder.play.getVisibility() == View.VISIBLE) {
                    holder.play.setVisibility(View.GONE);
                }
            }
        }else if(entity.getVideo_station().equals("hide")||entity.getVideo_station().equals("startActivityVideoActivity")){

            if (holder.upload_progressbar.getVisibility() == View.VISIBLE) {
                holder.upload_progressbar.setVisibility(View.GONE);
            }
            // Progress is reset even when the bar is already hidden, so a later upload on this
            // recycled row starts from zero.
            holder.upload_progressbar.setProgress(0);
            if(holder.upload_progress.getVisibility()==View.VISIBLE){
                holder.upload_progress.setVisibility(View.GONE);
            }
            holder.upload_progress.setText("0%");
            if (holder.resume_or_pause_upload.getVisibility() == View.VISIBLE) {
                holder.resume_or_pause_upload.setVisibility(View.GONE);
            }
            if (holder.pause_upload.getVisibility() == View.VISIBLE) {
                holder.pause_upload.setVisibility(View.GONE);
            }

            if (holder.play.getVisibility() == View.GONE) {
                holder.play.setVisibility(View.VISIBLE);
            }
        }
    }


}
