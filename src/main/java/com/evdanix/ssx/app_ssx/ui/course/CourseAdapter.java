/*
 * Adapts one list of course items to three row kinds: public classes, system classes and an
 * advertising banner. getItemViewType maps each item's getMyCourseType of 100, 101 or 102 to view
 * types 1, 2 and 3, which pick both the holder built in onCreateViewHolder and the branch in
 * onBindViewHolder; any other type gets an UnknownViewHolder that binding leaves alone. The banner
 * is remembered in a field and kept as the row at index 0, by setData on a full refresh or by
 * setBanner in place. Row clicks go to one ItemClickListener and look up the adapter position when
 * the click happens.
 */
package com.evdanix.ssx.app_ssx.ui.course;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.ui.adapter.UnknownViewHolder;
import com.evdanix.ssx.lib_common.ui.widget.CircleImageView;
import com.evdanix.ssx.lib_common.utils.BigMainInfoManager;
import com.evdanix.ssx.lib_common.utils.DateUtils;
import com.evdanix.ssx.lib_common.utils.DensityUtils;
import com.evdanix.ssx.lib_common.utils.DrawableUtils;
import com.evdanix.ssx.lib_common.utils.UrlUtils;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课、系统班和banner列表的适配器
 */

public class CourseAdapter extends RecyclerView.Adapter {
    //公开课、系统班或banner数据集合
    private List<BaseCourseBean> items;
    private Context context;
    private Resources resources;
    /**
     * Kept apart from items so that setData can put it back at index 0 each time a new list
     * arrives; null before any setBanner and after clearBanner.
     */
    private CourseBannerBean banner;

    /**
     * Starts as ItemClickListener.EMPTY, so holder clicks can call it without a null check even
     * before setOnItemClickListener runs.
     */
    private ItemClickListener<BaseCourseBean> itemClickListener = ItemClickListener.EMPTY;

    public void setOnItemClickListener(ItemClickListener<BaseCourseBean> listener) {
        itemClickListener = listener;
    }

    public CourseAdapter(Context context) {
        this.context = context;
        // Looked up once and used for every string and color lookup during binding.
        resources = context.getResources();
        items = new ArrayList<>();
    }

    public void setData(List<BaseCourseBean> items) {
        // The caller's list is kept, not copied, and the banner is inserted into it, so that list
        // grows by one: five courses plus a banner give six rows, with the first course moved to
        // index 1.
        this.items = items;
        if (banner != null) {
            this.items.add(0, banner);
        }
        notifyDataSetChanged();
    }

    public void updateItem(BaseCourseBean item, int pos) {
        // Positions count the banner row too; anything outside 0 to size minus one is ignored
        // without notifying.
        if (items.size() > pos && pos >= 0) {
            items.set(pos, item);
            notifyItemChanged(pos);
        }
    }

    //设置Banner数据
    public void setBanner(CourseBannerBean banner) {
        // A null banner is ignored rather than clearing anything. With an empty list the banner is
        // only stored and appears on the next setData; otherwise a banner already at index 0 is
        // swapped in place, or a new row is inserted ahead of the courses.
        if (null != items && null != banner) {
            this.banner = banner;
            if (items.size() > 0) {
                BaseCourseBean baseCourseBean = items.get(0);
                if (items.get(0) instanceof CourseBannerBean) {
                    items.set(0, this.banner);
                    notifyItemChanged(0);
                } else {
                    items.add(0, this.banner);
                    notifyItemInserted(0);
                }
            }
        }
    }

    //清除banner数据
    public void clearBanner() {
        // Only forgets the stored banner; a banner row already in items stays until the next
        // setData replaces the list.
        banner = null;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        RecyclerView.ViewHolder p = null;
        // viewType comes from getItemViewType, so these cases must match the 1, 2 and 3 it
        // returns.
        switch (viewType) {
            case 1://公开课
                p = new CourseViewHolder(
                        LayoutInflater.from(context)
                                .inflate(R.layout.ssx_course_item, viewGroup, false));
                break;
            case 2://系统班
                p = new CourseSysViewHolder(
                        LayoutInflater.from(context)
                                .inflate(R.layout.ssx_course_item_sys, viewGroup, false));
                break;

            case 3://banner
                p = new CourseBannerViewHolder(
                        LayoutInflater.from(context)
                                .inflate(R.layout.ssx_course_banner_item, viewGroup, false));
                break;
            default:
                p = new UnknownViewHolder(context);
        }
        return p;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The casts below rely on getItemViewType: a type 1 row must hold a PubicClassBean, type 2
        // a GoodsBean and type 3 a CourseBannerBean, or the cast throws.
        int itemType = viewHolder.getItemViewType();
        switch (itemType) {
            case 1: {
                final PubicClassBean bean = (PubicClassBean) items.get(i);
                final CourseViewHolder holder = (CourseViewHolder) viewHolder;
                //显示课程图片
                ImageLoader.with(holder.teacherAvatar)
                        .load(UrlUtils.getFullUrl(bean.getLivePicUrl()))
                        .placeholder(R.drawable.ssx_avatar_pla)
                        .dontAnimate()
                        .into(holder.teacherAvatar);
                //显示课程名称
                holder.courseNameView.setText(bean.getTitle());
                //显示老师名字
                holder.teacherNameView.setText(resources.getString(R.string.ssx_teacher, bean.getTeacherName()));
                //显示参加人数
                holder.numberView.setText(resources.getString(R.string.ssx_partake_number,
                        bean.getSubscribeNum()));
                // Holders are recycled, so a row click set while binding a live class is cleared
                // first; only the live branch sets it again.
                holder.itemView.setOnClickListener(null);
                //状态，0预约:预约提醒或已预约;1直播中:去上课;2回放:观看回放
                if (bean.getStates() == 0) {
                    holder.livingIcon.setVisibility(View.VISIBLE);
                    holder.liveTimeView.setVisibility(View.VISIBLE);
                    holder.liveDesView.setVisibility(View.VISIBLE);
                    holder.livingIcon.setImageResource(R.drawable.ssx_public_ic_time);//上课时间图标
                    holder.liveTimeView.setText(bean.getStartTime() + "-" + bean.getEndTime());
                    // A small gray shape with 2dp corners is drawn to the right of the time text;
                    // the replay branch removes it because the same view may be reused.
                    int radius = DensityUtils.dp2px(2.0F);
                    GradientDrawable top = DrawableUtils.createSizedDrawable(resources.getColor(R.color.ssx_gray), resources.getColor(R.color.ssx_gray), 0,
                            DensityUtils.dp2px(1.0F),
                            radius,
                            radius);
                    holder.liveTimeView.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);
                    holder.liveDesView.setText(R.string.ssx_appointment);
                    // getState, not getStates, chooses between the booked text and the reminder
                    // text; 1 means booked.
                    if(bean.getState() == 1) {
                        holder.goClassView.setText(R.string.ssx_appointment_success);
                    } else {
                        holder.goClassView.setText(R.string.ssx_appointment_reminder);
                    }
                    holder.goClassView.setTextColor(resources.getColor(R.color.ssx_blue_62));
                    GradientDrawable right = DrawableUtils.createRoundDrawable(
                            0,
                            resources.getColor(R.color.ssx_blue_62),
                            DensityUtils.dp2px(1.0F),
                            DensityUtils.dp2px(3.0F));
                    holder.goClassView.setBackground(right);
                } else if (1 == bean.getStates()) {
                    // Only live classes make the whole row clickable. This listener, like
                    // goClassView, reports the adapter position at click time.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(holder, bean, holder.getAdapterPosition());
                        }
                    });
                    holder.livingIcon.setVisibility(View.VISIBLE);
                    holder.liveTimeView.setVisibility(View.GONE);
                    holder.liveDesView.setVisibility(View.VISIBLE);

                    // Fresco plays the animated living drawable from a resource URI, and autoplay
                    // starts it without a separate call.
                    final DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(UriUtil.getUriForResourceId(R.drawable.ssx_living))
                            .setAutoPlayAnimations(true)
                            .build();
                    holder.livingIcon.setController(controller);

                    holder.liveDesView.setText(R.string.ssx_living);
                    holder.goClassView.setText(R.string.ssx_go_class);
                    holder.goClassView.setTextColor(resources.getColor(R.color.ssx_red_ff));
                    GradientDrawable right = DrawableUtils.createRoundDrawable(
                            0,
                            resources.getColor(R.color.ssx_red_ff),
                            DensityUtils.dp2px(1.0F),
                            DensityUtils.dp2px(3.0F));
                    holder.goClassView.setBackground(right);
                } else if (2 == bean.getStates()) {
                    // Replay rows hide the icon and drop the trailing shape a scheduled row may
                    // have left on this recycled view.
                    holder.livingIcon.setVisibility(View.GONE);
                    holder.liveTimeView.setVisibility(View.VISIBLE);
                    holder.liveDesView.setVisibility(View.VISIBLE);
                    holder.liveDesView.setText("");
                    holder.liveTimeView.setText(R.string.ssx_finished);
                    holder.liveTimeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    holder.goClassView.setText(R.string.ssx_playback);
                    holder.goClassView.setTextColor(resources.getColor(R.color.ssx_blue_62));
                    GradientDrawable right = DrawableUtils.createRoundDrawable(
                            0, resources.getColor(R.color.ssx_blue_62), DensityUtils.dp2px(1.0F), DensityUtils.dp2px(3.0F));
                    holder.goClassView.setBackground(right);
                }
            }
            break;
            case 2: {
                //2代表系统班
                final GoodsBean bean = (GoodsBean) items.get(i);
                final CourseSysViewHolder holder = (CourseSysViewHolder) viewHolder;
                holder.livingIcon.setImageResource(R.drawable.ssx_public_ic_time);//上课时间图标
                //设置系统班显示名称
                String cityName = BigMainInfoManager.getInstance().getDisplayName(context);
                if (!TextUtils.isEmpty(cityName)) {
                    if (cityName.length() > 15) {
                        cityName = cityName.substring(0, 14);
                    }
                    holder.courseNameView.setText(resources.getString(R.string.ssx_course_name, cityName));
                } else {
                    holder.courseNameView.setText("");
                }
                holder.courseContentView.setText(bean.getName());
                // The first-class string is filled with getEnrollNum, and the start date is
                // appended using the pattern M月d日.
                holder.liveTimeView.setText(resources.getString(R.string.ssx_first_class, bean.getEnrollNum())
                        + DateUtils.formatDate(bean.getStartDate(), "M月d日"));
                // Teacher rows are rebuilt on every bind; without clearing, a recycled holder
                // would keep the previous item's teachers as well.
                holder.teacherListLayout.removeAllViews();
                List<GoodsBean.TeacherListBean> teacherList = bean.getTeacherList();
                // Null entries are skipped, but the list itself must not be null.
                for (GoodsBean.TeacherListBean teacherListBean : teacherList) {
                    if (teacherListBean == null) continue;
                    // Inflated without a parent, so the row's root layout attributes are not
                    // applied and addView gives it the LinearLayout's default parameters.
                    View teacherItemView = LayoutInflater.from(context)
                            .inflate(R.layout.ssx_item_teachers, null, false);

                    ImageView imageView = (ImageView) teacherItemView.findViewById(R.id.ssx_teachers_avatar);
                    TextView nameTv = (TextView) teacherItemView.findViewById(R.id.ssx_teachers_name);

                    ImageLoader.with(context)
                            .load(UrlUtils.getFullUrl(teacherListBean.getSmallImg()))
                            .placeholder(R.drawable.ssx_avatar_pla)
                            .dontAnimate()
                            .into(imageView);

                    // Nickname is preferred; the user name is used only when the nickname is null
                    // or empty.
                    nameTv.setText(TextUtils.isEmpty(teacherListBean.getNickName()) ? teacherListBean.getUserName() : teacherListBean.getNickName());
                    holder.teacherListLayout.addView(teacherItemView);
                }
                //根据活动类型判断是否显示分享价格
                if (4 == bean.getActivityType()) {
                    //活动中
                    holder.sharePriceView.setVisibility(View.VISIBLE);
                    holder.sharePriceValueView.setVisibility(View.VISIBLE);
                    SpannableString sharePriceStr = new SpannableString(resources.getString(R.string.ssx_yuan_d,
                            bean.getCostPrice()));
                    // The span covers only the first character of the formatted price, drawing it
                    // at 80 percent of the text size.
                    sharePriceStr.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.sharePriceValueView.setText(sharePriceStr);

                    holder.directPriceView.setVisibility(View.VISIBLE);
                    holder.directPriceValueView.setVisibility(View.VISIBLE);
                    holder.directPriceValueView.setText(resources.getString(R.string.ssx_yuan_d,
                            bean.getRealPrice()));
                    // setFlags replaces all paint flags, so anti-alias is set together with
                    // strike-through; the other branch sets anti-alias alone, which also clears a
                    // strike-through left by a recycled row.
                    holder.directPriceValueView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    holder.sharePriceView.setVisibility(View.GONE);
                    holder.sharePriceValueView.setVisibility(View.VISIBLE);
                    SpannableString sharePriceStr = new SpannableString(resources.getString(R.string.ssx_yuan_d,
                            bean.getCostPrice()));
                    sharePriceStr.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.sharePriceValueView.setText(sharePriceStr);

                    holder.directPriceView.setVisibility(View.GONE);
                    holder.directPriceValueView.setVisibility(View.VISIBLE);
                    holder.directPriceValueView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    holder.directPriceValueView.setText(resources.getString(R.string.ssx_buy_number, bean.getRespStuNum()));
                }
            }
            break;
            case 3:
                // A new AdvertisingBanner wraps the holder's Banner view on every bind and
                // receives this row's advertising list, along with a size value and a placeholder
                // drawable.
                new AdvertisingBanner(
                        context,
                        ((CourseBannerViewHolder) viewHolder).banner,
                        6.0F,
                        R.drawable.banner_ph_12)
                        .setData(
                                ((CourseBannerBean) items.get(i)).getmAdvertisingVos()
                        );
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Any other course type returns -1, which onCreateViewHolder turns into an
        // UnknownViewHolder and onBindViewHolder skips.
        if (100 == items.get(position).getMyCourseType()){
            return 1;//公开课
        } else if (101 == (items.get(position).getMyCourseType())) {
            return 2;//系统班
        }else if (102 == (items.get(position).getMyCourseType())) {
            return 3;//banner
        }
        return -1;
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view the superclass keeps in its own itemView field, which this public
         * field hides.
         */
        public View itemView;
        public SimpleDraweeView livingIcon;//是否在直播中
        public CircleImageView teacherAvatar;//老师的头像
        public TextView courseNameView;//课程名称
        public TextView liveTimeView;//直播时间
        public TextView liveDesView;//直播描述
        public TextView teacherNameView;//老师名称
        public TextView numberView;//参与人数
        public TextView goClassView;//回放或者去上课

        public CourseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            livingIcon = (SimpleDraweeView) itemView.findViewById(R.id.ssx_living_ic);
            teacherAvatar = (CircleImageView) itemView.findViewById(R.id.ssx_teacher_avatar);
            courseNameView = (TextView) itemView.findViewById(R.id.ssx_course_name);
            liveTimeView = (TextView) itemView.findViewById(R.id.ssx_live_time);
            liveDesView = (TextView) itemView.findViewById(R.id.ssx_live_des);
            teacherNameView = (TextView) itemView.findViewById(R.id.ssx_tv_teacher);
            numberView = (TextView) itemView.findViewById(R.id.ssx_tv_number);
            goClassView = (TextView) itemView.findViewById(R.id.ssx_go_class);

            // The button is clickable in every class state, unlike the row. The position is read
            // at click time and checked against NO_POSITION and the list size, since rows may have
            // moved or been removed after binding.
            goClassView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || position >= items.size()) return;
                    itemClickListener.onItemClick(CourseViewHolder.this, items.get(position), position);
                }
            });
        }
    }

    public class CourseSysViewHolder extends RecyclerView.ViewHolder {
        public TextView courseNameView;//课程名称
        public TextView courseContentView;//课程内容
        public SimpleDraweeView livingIcon;//是否在直播中
        public TextView liveTimeView;//直播时间
        public LinearLayout teacherListLayout;//老师列表布局
        public TextView sharePriceView;//分享价展示
        public TextView sharePriceValueView;//分享价格
        public TextView directPriceView;//直接购买展示
        public TextView directPriceValueView;//直接购买价格

        public CourseSysViewHolder(View itemView) {
            super(itemView);
            courseNameView = (TextView) itemView.findViewById(R.id.ssx_course_name);
            courseContentView = (TextView) itemView.findViewById(R.id.ssx_course_content);
            livingIcon = (SimpleDraweeView) itemView.findViewById(R.id.ssx_living_ic);
            liveTimeView = (TextView) itemView.findViewById(R.id.ssx_live_time);
            teacherListLayout = (LinearLayout) itemView.findViewById(R.id.ssx_teacher_list);
            sharePriceView = (TextView) itemView.findViewById(R.id.ssx_share_price);
            sharePriceValueView = (TextView) itemView.findViewById(R.id.ssx_share_price_value);
            directPriceView = (TextView) itemView.findViewById(R.id.ssx_direct_price);
            directPriceValueView = (TextView) itemView.findViewById(R.id.ssx_direct_price_value);
            //添加点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || position >= items.size()) return;
                    itemClickListener.onItemClick(CourseSysViewHolder.this, items.get(position), position);
                }
            });
        }
    }


    public class CourseBannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created with the row's layout and filled on each bind through AdvertisingBanner.
         */
        public Banner banner;

        public CourseBannerViewHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
            // start runs once when the holder is created, not on each bind.
            banner.start();
        }
    }
}
