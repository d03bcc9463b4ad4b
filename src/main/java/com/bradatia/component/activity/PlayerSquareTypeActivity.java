/*
 * Shows the games from a PlayerSquareGameEntity in a four-column grid, passing the caller's
 * current position to the adapter. refreshIntent reads the entity and the position from the
 * intent, and initView builds the adapter from them, so entity must already be set when initView
 * runs. Tapping a game posts that item's position through EventManager and closes the screen.
 * PlayerSquareActivity receives the position and moves its pager.
 */
package com.bradatia.component.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.R;
import com.bradatia.component.adapter.PlayerSquareTypeAdapter;
import com.bradatia.data.EventManager;
import com.bradatia.data.model.response.PlayerSquareGameEntity;
import com.bradatia.framework.activity.TBaseActivity;

public class PlayerSquareTypeActivity extends TBaseActivity {

    private RecyclerView recyclerView;
    private PlayerSquareTypeAdapter adapter;
    private PlayerSquareGameEntity entity;
    private int position;
    /**
     * Extra keys that refreshIntent reads; the sender must use these same keys.
     */
    public static final String TYPE_ENTITY = "type_entity";
    public static final String POSITION = "position";

    @Override
    public int getContentView() {
        return R.layout.activity_player_square_type;
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = (RecyclerView) findViewById(R.id.square_type_recyclerview);
        adapter = new PlayerSquareTypeAdapter(this, entity.getData(), position);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        // ItemDecoration offsets are in pixels, so items are spaced 10 px apart, with 20 px on the
        // outer edges and below each row.
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        adapter.setOnItemClickListener(new PlayerSquareTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // This position is the tapped item's index, not the field of the same name.
                EventManager.postPlayerSquareTypeEvent(position);
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbTitle("选择游戏");
        setStatusBar(Color.WHITE, true);
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        Intent intent = getIntent();
        try {
            // If the extra has the wrong type, the cast fails and is printed, and entity keeps its
            // previous value.
            entity = (PlayerSquareGameEntity) intent.getSerializableExtra(TYPE_ENTITY);
            position = intent.getIntExtra(POSITION, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With space 10, the first column (positions 0, 4, 8 …) gets 20 px on the left, and
            // every other column gets 10 px.
            if (parent.getChildAdapterPosition(view) % 4 == 0) {
                outRect.left = 2 * space;
            } else {
                outRect.left = space;
            }
            // Items in the last column (positions 3, 7, 11 and so on) get 2 * space on
            // the right, and position 0 is excluded.
            if (parent.getChildAdapterPosition(view) % 4 == 3 && parent.getChildAdapterPosition(view) != 0) {
                outRect.right = 2 * space;
            } else {
                outRect.right = space;
            }
            // Every item gets 2 * space below it, which separates the rows.
            outRect.bottom = 2 * space;
        }
    }
}
