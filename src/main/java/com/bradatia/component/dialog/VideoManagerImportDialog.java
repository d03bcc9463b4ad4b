/*
 * Builds a multi-choice list from the entities' video names in the same order as the held list, so
 * a checked row index is also the index of its entity. The all-select button toggles every row.
 * Confirm gathers the checked entities, refuses an empty choice with a toast and keeps the dialog
 * open, and only otherwise closes it.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.fragment.MyLocalVideoFragment;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.framework.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos found on the phone for import. Confirm puts the checked ones into the fragment's
 * myImportData and then calls the listener, which does the import.
 */
public class VideoManagerImportDialog extends BaseDialog implements View.OnClickListener {
    private List<VideoCaptureEntity> selectVideoList;
    private MyLocalVideoFragment callback;
    private DialogInterface.OnClickListener listener;
    private ListView listView;
    private TextView allSelect;
    private TextView cancel;
    private TextView confirm;

    public VideoManagerImportDialog(Context context, List<VideoCaptureEntity> selectVideoList, MyLocalVideoFragment callback, DialogInterface.OnClickListener listener) {
        super(context);
        // A null list becomes an empty one, so the loops below and the empty view work without
        // null checks.
        this.selectVideoList = selectVideoList == null ? new ArrayList<>() : selectVideoList;
        this.callback = callback;
        this.listener = listener;
        listView = findViewById(R.id.videomanagerimport_list);
        allSelect = findViewById(R.id.videomanagerimport_all);
        cancel = findViewById(R.id.videomanagerimport_cancel);
        confirm = findViewById(R.id.videomanagerimport_confirm);
        allSelect.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // One name per entity, in list order. This ordering is what keeps row positions and entity
        // indexes aligned.
        List<String> names = new ArrayList<>();
        for (VideoCaptureEntity entity : this.selectVideoList) {
            names.add(entity.getVideo_name());
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
        // When there are no videos, the empty view is shown in place of the list.
        listView.setEmptyView(findViewById(R.id.videomanagerimport_empty));
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_videomanagerimport;
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            dismiss();
        } else if (v == allSelect) {
            // Checks every row, or clears them all when every row is already checked.
            boolean checkAll = listView.getCheckedItemCount() < selectVideoList.size();
            // With 4 videos all checked, checkAll is false and every row is cleared; with 3 of the
            // 4 checked, the fourth is checked as well.
            for (int i = 0; i < selectVideoList.size(); i++) {
                listView.setItemChecked(i, checkAll);
            }
        } else if (v == confirm) {
            // Each index is looked up with get, which returns false for a position that was never
            // checked.
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            List<VideoCaptureEntity> chosen = new ArrayList<>();
            for (int i = 0; i < selectVideoList.size(); i++) {
                // The null test covers the case where the list returns no checked-position array.
                if (checked != null && checked.get(i)) {
                    chosen.add(selectVideoList.get(i));
                }
            }
            if (chosen.isEmpty()) {
                ToastHelper.s("请选择要导入的视频");
                return;
            }
            if (callback != null) {
                // The entries are appended, not replaced, so videos already in the fragment's list
                // stay there.
                callback.myImportData.addAll(chosen);
            }
            dismiss();
            // The entries are added before the listener is called, so by then the fragment's list
            // already holds them.
            if (listener != null) {
                listener.onClick(this, v.getId());
            }
        }
    }
}
