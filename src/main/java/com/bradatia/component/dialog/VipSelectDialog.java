/*
 * Shows a list of VIP tiers in a dialog that is 90% of the screen width, and lets the user tap a
 * tier to highlight it and every lower tier. Calling show(level) opens the window, builds the list
 * once and then sets the starting level and redraws. Tapping a row changes the shared level field
 * and rebinds all rows. The confirm button only closes the dialog.
 */
package com.bradatia.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.data.model.response.VipRechargeNewEntity;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * VIP等级选择Dialog
 */
public class VipSelectDialog extends BaseDialog{

    /**
     * Source for both the list rows (getVipAllInfo) and the tier names looked up by getVipName
     * (getData).
     */
    private VipRechargeNewEntity data;
    /**
     * Highlight threshold: a row is drawn active when level >= its own level - 1, so level 0 marks
     * rows with levels 0 and 1.
     */
    private int level;
    View id_sure;
    RecyclerView id_vip_recyclerView;
    /**
     * Level of the last row that printed a header, kept across convert calls so that consecutive
     * rows of the same level show the name only once.
     */
    private int positionLevel =-1;

    public VipSelectDialog(Context context,VipRechargeNewEntity data) {
        super(context);
        this.data = data;
    }

    void init(){
        // A null list view means the views have not been looked up yet, so the adapter and
        // listeners are set up only on the first show.
        if (id_vip_recyclerView == null) {
            id_sure =  findViewById(R.id.id_sure);
            id_vip_recyclerView = (RecyclerView) findViewById(R.id.id_vip_recyclerView);
            id_vip_recyclerView.setLayoutManager(new LinearLayoutManager(context));
            id_vip_recyclerView.setAdapter(new BaseQuickAdapter<VipRechargeNewEntity.VipAllInfoBean, BaseViewHolder>(R.layout.item_vip_info,data.getVipAllInfo()) {
                @Override
                protected void convert(BaseViewHolder holder, VipRechargeNewEntity.VipAllInfoBean item) {
                        final int mlevel = item.getLevel();
                    // Cleared first because recycled holders may still carry a header from an
                    // earlier row.
                    holder.setText(R.id.id_vip_info_text,"");
                        // 仅在等级变化时显示等级名称
                        if(positionLevel != item.getLevel()){
                            positionLevel = item.getLevel();
                            holder.setText(R.id.id_vip_info_text,getVipName(item.getLevel()));
                        }
                    holder.setTextColor(R.id.id_vip_info_text,ActivityCompat.getColor(getBaseContext(), com.bradatia.R.color.color_333333));

                    // Example: with level 2, a row of level 3 is active (2 >= 2) while a row of
                    // level 4 stays grey.
                    if (level >= (mlevel - 1)) {
                        holder.setTextColor(R.id.id_vip_info_text,ActivityCompat.getColor(getBaseContext(), com.bradatia.R.color.migu_vip1));
                        holder.setTextColor(R.id.vip_desc_text,ActivityCompat.getColor(getBaseContext(), com.bradatia.R.color.color_333333));
                        holder.setImageResource(R.id.id_desc_iv,com.bradatia.R.drawable.vip_desc_1);
                    } else {
                        holder.setTextColor(R.id.vip_desc_text,ActivityCompat.getColor(getBaseContext(), com.bradatia.R.color.color_999999));
                        holder.setImageResource(R.id.id_desc_iv,com.bradatia.R.drawable.vip_desc_gray);
                    }
                    holder.setText(R.id.vip_desc_text,item.getName());

                    holder.getView(R.id.id_view_text_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the row level minus one so that this row passes the >= check
                            // above, then rebinds every row to repaint the highlight.
                            level = mlevel - 1;
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            id_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isShowing()) {
                        dismiss();
                    }
                }
            });
        }
    }

    public String getVipName(int level) {
        // Linear scan that returns the first matching name, or an empty string when no entry has
        // that level.
        for (VipRechargeNewEntity.DataBean item : data.getData()){
            if(item.getLevel() == level){
                return item.getName();
            }
        }
        return "";
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_vip_select;
    }

    @Override
    protected void afterContentView(Context context) {
        Window dialogWindow = getWindow();
        Activity m_Activity = ((Activity) context);

        Display d = m_Activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Example: a 1080-pixel-wide display gives a dialog width of 972 pixels.
        p.width = (int) (d.getWidth() * 0.9f); // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);
    }

    public void notifyChange(){
        // Needs init to have run, because the list view is null before the first show.
        id_vip_recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void show(final int level) {
        // The window is shown before init, so the view lookups in init run on a dialog that is
        // already displayed.
        super.show();
        init();
        chooseLevel(level);
    }

    private void chooseLevel(int level) {
        this.level = level;
        id_vip_recyclerView.getAdapter().notifyDataSetChanged();
    }

}
