/*
 * Shows the caller's options as a single-choice list inside a bottom dialog, through an inner
 * adapter that reads directly from the held list. A tap records the position, checks the row,
 * reports it with the type and closes. The remembered position is applied again after every data
 * refresh, so the check mark matches the list's current size.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.commander.ITxt;
import com.bradatia.framework.dialog.BaseBottomDialog;

import java.util.List;

/**
 * Bottom list of single-choice options. The list is the caller's own, so after changing it the
 * caller only calls notifyDataSetChanged. The type given at construction is handed back with each
 * choice, so one listener can serve several dialogs.
 */
public class SimpleChoiceDialog extends BaseBottomDialog implements AdapterView.OnItemClickListener {

    /**
     * Held by reference, not copied. A null list is shown as empty, because getCount returns 0, so
     * getItem is never reached.
     */
    private final List<ITxt> data;
    private final int type;
    /**
     * Starts at 0 but is only applied to the list when setSelectPosition runs, so a new dialog
     * shows no row checked until then.
     */
    private int selectPosition;
    private OnSelectedListener listener;

    private ListView listView;
    private BaseAdapter adapter;

    public SimpleChoiceDialog(Context context, List<ITxt> data, int type) {
        super(context);
        this.data = data;
        this.type = type;
        listView = findViewById(R.id.simplechoice_list);
        findViewById(R.id.simplechoice_cancel).setOnClickListener(v -> dismiss());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return SimpleChoiceDialog.this.data == null ? 0 : SimpleChoiceDialog.this.data.size();
            }

            @Override
            public ITxt getItem(int position) {
                return SimpleChoiceDialog.this.data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses recycled rows. The platform single-choice layout has a checkable text
                // view as its root, which lets the cast to TextView work and lets the list draw
                // the check mark itself.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
                }
                ((TextView) convertView).setText(getItem(position).getText());
                return convertView;
            }
        };
        // Single-choice mode makes the list keep exactly one checked position, which
        // setSelectPosition and clearChoices then control.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_simplechoice;
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the row as chosen; a position outside the list leaves nothing checked.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (selectPosition >= 0 && selectPosition < adapter.getCount()) {
            listView.setItemChecked(selectPosition, true);
        } else {
            listView.clearChoices();
        }
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // Applied again after the refresh. If position 5 was chosen and the list shrinks to 3
        // rows, the check is cleared rather than pointing past the end.
        setSelectPosition(selectPosition);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is checked before the dialog closes, so the same instance still holds that
        // choice if it is shown again.
        setSelectPosition(position);
        if (listener != null) {
            listener.onSelected(type, position);
        }
        dismiss();
    }

    public interface OnSelectedListener {
        /**
         * @param type     the type the dialog was built with
         * @param position the chosen row
         */
        void onSelected(int type, int position);
    }
}
