/*
 * Drives account deletion: it shows the deletion notice, asks for consent, submits the deletion
 * request and lets the user recall a pending one. loadData asks the server for the account's
 * deletion status and for the notice text. Both panels stay hidden until the status reply chooses
 * between the delete controls and the recall panel with its deadline. Deletion takes two steps,
 * the agree button and then a confirmation dialog, and the consent box is checked at both. Server
 * replies arrive as bus events on the main thread, and only successful replies change the screen.
 */
package com.bradatia.component.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.dialog.DeleteAccountDialog;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.CheckDeleteUserEntity;
import com.bradatia.data.model.response.DeleteUserEntity;
import com.bradatia.data.model.response.DeleteUserNoticeEntity;
import com.bradatia.data.model.response.RecallCancellationEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;
import com.bradatia.utils.TimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteAccountActivity extends TBaseActivity {
    private static final String TAG = "DeleteAccountActivity";
    private ListView id_text_listview;
    private TextView id_treaty_tv;
    private CompoundButton id_RadioButton;
    private View id_agree_btn;
    /**
     * The same list is handed to the notice adapter in buildData; the notice handler refills it in
     * place and never replaces it.
     */
    private final List<String> datas = new ArrayList<>();
    private BaseAdapter noticeAdapter;
    private View id_revocation_delete_layout;
    private View id_delete_layout;
    private TextView id_time_tv;
    private View id_top_tip_layout;


    /**
     * First step of deletion: with consent checked it opens the confirmation dialog; otherwise it
     * only shows the consent toast.
     */
    public void onClick(View view) {
        if (id_RadioButton.isChecked()) {
            showTipDeleteLog();
        } else {
            ToastHelper.s("请同意注销须知！");
        }
    }

    public void recallCancellation() {
        DataManager.recallCancellation();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_delete_account;
    }

    @Override
    public void initView() {
        id_text_listview = (ListView) findViewById(R.id.id_text_listview);
        id_treaty_tv = (TextView) findViewById(R.id.id_treaty_tv);
        id_RadioButton = (CompoundButton) findViewById(R.id.id_RadioButton);
        id_revocation_delete_layout = findViewById(R.id.id_revocation_delete_layout);
        id_delete_layout = findViewById(R.id.id_delete_layout);
        id_time_tv = (TextView) findViewById(R.id.id_time_tv);
        id_top_tip_layout = findViewById(R.id.id_top_tip_layout);
        id_agree_btn = findViewById(R.id.id_agree_btn);
        id_agree_btn.setOnClickListener(v -> onClick(v));
        findViewById(R.id.id_recallCancellation).setOnClickListener(v -> recallCancellation());
        super.initView();
        setAbTitle(R.string.personal_logout_user_id);
        // Both panels start hidden, so neither shows until the CheckDeleteUserEntity reply picks
        // one.
        id_delete_layout.setVisibility(View.GONE);
        id_revocation_delete_layout.setVisibility(View.GONE);

        // The agree button's background follows the box: red when checked, gray when not.
        id_RadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    id_agree_btn.setBackgroundResource(R.drawable.shape_red);
                } else {
                    id_agree_btn.setBackgroundResource(R.drawable.shape_gray2);
                }
            }
        });
        buildData();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        this.setStatusBar(Color.WHITE, true);
    }

    @Override
    public void loadData() {
        super.loadData();
        DataManager.checkDeleteUser();
        DataManager.getDeleteUserNotice();
    }

    /**
     * true shows the top tip and the delete controls and hides the recall panel; false does the
     * reverse.
     */
    private void changeOpration(boolean is_cacel) {
        if (is_cacel) {
            id_top_tip_layout.setVisibility(View.VISIBLE);
            id_delete_layout.setVisibility(View.VISIBLE);
            id_revocation_delete_layout.setVisibility(View.GONE);
        } else {
            id_top_tip_layout.setVisibility(View.GONE);
            id_delete_layout.setVisibility(View.GONE);
            id_revocation_delete_layout.setVisibility(View.VISIBLE);

        }
    }

    private void buildData() {
        id_treaty_tv.setText("我已经阅读并同意录屏大师\"永久删除账号须知\"");
        noticeAdapter = new CommonAdapter<String>(this, datas, R.layout.adapter_delete_account) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                // The first notice line is drawn red (0xffff0000) and every other line black. Each
                // item is parsed as HTML, so the server text may carry markup.
                if (position == 0) {
                    helper.setTextColor(R.id.tv, 0xffff0000);
                } else {
                    helper.setTextColor(R.id.tv, 0xff000000);
                }
                helper.setText(R.id.tv, Html.fromHtml(item));
            }
        };
        id_text_listview.setAdapter(noticeAdapter);
    }

    private Dialog deleteAccountDialog;

    public void showTipDeleteLog() {
        // The dialog is built once, on first use, and reused after that; its confirm listener runs
        // handlerChoose.
        if (deleteAccountDialog == null) {
            deleteAccountDialog = new DeleteAccountDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handlerChoose();
                }
            }, null);
        }
        deleteAccountDialog.show();
    }

    private void handlerChoose() {
        // Consent is checked again here, before the delete request is sent.
        if (id_RadioButton.isChecked()) {
            DataManager.deleteUser();
        } else {
            ToastHelper.s("请同意注销须知！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteUserEntity messageEvent) {
        // After a successful request the deadline is shown and the screen switches to the recall
        // panel; a failed reply changes nothing.
        if (messageEvent.isResult()) {
            ToastHelper.s("注销申请已提交！");
            setTime(messageEvent.getDeadline());
            changeOpration(false);
        }
    }

    private void setTime(String deadline) {
        // Any exception from formatting the deadline is caught and printed, and the time label
        // keeps its previous text.
        try {
            String time = TimeHelper.getTime(deadline, "yyyy年MM月dd日 HH:mm");
            id_time_tv.setText("该账号将于"+ time + " 永久删除");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckDeleteUserEntity messageEvent) {
        if (messageEvent.isResult()) {
            // Status "01" shows the delete controls; any other status, including null, shows the
            // recall panel. The deadline is set in both cases.
            changeOpration("01".equals(messageEvent.getStatus()));
            setTime(messageEvent.getDeadline());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RecallCancellationEntity messageEvent) {
        // A successful recall closes the screen; a failed one leaves it open with no message.
        if (messageEvent.isResult()) {
            finish();
            ToastHelper.s("撤销成功！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteUserNoticeEntity messageEvent) {
        if (messageEvent.isResult()) {
            // Clears and refills the list the adapter was given, then redraws; a failed reply
            // keeps the current notice.
            datas.clear();
            datas.addAll(messageEvent.getData());
            noticeAdapter.notifyDataSetChanged();
        }
    }
}
