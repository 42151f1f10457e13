/*
 * Picks a holder for each feed entry by its view type and binds the entry's getT() payload into
 * it. Types 0 to 6 inflate their section layouts, and any other type becomes a bare 20 dp spacer
 * with nothing bound. On each bind, a null payload or an empty collection collapses the row to
 * height 0 and GONE. A later non-empty payload restores the height saved in the row's tag. The
 * function-centre holder is kept in a field so updateFlashSale can reach it after the feed is
 * built.
 */
package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.duia.courses.customize.banner.Banner;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.adapters.home.holders.AbsHolder;
import com.evdanix.ssx.app_ssx.adapters.home.holders.ForumHolder;
import com.evdanix.ssx.app_ssx.adapters.home.holders.FunViewHolder;
import com.evdanix.ssx.app_ssx.adapters.home.holders.InspirationHolder;
import com.evdanix.ssx.app_ssx.adapters.home.holders.LiveViewHolder;
import com.evdanix.ssx.app_ssx.adapters.home.holders.QbankHolder;
import com.evdanix.ssx.app_ssx.adapters.home.holders.VideoClassHolder;
import com.evdanix.ssx.app_ssx.ui.advertising.AdvertisingBanner;
import com.evdanix.ssx.lib_common.ssx.bean.AdvertisingVo;
import com.evdanix.ssx.lib_common.ssx.bean.BaseHomeBean;

import java.util.Collection;
import java.util.List;

/**
 * The home feed: one row per section of HomeContentPresenter.getHomeItems(), by view type (0 ads,
 * 1 function centre, 2 live, 3 video, 4 qbank, 5 pictures, 6 forum, 8 placeholder). A section
 * whose payload is null or empty is collapsed.
 */
public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<BaseHomeBean> items;
    /**
     * Holds the most recently created type-1 holder; it stays null until such a row is created,
     * and until then updateFlashSale does nothing.
     */
    private FunViewHolder funViewHolder;

    public HomeContentAdapter(Context context, List<BaseHomeBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return new AdHolder(inflater.inflate(R.layout.ssx_item_home_banner, parent, false));
            case 1:
                funViewHolder = new FunViewHolder(inflater.inflate(R.layout.ssx_item_home_functions, parent, false));
                return funViewHolder;
            case 2:
                return new LiveViewHolder(inflater.inflate(R.layout.ssx_item_home_live, parent, false));
            case 3:
                return new VideoClassHolder(inflater.inflate(R.layout.ssx_item_home_video_class, parent, false));
            case 4:
                return new QbankHolder(inflater.inflate(R.layout.ssx_item_home_qbank, parent, false));
            case 5:
                return new InspirationHolder(inflater.inflate(R.layout.ssx_item_home_inspiration, parent, false));
            case 6:
                return new ForumHolder(inflater.inflate(R.layout.ssx_item_home_forum, parent, false));
            default:
                // Every unlisted type, 8 included, gets a plain spacer 20 dp high, e.g. 60 px at
                // density 3, with nothing to bind.
                View space = new View(parent.getContext());
                space.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        (int) (20 * parent.getResources().getDisplayMetrics().density)));
                return new RecyclerView.ViewHolder(space) { };
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = items.get(position).getT();
        // A payload is empty when it is null or is a Collection with no elements; any object that
        // is not a collection never counts as empty.
        boolean empty = data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty());
        // Among holders that are not AbsHolder, only the ad row is sized and filled; the spacer is
        // left as it was built.
        if (!(holder instanceof AbsHolder)) {
            if (holder instanceof AdHolder) {
                setShown(holder.itemView, !empty);
                if (!empty) {
                    ((AdHolder) holder).banner.setData((List<AdvertisingVo>) data);
                }
            }
            return;
        }
        // Visibility is reset on every bind because a recycled row may still be collapsed from an
        // earlier empty payload.
        setShown(holder.itemView, !empty);
        if (!empty) {
            ((AbsHolder<Object>) holder).bind(context, data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows or hides the flash sale of the function centre (after the page comes back). */
    public void updateFlashSale() {
        if (funViewHolder != null) {
            funViewHolder.updateFlashSale();
        }
    }

    private static void setShown(View view, boolean shown) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params == null) {
            return;
        }
        // The first call saves the row's layout height under the ssx_rv_home_content key so that a
        // collapse can be undone; e.g. WRAP_CONTENT (-2) is saved and later restored as -2.
        if (view.getTag(R.id.ssx_rv_home_content) == null) {
            view.setTag(R.id.ssx_rv_home_content, params.height);
        }
        params.height = shown ? (Integer) view.getTag(R.id.ssx_rv_home_content) : 0;
        // Height 0 together with GONE keeps a collapsed row from taking space or being drawn.
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        view.setLayoutParams(params);
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        final AdvertisingBanner banner;

        AdHolder(View itemView) {
            super(itemView);
            Banner view = itemView.findViewById(R.id.ssx_home_banner);
            // Passes 6f as given and a height of 140 dp in pixels, e.g. 420 px at density 3.
            banner = new AdvertisingBanner(itemView.getContext(), view, 6f,
                    (int) (140 * itemView.getResources().getDisplayMetrics().density));
        }
    }
}
