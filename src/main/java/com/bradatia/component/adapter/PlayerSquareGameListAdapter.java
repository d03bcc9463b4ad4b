/*
 * Fills a list with a mix of video posts and in-feed native ads taken from one shared list, where
 * each entry is read as a BaseAdEntity to learn its ad mold. getView inflates or reuses a row and
 * branches on that mold. Video posts get avatar, text and counters, then setPlay,
 * setUploadingStatus, setLike, setStar and setComment attach click handlers and set per-post
 * state. GDT_AD entries get the ad title, picture and event listener. setAdStatus then shows
 * either the post layout or the ad layout. Like and collection clicks edit the record in place and
 * call notifyDataSetChanged, so every row is redrawn from the edited records.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.fragment.PlayerSquareGameListFragment;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.PlayerSquareListEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.entity.BaseAdEntity;
import com.bradatia.utils.GDTUnionSDKUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TimeHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.List;

/**
 * 广场分区游戏列表中的adapter
 */
public class PlayerSquareGameListAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference, not copied; the like and collection handlers change its items directly,
     * so the caller's list sees those edits.
     */
    private List<PlayerSquareListEntity.Data.VideoList> list;

    private PlayerSquareGameListFragment fragment;

    public PlayerSquareGameListAdapter(Context context, List<PlayerSquareListEntity.Data.VideoList> list, PlayerSquareGameListFragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView, which reads the list without a null check, is
        // never reached.
        if (list != null) {
            return list.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each branch below must reset any view state a previous entry may
        // have left on the same row.
        View view = null;
        ViewHolder viewHolder;
        // A new row looks up its child views once and stores them as the view's tag; a reused row
        // reads them back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_player_square_game_list, parent, false);
            viewHolder.root = (RelativeLayout) view.findViewById(R.id.square_game_list_root);
            viewHolder.icon = (ImageView) view.findViewById(R.id.square_game_list_icon);
            viewHolder.tuijian = (ImageView) view.findViewById(R.id.square_game_list_tuijian);
            viewHolder.title = (TextView) view.findViewById(R.id.square_game_list_title);
            viewHolder.desc = (TextView) view.findViewById(R.id.square_game_list_desc);
            viewHolder.video_pic = (ImageView) view.findViewById(R.id.square_game_list_video_pic);
            viewHolder.play_l = (ImageView) view.findViewById(R.id.square_game_list_play_l);
            viewHolder.uploading = (TextView) view.findViewById(R.id.square_game_list_uploading);
            viewHolder.allTime = (TextView) view.findViewById(R.id.square_game_list_allTime);
            viewHolder.playCount = (TextView) view.findViewById(R.id.square_game_list_playCount);
            viewHolder.time = (TextView) view.findViewById(R.id.square_game_list_time);
            viewHolder.bottom = (RelativeLayout) view.findViewById(R.id.square_game_list_bottom);
            viewHolder.lock = (LinearLayout) view.findViewById(R.id.square_game_list_lock);
            viewHolder.like = (ImageView) view.findViewById(R.id.square_game_list_like);
            viewHolder.likeCount = (TextView) view.findViewById(R.id.square_game_list_likeCount);
            viewHolder.collection = (ImageView) view.findViewById(R.id.square_game_list_collection);
            viewHolder.collectionCount = (TextView) view.findViewById(R.id.square_game_list_collectionCount);
            viewHolder.comment = (ImageView) view.findViewById(R.id.square_game_list_comment);
            viewHolder.commentCount = (TextView) view.findViewById(R.id.square_game_list_commentCount);
            //原生模板
            viewHolder.gdt = (RelativeLayout) view.findViewById(R.id.square_game_list_gdt);
            viewHolder.gdt_title = (TextView) view.findViewById(R.id.square_game_list_gdt_title);
            viewHolder.gdt_desc = (TextView) view.findViewById(R.id.square_game_list_gdt_desc);
            viewHolder.gdt_pic = (ImageView) view.findViewById(R.id.square_game_list_gdt_pic);
            viewHolder.id_ad_tip_iv = view.findViewById(R.id.id_ad_tip_iv);
            viewHolder.id_ad_tip_txt = view.findViewById(R.id.id_ad_tip_txt);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Clears any touch listener left on the ad container of a reused row before the row is
        // bound again.
        viewHolder.gdt.setOnTouchListener(null);

        // The same entry is read both as a BaseAdEntity, for its ad mold, and as a VideoList, for
        // post fields.
        BaseAdEntity adEntity = list.get(position);

        // Mold 0 is a normal video post. Mold 2 is a NativeUnifiedADData ad. Any other mold only
        // has the ad views cleared here, and setAdStatus alone decides its visibility.
        if (adEntity.getAdMold() == IAD.NO_AD) {
            ImageHelper.displayImage(context, list.get(position).getAvatar(), viewHolder.icon);
            viewHolder.tuijian.setVisibility(list.get(position).getIsRecommend() == 1 ? View.VISIBLE : View.GONE);
            viewHolder.title.setText(list.get(position).getNickname());
            viewHolder.desc.setText(list.get(position).getTitle());
            viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.showMessageGoDialog(context, context.getString(R.string.player_square_content));
                }
            });
            viewHolder.tuijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.showMessageGoDialog(context, context.getString(R.string.player_square_popularize));
                }
            });

            ImageHelper.displayImage(context, list.get(position).getFlag(), viewHolder.video_pic);
            viewHolder.allTime.setText(TimeHelper.getVideoPlayTime(list.get(position).getTime_length()));
            // The click count is a string; if parseInt or the formatting throws, for example on a
            // null or non-numeric value, the count is hidden with INVISIBLE, which keeps its space
            // in the layout.
            try {
                viewHolder.playCount.setVisibility(View.VISIBLE);
                viewHolder.playCount.setText(StringUtil.formatNumForTenThousand(Integer.parseInt(list.get(position).getClick_count())));
            } catch (Exception e) {
                viewHolder.playCount.setVisibility(View.INVISIBLE);
            }
            // If the upload time cannot be formatted, the text is blanked so a recycled row does
            // not keep the previous post's time.
            try {
                viewHolder.time.setText(TimeHelper.getVideoImageUpTime(list.get(position).getUptime()));
            } catch (Exception e) {
                viewHolder.time.setText("");
                e.printStackTrace();
            }
            // The like, collection and comment counts are shown exactly as the strings the record
            // holds.
            viewHolder.likeCount.setText(list.get(position).getFlower_count());
            viewHolder.collectionCount.setText(list.get(position).getCollection_count());
            viewHolder.commentCount.setText(list.get(position).getComment_count());

            setPlay(viewHolder, list.get(position));
            // setPlay must run before this call: setOnClickListener makes a view clickable, so
            // setClickable(false) for private posts takes effect only when applied afterwards.
            setUploadingStatus(viewHolder, position);
            setLike(list.get(position), viewHolder);
            setStar(list.get(position), viewHolder);
            setComment(viewHolder);
        } else if (adEntity.getAdMold() == IAD.GDT_AD) {
            // The entity's show flag makes the analytics event fire once per ad entity, not on
            // every bind, because getView runs again whenever the row scrolls back into view.
            if (!adEntity.isShow()) {
                //------------------------------------umeng
                UmengAnalyticsHelper2.onEvent("GDT_message", "onADPresent");
                adEntity.setShow(true);
            }

            // This casts the held ad object to NativeUnifiedADData and attaches a new event
            // listener on each bind, replacing the previous one. Its callbacks only write to the
            // log.
            ImageHelper.displayImage(context, adEntity.getAd_flag(), viewHolder.gdt_pic);
            viewHolder.gdt_title.setText(adEntity.getAd_title());
            viewHolder.gdt_desc.setText(adEntity.getAd_desc());
            ((NativeUnifiedADData) adEntity.getAdEntity()).setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Log.d(getClass().getSimpleName(), "onADExposed: ");
                }

                @Override
                public void onADClicked() {
                    Log.d(getClass().getSimpleName(), "onADClicked: ");
                }

                @Override
                public void onADError(AdError error) {
                    Log.d(getClass().getSimpleName(), "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                }

                @Override
                public void onADStatusChanged() {
                    Log.d(getClass().getSimpleName(), "onADStatusChanged: ");
                }
            });
            // Tapping the ad container calls GDTUnionSDKUtil.onclickshow.
            viewHolder.gdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GDTUnionSDKUtil.onclickshow();
                }
            });
        } else {
            // Clears ad text, picture and click handler so a recycled row shows no leftover ad
            // content.
            viewHolder.gdt_title.setText("");
            viewHolder.gdt_desc.setText("");
            viewHolder.gdt_pic.setImageDrawable(null);
            viewHolder.gdt.setOnClickListener(null);
        }
        // Runs for every mold after the branch above, so the row's layout visibility always
        // matches the current entry.
        setAdStatus(adEntity, viewHolder);


        return view;
    }


    /**
     * The picture and the play icon both open the record's URL. The record is captured for this
     * bind, so a recycled row's listener uses the new record.
     */
    private void setPlay(ViewHolder viewHolder, final PlayerSquareListEntity.Data.VideoList record) {
        viewHolder.video_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.startActivityActivity(context, record.getmUrl());
            }
        });
        viewHolder.play_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.startActivityActivity(context, record.getmUrl());
            }
        });
    }

    /**
     * 是否是上传中的状态
     */
    private void setUploadingStatus(ViewHolder viewHolder, int position) {
        //公开
        if (list.get(position).getPersonal_private().equals("0")) {
            // Value "0" shows the bottom bar and play icon and leaves the picture clickable. Value
            // "1" hides them, shows the lock and the uploading label, and makes the picture not
            // clickable. Any other string matches neither branch and leaves these views as they
            // were.
            viewHolder.bottom.setVisibility(View.VISIBLE);
            viewHolder.lock.setVisibility(View.GONE);
            viewHolder.uploading.setVisibility(View.GONE);
            viewHolder.play_l.setVisibility(View.VISIBLE);
            viewHolder.video_pic.setClickable(true);
            // 私密
        } else if (list.get(position).getPersonal_private().equals("1")) {
            viewHolder.bottom.setVisibility(View.GONE);
            viewHolder.lock.setVisibility(View.VISIBLE);
            viewHolder.uploading.setVisibility(View.VISIBLE);
            viewHolder.play_l.setVisibility(View.GONE);
            viewHolder.video_pic.setClickable(false);
        }
    }

    /**
     * 喜欢的状态
     */
    private void setLike(final PlayerSquareListEntity.Data.VideoList record, final ViewHolder viewHolder) {
        // A flower tick of 1 shows the selected icon. Clicking while logged out shows a toast and
        // opens the login screen without changing anything.
        if (record != null) {
            if (record.getFlower_tick() == 1) {
                viewHolder.like.setImageResource(R.drawable.player_square_like_selected);
            } else {
                viewHolder.like.setImageResource(R.drawable.player_square_like_not_selected);
            }
            viewHolder.like.setVisibility(View.VISIBLE);
            viewHolder.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isLogin()) {
                        ToastHelper.s("请先登录！");
                        ActivityManager.startLoginPhoneActivity(context, false);
                        return;
                    }
                    // An empty count is treated as "0" before the arithmetic below.
                    if (StringUtil.isNull(record.getFlower_count())) {
                        record.setFlower_count("0");
                    }
                    // The tick and the count toggle together. For example, tick 0 with count "5"
                    // becomes tick 1 with count "6", and clicking again returns to tick 0 with
                    // count "5".
                    if (record.getFlower_tick() == 1) {
                        record.setFlower_count("" + (Integer.valueOf(record.getFlower_count()) - 1));
                        record.setFlower_tick(0);
                    } else {
                        record.setFlower_count("" + (Integer.valueOf(record.getFlower_count()) + 1));
                        record.setFlower_tick(1);
                    }
                    // Sends the toggle with the current member id. notifyDataSetChanged then
                    // redraws the row from the edited record.
                    DataManager.videoFlower2(record.getVideo_id(), getMember_id());
                    notifyDataSetChanged();
                }
            });
        }
    }

    private void setStar(final PlayerSquareListEntity.Data.VideoList record, final ViewHolder viewHolder) {

        // Follows the same steps as setLike, using the collection tick, the collection count and
        // videoCollect2.
        if (record != null) {
            if (record.getCollection_tick() == 1) {
                viewHolder.collection.setImageResource(R.drawable.player_square_collection_selected);
            } else {
                viewHolder.collection.setImageResource(R.drawable.player_square_collection_not_selected);
            }
            viewHolder.collection.setVisibility(View.VISIBLE);
            viewHolder.collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isLogin()) {
                        ToastHelper.s("请先登录！");
                        ActivityManager.startLoginPhoneActivity(context, false);
                        return;
                    }
                    if (StringUtil.isNull(record.getCollection_count())) {
                        record.setCollection_count("0");
                    }
                    if (record.getCollection_tick() == 1) {
                        record.setCollection_count("" + (Integer.valueOf(record.getCollection_count()) - 1));
                        record.setCollection_tick(0);
                    } else {
                        record.setCollection_count("" + (Integer.valueOf(record.getCollection_count()) + 1));
                        record.setCollection_tick(1);
                    }
                    DataManager.videoCollect2(record.getVideo_id(), getMember_id());
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The comment icon only shows the same message dialog as the avatar.
     */
    private void setComment(final ViewHolder viewHolder) {
        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showMessageGoDialog(context, context.getString(R.string.player_square_content));
            }
        });
    }

    /**
     * Post entries show root and hide the ad container. Ad entries show the ad container and set
     * root to INVISIBLE, so root still takes up layout space under it. GDT_AD shows the icon tip,
     * ONEWAY_AD shows the text tip, and any other ad mold leaves both tips as the reused row had
     * them.
     */
    private void setAdStatus(BaseAdEntity adEntity, ViewHolder viewHolder) {
        if (adEntity.getAdMold() == IAD.NO_AD) {
            viewHolder.gdt.setVisibility(View.GONE);
            viewHolder.root.setVisibility(View.VISIBLE);
        } else {
            viewHolder.gdt.setVisibility(View.VISIBLE);
            viewHolder.root.setVisibility(View.INVISIBLE);
            if (adEntity.getAdMold() == IAD.GDT_AD) {
                viewHolder.id_ad_tip_txt.setVisibility(View.GONE);
                viewHolder.id_ad_tip_iv.setVisibility(View.VISIBLE);
            } else if (adEntity.getAdMold() == IAD.ONEWAY_AD) {
                viewHolder.id_ad_tip_txt.setVisibility(View.VISIBLE);
                viewHolder.id_ad_tip_iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds each row's child views so that they are looked up only once, when the row is inflated.
     */
    private class ViewHolder {
        public RelativeLayout root;
        //内容
        public ImageView icon;
        public ImageView tuijian;
        public TextView title;
        public TextView desc;
        public ImageView video_pic;
        public ImageView play_l;
        //带审
        public TextView uploading;
        //时间
        public TextView allTime;
        public TextView playCount;
        public TextView time;
        //点赞
        public RelativeLayout bottom;
        public LinearLayout lock;
        public ImageView like;
        public TextView likeCount;
        public ImageView collection;
        public TextView collectionCount;
        public ImageView comment;
        public TextView commentCount;
        //GDT
        public RelativeLayout gdt;
        public TextView gdt_title;
        public TextView gdt_desc;
        public ImageView gdt_pic;
        View id_ad_tip_iv;
        View id_ad_tip_txt;
    }

    /**
     * Both helpers read the preferences singleton at call time, so click handlers use the login
     * state at the moment of the click.
     */
    private String getMember_id() {
        return PreferencesHepler.getInstance().getMember_id();
    }

    private boolean isLogin() {
        return PreferencesHepler.getInstance().isLogin();
    }
}
