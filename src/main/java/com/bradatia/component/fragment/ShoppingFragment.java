/*
 * Shows one store type's paged product list with a keyword filter, and splits loading into a
 * request and a reply. refresh sends the current page, the search box text and actionStore to
 * DataManager, and the reply comes back to onMessage as a ShoppingResponese event. Both halves
 * share the page counter. Pull-to-refresh and search reset it to 1 before requesting, load-more
 * reuses it, and onMessage advances it only when a reply carries items. changeModel must be called
 * before the list first loads, so that actionStore is set.
 */
package com.bradatia.component.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.activity.WebActivityJS;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.model.response.ShoppingResponese;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.InputUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingFragment extends TBaseTitleFragment {
    public static final int TAOBAO = 1;//淘宝的
    public static final int JIDONG = 2;
    private PullLoadMoreRecyclerView pulltorefresh;
    /**
     * The adapter is built on this list, so onMessage changes it in place and then notifies the
     * adapter instead of handing over a new list.
     */
    private final List<ShoppingResponese.ADataBean> datas = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private TextView id_cancle_tv;
    private ImageView id_search_iv;
    private EditText id_edittext;
    /**
     * Next page to request. It starts at 1, and after each non-empty reply it points one past the
     * last page received.
     */
    private int page = 1;
    /**
     * Store type sent with every request and matched against the reply's type parameter. It stays
     * 0 until changeModel or refreshBunble sets it.
     */
    private int actionStore;
    private static final String ACTION_STORE = "actionStore";
    private boolean hasMore = true;
    public ShoppingResponese.ADataBean aDataBean = new ShoppingResponese.ADataBean().setTypeView(1);

    @Override
    protected int getCreateView() {
        return R.layout.fragment_shopping;
    }

    @Override
    public void initView(View view) {
        id_cancle_tv = (TextView) view.findViewById(R.id.id_cancle_tv);
        id_search_iv = (ImageView) view.findViewById(R.id.id_search_iv);
        id_edittext = (EditText) view.findViewById(R.id.id_edittext);
        pulltorefresh = (PullLoadMoreRecyclerView) view.findViewById(R.id.pulltorefresh);

        super.initView(view);

        id_cancle_tv.setText("取消");
        id_cancle_tv.setVisibility(View.GONE);
        // Keeps the box from taking focus or raising the keyboard when the page opens; openFocus
        // turns focus back on when the box is tapped.
        closeEditFocus();
        pulltorefresh.setLinearLayout();
        // Each row is either the no-more placeholder or a product card, and both layouts live in
        // adapter_shopping. Visibility is set in both branches because a recycled holder may last
        // have shown the other kind.
        adapter = new BaseQuickAdapter<ShoppingResponese.ADataBean, BaseViewHolder>(R.layout.adapter_shopping, datas) {
            @Override
            protected void convert(BaseViewHolder holder, ShoppingResponese.ADataBean aDataBean) {

                // type 1 marks the "no more" placeholder item
                if (aDataBean.getTypeView() == 1) {
                    holder.getView(R.id.no_more_layout).setVisibility(View.VISIBLE);
                    holder.getView(R.id.main_layout).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.no_more_layout).setVisibility(View.GONE);
                    holder.getView(R.id.main_layout).setVisibility(View.VISIBLE);

                    holder.setText(R.id.id_title_tv, aDataBean.getTitle());
                    holder.setText(R.id.id_old_money, "原价：" + aDataBean.getOriginal_price());
                    holder.setText(R.id.id_count, "销量" + aDataBean.getSale_num());
                    holder.setText(R.id.id_discount_tv, "￥" + aDataBean.getDiscounted_price());
                    holder.setText(R.id.id_sale_tv, "￥" + aDataBean.getCoupon_price());
                    ImageHelper.displayImage(getActivity(), aDataBean.getIcon(), (ImageView) holder.getView(R.id.id_src));
                    // Copied to a final local so the click listener below can capture it.
                    final String link = aDataBean.getLink();
                    holder.getView(R.id.id_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengAnalyticsHelper3.onEvent("101_discovery", "entry_name", "福利商城页面，滑动选择列表 " + aDataBean.getTitle());
                            Log.i(TAG, "onClick: " + aDataBean);
                            // A tap on the card opens the item's link in WebActivityJS with fixed
                            // title and tag strings.
                            WebActivityJSEntity entity = new WebActivityJSEntity(link, "领券购买", "sale");
                            WebActivityJS.startWebActivityJS(getActivity(), entity);
                        }
                    });

                }
            }
        };
        pulltorefresh.setAdapter(adapter);
        pulltorefresh.setPushRefreshEnable(true);
        pulltorefresh.setFooterViewText("上拉刷新");
        pulltorefresh.setColorSchemeResources(R.color.menu_help_blue_1);
        // A pull resets to the first page so that the reply replaces the list. Load-more requests
        // the current page value, which onMessage has already advanced past the last page shown.
        pulltorefresh.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refresh();
            }

            @Override
            public void onLoadMore() {
                refresh();
            }
        });

        id_search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        id_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // The cancel text's visibility depends on both focus and text, so it is re-evaluated on
        // focus changes as well as text changes.
        id_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(getActivity() != null && !getActivity().isFinishing()){
                    String s = id_edittext.getText().toString();
                    hideOrShow(s);
                }
            }
        });
        id_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFocus();
            }
        });
        id_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                hideOrShow(s1);
            }
        });
        // Clearing the text and searching reloads page 1 with an empty keyword. search also drops
        // focus, so hideOrShow then hides this button.
        id_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id_edittext.setText("");
                search();
            }
        });
    }

    private void openFocus() {
        id_edittext.setFocusableInTouchMode(true);
        id_edittext.setFocusable(true);
        id_edittext.requestFocus();
        // The keyboard is shown on a later handler turn, after requestFocus has been issued.
        handler.post(new Runnable() {
            @Override
            public void run() {
                InputUtil.showKeyboard(id_edittext);
            }
        });
    }

    private void hideOrShow(String s) {
        // Cancel is hidden only when the box is both empty and unfocused; for example, a focused
        // empty box or an unfocused box holding "shoes" both show it.
        if (s.isEmpty() && !id_edittext.hasFocus()) {
            id_cancle_tv.setVisibility(View.GONE);
        } else {
            id_cancle_tv.setVisibility(View.VISIBLE);
        }
    }

    private void closeEditFocus() {
        id_edittext.setFocusableInTouchMode(false);
        id_edittext.setFocusable(false);
    }

    @Override
    public String getTitle() {
        return "";
    }

    private void search() {
        // Focus and keyboard are released on a posted task, while the page-1 request goes out
        // straight away.
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeEditFocus();
                InputUtil.closeKeyboard(getActivity());
            }
        });
        page = 1;
        refresh();
    }


    @Override
    public void loadData(View view) {
        super.loadData(view);
        refresh();
    }


    private void refresh() {
        // The keyword is read when each request is sent, so load-more uses whatever text is in the
        // box at that moment.
        String s = id_edittext.getText().toString();
        DataManager.getShoppingList(page, s, actionStore);
    }

    /**
     * Returns this so it can be chained after construction. It must run before loadData, because
     * refresh sends actionStore. The type is kept in the arguments too, so a fragment that the
     * system recreates reads it back in refreshBunble.
     */
    public Fragment changeModel(int action) {
        this.actionStore = action;
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION_STORE, action);
        setArguments(bundle);
        return this;
    }

    @Override
    public void refreshBunble() {
        super.refreshBunble();
        // Restores the type that changeModel stored in the arguments.
        actionStore = getArguments().getInt(ACTION_STORE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShoppingResponese shoppingResponese) {
        // Replies for every store type arrive as the same event class. A fragment acts only when
        // the reply succeeded and its type parameter equals actionStore as text; for example,
        // actionStore 2 matches "2".
        if (shoppingResponese.isResult() && shoppingResponese.getParameter_map().get("type").equals(actionStore + "")) {
            // The pull or load-more indicator is ended for every matching reply, whether or not it
            // has items.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            });
            // On page 1 the old items are dropped first, so a refresh or search that returns
            // nothing leaves the list empty and shows the toast.
            if (page == 1) {
                datas.clear();
            }
            if (shoppingResponese.getAData() == null || shoppingResponese.getAData().size() == 0) {
                ToastHelper.s("没有更多了");

            } else {
                Log.i(TAG, "onMessage: " + actionStore + "  " + shoppingResponese.getAData().size());
                datas.addAll(shoppingResponese.getAData());
                // The page advances only when items arrive. For example, if page 1 returns 10
                // items, page becomes 2 and load-more asks for page 2; if page 2 comes back empty,
                // page stays 2 and the next load-more asks for it again.
                page++;
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshComplete() {
        Log.i(TAG, "refreshComplete: ");
        pulltorefresh.setPullLoadMoreCompleted();
    }
}
