/*
 * Shows the saved screenshots as a grid, newest first, and lets the user open or delete each one.
 * onResume calls loadScreenShots, which lists the picture folder on a worker thread, keeps .png
 * and .jpg files, sorts them and posts the swap into data. The adapter and both click handlers
 * index into data by position. A confirmed delete removes the file and reloads the whole folder
 * rather than editing data in place.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.framework.thread.ThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频管理的截图页: the screenshots the recorder saved, newest first. A tap opens the image share
 * screen, a long press asks to delete the picture.
 */
public class MyScreenShotFragment extends TBaseFragment {

    private GridView gridView;
    private TextView tipEmpty;
    /**
     * Cleared and refilled only inside the runnable posted by loadScreenShots; the adapter and
     * both click handlers read it by position.
     */
    private final List<File> data = new ArrayList<>();
    private ScreenShotAdapter adapter;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_myscreenshot;
    }

    @Override
    public void initView(View view) {
        gridView = (GridView) view.findViewById(R.id.myscreenshot_grid);
        tipEmpty = (TextView) view.findViewById(R.id.myscreenshot_empty);
        adapter = new ScreenShotAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ActivityManager.startImageShareActivity(getActivity(), data.get(position).getPath());
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                delete(data.get(position));
                // Returning true consumes the long press, so it does not also fire the item click.
                return true;
            }
        });
        super.initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // New screenshots are taken while the app is in the background, so the list is read again
        // each time the page comes back.
        loadScreenShots();
    }

    private void loadScreenShots() {
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<>();
                // listFiles returns null when the folder is missing or unreadable; that case
                // yields an empty list and the empty tip.
                File[] list = LPDSStorageUtil.getLpdsPicture().listFiles();
                if (list != null) {
                    for (File file : list) {
                        // Lower-cased so endings such as .PNG or .JPG also match.
                        String name = file.getName().toLowerCase();
                        if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg"))) {
                            files.add(file);
                        }
                    }
                }
                File[] sorted = files.toArray(new File[0]);
                // Descending by modification time: a file changed later compares before an earlier
                // one, so the newest comes first.
                Arrays.sort(sorted, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                post(new Runnable() {
                    @Override
                    public void run() {
                        data.clear();
                        // The old contents are replaced in one step, after the sort has finished.
                        data.addAll(Arrays.asList(sorted));
                        refreshContentView();
                    }
                });
            }
        });
    }

    private void refreshContentView() {
        // adapter is null until initView has run; without this guard an early call would throw.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        tipEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        gridView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void delete(final File file) {
        DialogManager.showVideoManagerDeleteDialog(getActivity(), "确定删除这张截图吗？", (dialog, which) -> {
            FileUtil.deleteFile(file.getPath());
            // Re-reads the folder instead of removing one entry, which also picks up files added
            // meanwhile.
            loadScreenShots();
        });
    }

    private class ScreenShotAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public File getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, since the list is rebuilt on every load.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and reused; the image is rebound for each position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_myscreenshot, parent, false);
            }
            ImageHelper.displayImageLocal(getActivity(), getItem(position).getPath(),
                    (ImageView) convertView.findViewById(R.id.myscreenshot_image));
            return convertView;
        }
    }
}
