/*
 * Feeds a vertical page of up to three rows: a points header, a membership progress row and, when
 * there are recent point records, a list of them. The owner pushes data in through setIntegral and
 * setRecentPoints, and each call stores the value and redraws every row. getItemCount and
 * getItemViewType map positions 0, 1 and 2 to the three nested holders. Each holder's bind reads
 * the global login flag and draws either the user's data or a zeroed logged-out state. It then
 * re-attaches click listeners that filter repeated taps, ask for login and only then open the
 * target screen.
 */
package com.mivavio.flowernine.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.roundcorners.RoundLinearLayout;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.anim.FNIntegralUtlis;
import com.data.module.FNUrlConfig;
import com.data.module.ResponseManager;
import com.data.module.bean.mine.FNIntegralBean;
import com.data.module.bean.mine.FNRecentPointsBean;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.mine.activity.FNExchangeActivity;
import com.mivavio.flowernine.mine.activity.FNMyGraffitiActivity;
import com.mivavio.flowernine.mine.activity.FNRecentPointsActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.wish.activity.FNMyWishActivity;

import java.util.List;

public class FNMembershipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and passed to holders that start screens and load images.
     */
    public Context context;
    /**
     * Null until setRecentPoints is called; whether it holds entries decides if the third row
     * exists.
     */
    public List<FNRecentPointsBean.ContentDTO.DataDTO> recentPoints;
    /**
     * Points summary shared by the first two rows; both holders draw the logged-out state when it
     * is null.
     */
    public FNIntegralBean.ContentDTO integral;

    public FNMembershipAdapter(Context context) {
        this.context = context;
    }

    /**
     * With an empty or null list the item count drops back to 2 on the redraw, which removes the
     * recent points row.
     */
    public void setRecentPoints(List<FNRecentPointsBean.ContentDTO.DataDTO> recentPoints) {
        this.recentPoints = recentPoints;
        notifyDataSetChanged();
    }

    /**
     * Full redraw, since both the header and the progress row read this value.
     */
    public void setIntegral(FNIntegralBean.ContentDTO integral) {
        this.integral = integral;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: a list of 4 records gives 3 rows (header, progress, records); null or an empty
        // list gives 2, so position 2 and RecentPointsHolder are never created.
        if (recentPoints != null && recentPoints.size() > 0) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than position, so each holder gets only the slice of
        // data it draws.
        if (holder instanceof ViewIntegralHolder) {
            ((ViewIntegralHolder) holder).bind(context, integral);
        } else if (holder instanceof MemberProgressHolder) {
            ((MemberProgressHolder) holder).bind(integral);
        } else if (holder instanceof RecentPointsHolder) {
            ((RecentPointsHolder) holder).bind(context, recentPoints);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // viewType values come from getItemViewType below: 0 is the header, 1 the progress row, 2
        // the recent points row.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_adapter_integral_layout, parent, false);
            return new ViewIntegralHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_adpater_member_progress_layout, parent, false);
            return new MemberProgressHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_adapter_recent_points_layout, parent, false);
            return new RecentPointsHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past 1 maps to type 2; with at most 3 items that is only position 2.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Header row: total points with an animated picture, a hint toward the next level, and
     * shortcut cards that each lead to a screen behind login.
     */
    public static class ViewIntegralHolder extends RecyclerView.ViewHolder {

        public TextView integralNumber, needIntegralText;
        public ImageView animImage;
        public RoundRelativeLayout shareCard, exchangeRelative, graffitiRelative, wishRelative, receiptRelative;

        public ViewIntegralHolder(@NonNull View itemView) {
            super(itemView);
            integralNumber = itemView.findViewById(R.id.integralNumber);
            shareCard = itemView.findViewById(R.id.shareCard);
            exchangeRelative = itemView.findViewById(R.id.exchangeRelative);
            graffitiRelative = itemView.findViewById(R.id.mGraffiti);
            needIntegralText = itemView.findViewById(R.id.needIntegral);
            animImage = itemView.findViewById(R.id.animImage);
            wishRelative = itemView.findViewById(R.id.wish);
            receiptRelative = itemView.findViewById(R.id.receipt);
        }

        /**
         * Draws the points state first, then replaces the click listeners on all five cards; bind
         * runs on every rebind, so the listeners are set again each time with the current context.
         */
        public void bind(Context context, FNIntegralBean.ContentDTO integral) {
            //积分数字渐变
            FNUtils.setGradientText(integralNumber, "#F7B500", "#B620E0");

            // Both conditions are needed: a logged-in user whose summary has not arrived yet is
            // drawn like a logged-out one.
            if (FNLoginInfoUtils.isLogin && integral != null) {
                // Only a positive total gets the drawable picked for that amount and the rolling
                // count animation; zero or less shows a still 0.
                if (integral.getJifen().intValue() > 0) {
                    KLog.debug(integral.getJifen());
                    int drawable = FNIntegralUtlis.obtainIntegralDrawable(integral.getJifen());
                    //积分动图
                    GlideUtils.loadDrawable(context, animImage, drawable);
                    //积分滚动动画
                    FNIntegralUtlis.setIntegralProgress(integral.getJifen(), integralNumber, animImage);
                } else {
                    //积分数字从0到0渐变
                    FNUtils.animateNumber(integralNumber, 0, 0, 1000);
                }
                // Fills the level hint from the amount still needed and the next level, through
                // the formatted string resource.
                needIntegralText.setText(FNStringUtils.getFormattedString(R.string.fn_mine_integral_tip,
                        integral.getConsumeNeed(), integral.getLevelNext()));
            } else {
                //积分动图
                GlideUtils.loadDrawable(context, animImage, R.drawable.fn_integral_000);
                //积分数字从0到0渐变
                FNUtils.animateNumber(integralNumber, 0, 0, 1000);
                // Cleared so a recycled header that showed a user's hint does not keep it after
                // logout.
                needIntegralText.setText("");
            }
            // One dialog per bind, captured by the share card listener so the same instance is
            // shown and later dismissed.
            FlowerLoadingDialog loadingDialog = new FlowerLoadingDialog(context);

            //分享卡片
            shareCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that fail isValidClick are ignored; every card in this row uses the
                    // same guard before asking for login.
                    if (FNCheckClickUtils.isValidClick()) {
                        // The follow-up runs in onLoginReady, so nothing below happens until the
                        // login helper calls it.
                        FNLoginUtils.requireLogin(context, new FNLoginUtils.OnLoginListener() {
                            @Override
                            public void onLoginReady() {
                                // isDestroyed is read once, before the request starts; the
                                // callbacks below check the activity again when the response
                                // comes back.
                                Activity activity = FNUtils.getActivity(context);
                                final boolean isDestroyed = FNUtils.isActivityDestroyed(activity);
                                if (!isDestroyed) {
                                    loadingDialog.showLoading();
                                }

                                // The share page opens only from the success callback, after user
                                // info is fetched; the download link then reads
                                // FNLoginInfoUtils.myCodeCount at that moment.
                                ResponseManager.requestUserInfo(new ResponseManager.OnUserInfoSuccess() {
                                    @Override
                                    public void onUserInfoFailed(String msg) {
                                        // On failure the loading dialog is dismissed and the
                                        // returned message shown, but only while the activity is
                                        // still alive.
                                        if (!FNUtils.isActivityDestroyed(activity)) {
                                            loadingDialog.dismissLoading();
                                            ToastLayoutUtils.showToast(activity, msg);
                                        }
                                    }

                                    @Override
                                    public void onUserInfoLoaded() {
                                        if (!FNUtils.isActivityDestroyed(activity)) {
                                            loadingDialog.dismissLoading();
                                            // Arguments in order: the link carrying the code
                                            // count, an empty string, the plain download URL, the
                                            // share title and description from resources, and a
                                            // final true flag.
                                            FNWebviewActivity.openUrlWithShare(context,
                                                    FNUrlConfig.buildDownloadUrlWithCount(FNLoginInfoUtils.myCodeCount),
                                                    "", FNUrlConfig.buildDownloadUrl(),
                                                    FNStringUtils.getStringById(R.string.fn_appdownload_share_title_str),
                                                    FNStringUtils.getStringById(R.string.fn_appdownload_share_desc_str), true);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });

            //积分兑换
            exchangeRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The exchange, graffiti and wish cards all follow the same pattern: guarded
                    // tap, login, then start the screen.
                    if (FNCheckClickUtils.isValidClick()) {
                        FNLoginUtils.requireLogin(context, new FNLoginUtils.OnLoginListener() {
                            @Override
                            public void onLoginReady() {
                                FNExchangeActivity.start(context);
                            }
                        });
                    }
                }
            });

            //涂鸦屋
            graffitiRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNLoginUtils.requireLogin(context, new FNLoginUtils.OnLoginListener() {
                            @Override
                            public void onLoginReady() {
                                FNMyGraffitiActivity.start(context);
                            }
                        });
                    }
                }
            });

            //我的心愿
            wishRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNLoginUtils.requireLogin(context, new FNLoginUtils.OnLoginListener() {
                            @Override
                            public void onLoginReady() {
                                FNMyWishActivity.launch(context);
                            }
                        });
                    }
                }
            });

            //我的小票
            receiptRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNLoginUtils.requireLogin(context, new FNLoginUtils.OnLoginListener() {
                            @Override
                            public void onLoginReady() {
                                // The receipt page address is passed through
                                // FNUrlConfig.buildAuthUrl and opened with a localized title.
                                FNWebviewActivity.openUrlWithTitle(context,
                                        FNUrlConfig.buildAuthUrl("https://app.petalshop.example/printGraffiti/receipt.html"),
                                        FNStringUtils.getStringById(R.string.fn_mine_my_receipt_str));
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Progress row: a bar for the member's level plus two expandable sections, each with an arrow
     * and an image shown on demand.
     */
    public static class MemberProgressHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public RoundRelativeLayout membershipRelative, integralRelative;
        public ImageView membershipArrow, integralArrow, membershipImage, integralImage;

        public MemberProgressHolder(@NonNull View itemView) {
            super(itemView);
            integralRelative = itemView.findViewById(R.id.integralRelative);
            membershipRelative = itemView.findViewById(R.id.membershipRelative);
            integralImage = itemView.findViewById(R.id.integralImage);
            membershipImage = itemView.findViewById(R.id.membershipImage);
            membershipArrow = itemView.findViewById(R.id.membershipArrow);
            integralArrow = itemView.findViewById(R.id.integralArrow);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }

        public void bind(FNIntegralBean.ContentDTO integral) {
            if (FNLoginInfoUtils.isLogin && integral != null) {
                // The bar value comes from FNIdUtils.getDiscountRate for the member's level; when
                // logged out or without a summary it is reset to 0.
                progressBar.setProgress(FNIdUtils.getDiscountRate(integral.getLevel()));
            } else {
                progressBar.setProgress(0);
            }

            integralRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arrow's rotation doubles as the open state: 0 means collapsed, so a tap
                    // turns it to 90 and shows the image; any other angle collapses it again.
                    if (integralArrow.getRotation() == 0) {
                        //箭头旋转
                        integralArrow.setRotation(90);
                        integralImage.setVisibility(View.VISIBLE);
                    } else {
                        //箭头旋转
                        integralArrow.setRotation(0);
                        integralImage.setVisibility(View.GONE);
                    }
                }
            });

            membershipRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle for the membership section, independent of the points section.
                    if (membershipArrow.getRotation() == 0) {
                        //箭头旋转
                        membershipArrow.setRotation(90);
                        membershipImage.setVisibility(View.VISIBLE);
                    } else {
                        //箭头旋转
                        membershipArrow.setRotation(0);
                        membershipImage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Recent points row: a nested list of records inside a clickable card that opens the full
     * history.
     */
    public static class RecentPointsHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public RoundLinearLayout parentLayout;
        public FNRecentPointsAdapter adapter;

        public RecentPointsHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            parentLayout = itemView.findViewById(R.id.linearParent);
        }

        public void bind(Context context, List<FNRecentPointsBean.ContentDTO.DataDTO> list) {
            if (FNLoginInfoUtils.isLogin) {
                // The nested layout manager and adapter are made once per holder and reused on
                // rebinds, so later binds only replace the data.
                if (adapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new FNRecentPointsAdapter(context);
                    recyclerView.setAdapter(adapter);
                }

                // The card is shown and filled only for a non-empty list; with an empty or null
                // list it keeps whatever visibility it had.
                if (list != null && list.size() > 0) {
                    FNUtils.showView(parentLayout);
                    adapter.setNewData(list);
                }

                // The tap still goes through the click guard and the login helper before the
                // history screen opens.
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FNCheckClickUtils.isValidClick()) {
                            FNLoginUtils.requireLogin(context, new FNLoginUtils.OnLoginListener() {
                                @Override
                                public void onLoginReady() {
                                    FNRecentPointsActivity.start(context);
                                }
                            });
                        }
                    }
                });
            } else {
                // Logged-out users see no card even if records were set earlier.
                FNUtils.hideView(parentLayout);
            }
        }
    }
}
