/*
 * A VideoCoverHelper over a RecyclerView, whose item views are found by path tag in the same way.
 */
package com.bradatia.data.image;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 中的本地视频封面加载，做法同 VideoCoverHelper
 */
public class VideoCoverRecycleHelper extends VideoCoverHelper {

    public VideoCoverRecycleHelper(RecyclerView recyclerView, String[] filePaths) {
        super(recyclerView, filePaths);
    }
}
