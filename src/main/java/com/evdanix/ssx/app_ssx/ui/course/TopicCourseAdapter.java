/*
 * Feeds a RecyclerView with a mixed list of course goods rows and, optionally, one advertising
 * banner row kept at index 0. setItems replaces the list and puts back any stored banner.
 * setBanner replaces a banner already at the head or inserts one, so the two calls can arrive in
 * either order. getItemViewType maps each bean's course type to a view type, onCreateViewHolder
 * inflates the matching row, and onBindViewHolder fills it from the bean. Row clicks look the item
 * up in the shared items list and pass it to the listener.
 */
package com.evdanix.ssx.app_ssx.ui.course;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.duia.courses.customize.banner.Banner;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.ui.advertising.AdvertisingBanner;
import com.evdanix.ssx.lib_common.ImageLoader;
import com.evdanix.ssx.lib_common.recyclerview.ItemClickListener;
import com.evdanix.ssx.lib_common.ssx.bean.BaseCourseBean;
import com.evdanix.ssx.lib_common.ssx.bean.CourseBannerBean;
import com.evdanix.ssx.lib_common.ssx.bean.GoodsBean;
import com.evdanix.ssx.lib_common.ui.adapter.UnknownViewHolder;
import com.evdanix.ssx.lib_common.utils.BigMainInfoManager;
import com.evdanix.ssx.lib_common.utils.DateUtils;
import com.evdanix.ssx.lib_common.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicCourseAdapter extends RecyclerView.Adapter {

  private Context context;
  private Resources resources;
  /**
   * Starts as the EMPTY listener, so clicks work without a check even if setListener is never
   * called.
   */
  private ItemClickListener<BaseCourseBean> listener = ItemClickListener.EMPTY;
  /**
   * Last banner passed to setBanner, remembered so setItems can put it back at position 0 after
   * the list is replaced.
   */
  private CourseBannerBean banner;
    private List<BaseCourseBean> items;

  public TopicCourseAdapter(Context context) {
    this.context = context;
    resources = context.getResources();
    items = new ArrayList<>();
  }

    public void setListener(ItemClickListener<BaseCourseBean> listener) {
        this.listener = listener;
    }

    /**
     * The given list is kept by reference and the banner is inserted into it, so the list must be
     * mutable and the caller's list grows by one. Example: three goods plus a stored banner become
     * four entries, banner first.
     */
    public void setItems(List<BaseCourseBean> items) {
        this.items = items;
        if (banner != null) this.items.add(0, banner);
        notifyDataSetChanged();
    }

    /**
     * Yields 1 only when a banner is stored and the list is non-empty; callers use it as the
     * position of the first goods row.
     */
    public int getBannerCount() {
        return banner != null && items.size() >= 1 ? 1 : 0;
    }

    /**
     * A null list or null banner is ignored. With an empty list the banner is only stored and
     * appears on the next setItems. A banner already at index 0 is swapped in place, otherwise one
     * is inserted, so repeated calls keep a single banner at the head.
     */
    public void setBanner(CourseBannerBean banner) {
        if (items == null || banner == null)
            return;
        this.banner = banner;
        if (items.size() > 0) {
            if (items.get(0) instanceof CourseBannerBean) {
                items.set(0, banner);
                notifyItemChanged(0);
            } else {
                items.add(0, banner);
                notifyItemInserted(0);
            }
        }
    }

  /**
   * View type 2 gets a goods row and 3 a banner row; anything else, including the -1 from
   * getItemViewType, falls back to an UnknownViewHolder.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh;
    Context context = parent.getContext();
    switch (viewType) {
      case 2:
        vh = new TopicCourseViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.ssx_course_topic_item, parent, false));
        break;
        case 3:
            vh = new CourseBannerViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.ssx_topic_course_banner_item, parent, false));
        break;
      default:
        vh = new UnknownViewHolder(context);
        break;
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
    switch (vh.getItemViewType()) {
        case 2:
            // The cast assumes every bean with course type 101 is a GoodsBean.
            GoodsBean goodsBean = (GoodsBean) items.get(position);

            TopicCourseViewHolder topicCourseVH = (TopicCourseViewHolder) vh;
            topicCourseVH.livingIcon.setImageResource(R.drawable.ssx_public_ic_time);
            BigMainInfoManager.getInstance().getInfo(context);
            topicCourseVH.title.setText(goodsBean.getName());
            // The formatted first-class string, which takes the enrolment number, is followed by
            // the start date formatted with a month-day pattern.
            topicCourseVH.liveTime.setText(resources.getString(R.string.ssx_first_class,
                    goodsBean.getEnrollNum()) + DateUtils.formatDate(goodsBean.getStartDate(), "M月d日"));
            // A recycled holder still holds the teacher views from its previous item, so they are
            // cleared before the list is rebuilt.
            topicCourseVH.teacherList.removeAllViews();
            for (GoodsBean.TeacherListBean teacherListBean : goodsBean.getTeacherList()) {
                if (teacherListBean == null) continue;
                View itemView = LayoutInflater.from(context).inflate(R.layout.ssx_item_teachers, null, false);
                ImageView headImg = itemView.findViewById(R.id.ssx_teachers_avatar);
                TextView name = itemView.findViewById(R.id.ssx_teachers_name);
                ImageLoader.with(context).load(UrlUtils.getImageUrl(teacherListBean.getSmallImg())).placeholder(R.drawable.ssx_avatar_pla).circleCrop().into(headImg);
                // Falls back to the user name when the nickname is null or empty; the literal 老师
                // is then removed from whichever name is used.
                String nick = TextUtils.isEmpty(teacherListBean.getNickName()) ? teacherListBean.getUserName() : teacherListBean.getNickName();
                nick = nick.replace("老师", "");
                name.setText(nick);
                topicCourseVH.teacherList.addView(itemView);
            }

            // Activity type 4 shows both price labels, with the real price struck through. Other
            // types hide both labels and reuse directPriceValue to show the buyer count. In both
            // branches the span covers index 0 to 1, so only the first character of the cost price
            // is scaled to 80%.
            if (4 == goodsBean.getActivityType()) {
                topicCourseVH.sharePrice.setVisibility(View.VISIBLE);
                topicCourseVH.sharePriceValue.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(resources.getString(R.string.ssx_yuan_d, goodsBean.getCostPrice()));
                spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                topicCourseVH.sharePriceValue.setText(spannableString);

                topicCourseVH.directPrice.setVisibility(View.VISIBLE);
                topicCourseVH.directPriceValue.setVisibility(View.VISIBLE);
                topicCourseVH.directPriceValue.setText(resources.getString(R.string.ssx_yuan_d, goodsBean.getRealPrice()));
                topicCourseVH.directPriceValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                topicCourseVH.sharePrice.setVisibility(View.GONE);
                topicCourseVH.sharePriceValue.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(resources.getString(R.string.ssx_yuan_d, goodsBean.getCostPrice()));
                spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                topicCourseVH.sharePriceValue.setText(spannableString);

                topicCourseVH.directPrice.setVisibility(View.GONE);
                topicCourseVH.directPriceValue.setVisibility(View.VISIBLE);
                // The flags are set outright, so this drops a strike-through left on a recycled
                // view by an earlier activity-type-4 item.
                topicCourseVH.directPriceValue.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                topicCourseVH.directPriceValue.setText(resources.getString(R.string.ssx_buy_number, goodsBean.getRespStuNum()));
            }
            break;
            case 3:
                CourseBannerBean bannerItem = (CourseBannerBean) items.get(position);
                CourseBannerViewHolder bannerVH = (CourseBannerViewHolder) vh;
                // A new AdvertisingBanner wrapper is built on every bind around the holder's
                // Banner view and is given this bean's ad list.
                AdvertisingBanner centerBanner = new AdvertisingBanner(context, bannerVH.banner, 6f, R.drawable.banner_ph_12);
                centerBanner.setData(bannerItem.getmAdvertisingVos());
            break;
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

    @Override
    public int getItemViewType(int position) {
        // Course type 101 maps to the goods row (2), 102 to the banner row (3), and any other type
        // to -1.
        if (101 == items.get(position).getMyCourseType()) {
            return 2;
        } else if (102 == items.get(position).getMyCourseType()) {
            return 3;
        }
        return -1;
    }

    /**
     * An inner, non-static class, so its click handler can read the adapter's current items and
     * listener.
     */
    public class TopicCourseViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView livingIcon;
        public TextView liveTime;
        public LinearLayout teacherList;
        public TextView sharePrice;
        public TextView sharePriceValue;
        public TextView directPrice;
        public TextView directPriceValue;

        public TopicCourseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ssx_course_content);
            livingIcon = itemView.findViewById(R.id.ssx_living_ic);
            liveTime = itemView.findViewById(R.id.ssx_live_time);
            teacherList = itemView.findViewById(R.id.ssx_teacher_list);
            sharePrice = itemView.findViewById(R.id.ssx_share_price);
            sharePriceValue = itemView.findViewById(R.id.ssx_share_price_value);
            directPrice = itemView.findViewById(R.id.ssx_direct_price);
            directPriceValue = itemView.findViewById(R.id.ssx_direct_price_value);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Ignores clicks on a holder that is not bound, or whose position is now past
                    // the end of a list that shrank after binding.
                    if (position == RecyclerView.NO_POSITION || position >= items.size()) return;
                    listener.onItemClick(TopicCourseViewHolder.this, items.get(position), position);
                }
            });
        }
    }

    public class CourseBannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public CourseBannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }
}
