/*
 * Binds the class home list, choosing each row's type from the item's class. The types are
 * BannerItem, ServiceHeaderItem, MockExamCardItem, a List of AgreementItem or of CourseHomeItem,
 * and anything else as the learn row. Clicks on learn, banner, agreement and mock rows call the
 * page's onItemAction with the row position, the model object and a numeric action code, while
 * service items run their own handleClick. The row bound at the last position carries the anchor
 * spacer, whose height comes from the anchor state and the RecyclerView's height.
 */
package com.evdanix.ai_class.ui_new.course_home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.ai_class.ui_new.course_home.contract.CourseHomeContract;
import com.evdanix.ai_class.ui_new.course_home.model.AgreementItem;
import com.evdanix.ai_class.ui_new.course_home.model.BannerItem;
import com.evdanix.ai_class.ui_new.course_home.model.MockExamCardItem;
import com.evdanix.ai_class.ui_new.course_home.model.ServiceHeaderItem;
import com.evdanix.ai_class.ui_new.course_home.service.CourseHomeItem;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

/**
 * 班级主页的各行："learn" 学习入口、广告、分区标题、服务列表、模考卡片、协议列表。
 * 点击交给页面（onItemAction 的操作码），服务项自己处理。最后一行底下留出的空白（锚点）
 * 让点锚点标签时目标分区能滚到顶。
 */
public class CourseHomeAdapter extends RecyclerView.Adapter<CourseHomeAdapter.ViewHolder> {

    /** 锚点空白：GONE 没有，其余为列表的高度 */
    public enum AnchorState {
        /**
         * Only GONE against any other value matters for the height; every non-GONE value gives the
         * RecyclerView's full height.
         */
        GONE, ASSIST, ASSIST_NT, SERVICE, SERVICE_NT, TCP
    }

    private static final int LEARN = 0, BANNER = 1, HEADER = 2, SERVICE = 3, MOCK = 4, AGREEMENT = 5;
    /**
     * LEARN_IDS and LEARN_ACTIONS run in parallel: the i-th view gets the i-th code, so
     * tv_home_work sends 14. Both arrays must keep the same length and order.
     */
    private static final int[] LEARN_IDS = {R.id.tv_home_learn, R.id.tv_home_service, R.id.tv_home_other, R.id.tv_home_work,
            R.id.tv_home_qbank, R.id.tv_home_video, R.id.tv_home_bbs, R.id.tv_home_textbook};
    private static final int[] LEARN_ACTIONS = {11, 12, 13, 14, 21, 22, 23, 24};

    private final Activity activity;
    /**
     * Shared with the caller, not copied; changes to it need the usual notify calls.
     */
    private final List<Object> items;
    private final CourseHomeContract.CourseHomeView listener;
    private AnchorState anchorState = AnchorState.GONE;
    /**
     * Points at the spacer in the holder currently bound at the last position; recycling can move
     * that holder elsewhere.
     */
    private View anchorView;
    /**
     * Kept from attach and used only for its height; until the adapter is attached the spacer
     * stays at 0.
     */
    private RecyclerView recyclerView;

    public CourseHomeAdapter(Activity activity, List<Object> items, CourseHomeContract.CourseHomeView listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setAnchorState(AnchorState anchorState) {
        // Applies at once to the current last row if one is bound, and otherwise when that row is
        // next bound.
        this.anchorState = anchorState;
        applyAnchor();
    }

    /** 最后一行的锚点空白，最后一行还没显示时为 null */
    public View getAnchorView() {
        return anchorView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof BannerItem) {
            return BANNER;
        } else if (item instanceof ServiceHeaderItem) {
            return HEADER;
        } else if (item instanceof MockExamCardItem) {
            return MOCK;
        } else if (item instanceof List) {
            List<?> list = (List<?>) item;
            // A List row is typed by its first element, so an empty list is bound as a service row
            // and shows no entries.
            return !list.isEmpty() && list.get(0) instanceof AgreementItem ? AGREEMENT : SERVICE;
        }
        return LEARN;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // BANNER, SERVICE and AGREEMENT share the generic list layout, which must contain
        // ll_home_list. Every layout must contain v_anchor_space, because the spacer code below
        // reads its layout params.
        int layout = viewType == LEARN ? R.layout.ai_item_course_home_learn
                : viewType == HEADER ? R.layout.ai_item_course_home_header
                : viewType == MOCK ? R.layout.ai_item_course_home_mock : R.layout.ai_item_course_home_list;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        View view = holder.itemView;
        Object item = items.get(position);
        switch (getItemViewType(position)) {
            case LEARN:
                // Listeners are set again on each bind so they carry the current position.
                for (int i = 0; i < LEARN_IDS.length; i++) {
                    view.findViewById(LEARN_IDS[i]).setOnClickListener(action(position, null, LEARN_ACTIONS[i]));
                }
                break;
            case BANNER:
                // The list is emptied before rebuilding because a recycled holder still has the
                // children of its previous item.
                LinearLayout banners = clear(view);
                List<BannerEntity> list = ((BannerItem) item).getBanners();
                if (list != null) {
                    for (BannerEntity banner : list) {
                        // Banner clicks send action 25 with the BannerEntity as the model.
                        banners.addView(text(banner.getTitle(), action(position, banner, 25)));
                    }
                }
                break;
            case HEADER:
                ((TextView) view.findViewById(R.id.tv_home_header)).setText(((ServiceHeaderItem) item).getTitle());
                break;
            case SERVICE:
                LinearLayout services = clear(view);
                for (final Object o : (List<?>) item) {
                    final CourseHomeItem service = (CourseHomeItem) o;
                    // Hidden services are skipped, and the row still binds even if none are shown.
                    if (service.isShown()) {
                        services.addView(text(service.getTitle(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                service.handleClick(activity);
                            }
                        }));
                    }
                }
                break;
            case AGREEMENT:
                LinearLayout agreements = clear(view);
                for (Object o : (List<?>) item) {
                    AgreementItem agreement = (AgreementItem) o;
                    // Each agreement adds a title-and-status line sending action 6 and, when claim
                    // text exists, a second line sending 61, both with the agreement as the model.
                    agreements.addView(text(agreement.getTitle() + "  " + agreement.getStatusText(), action(position, agreement, 6)));
                    if (CommonUtils2.isNotEmpty(agreement.getClaimText())) {
                        agreements.addView(text(agreement.getClaimText(), action(position, agreement, 61)));
                    }
                }
                break;
            default:
                bindMock(view, (MockExamCardItem) item, position);
                break;
        }
        View space = view.findViewById(R.id.v_anchor_space);
        // The last position records and sizes the spacer. Any other row sets its spacer to 0 and
        // drops the reference if it held it, which happens when the last row's holder is reused
        // higher up.
        if (position == getItemCount() - 1) {
            anchorView = space;
            applyAnchor();
        } else {
            if (anchorView == space) {
                anchorView = null;
            }
            setHeight(space, 0);
        }
    }

    private void bindMock(View view, MockExamCardItem card, int position) {
        MockExamBean mock = card.getMockExam();
        TextDownBean down = card.getTextDown();
        ((TextView) view.findViewById(R.id.tv_mock_name)).setText(mock.getName());
        TextView courseware = view.findViewById(R.id.tv_mock_courseware);
        // A record counts as this exam's courseware only when its file name matches the name taken
        // from the current ppt URL, so a record for an older URL brings back the download option.
        boolean current = down != null && down.getFileName().equals(CommonUtils2.getFileNameFromUrl(mock.getPptUrl()));
        // Status 1 shows the open option; status 0, or any status other than 1, shows as still
        // downloading.
        courseware.setText(!current ? "下载课件" : down.getStatus() == 1 ? "打开课件" : "下载中");
        courseware.setOnClickListener(action(position, card, 34));
        View answer = view.findViewById(R.id.tv_mock_answer);
        // The answer button shows only when the exam has a record. The card's codes are 34 for
        // courseware, 31 for answer and 35 for more.
        answer.setVisibility(mock.getClassMockExamRecordBean() != null ? View.VISIBLE : View.GONE);
        answer.setOnClickListener(action(position, card, 31));
        View more = view.findViewById(R.id.tv_mock_more);
        more.setVisibility(card.isMultiple() ? View.VISIBLE : View.GONE);
        more.setOnClickListener(action(position, card, 35));
    }

    /**
     * The position is fixed when the listener is built at bind time, so a row that moves needs a
     * rebind to report its new position.
     */
    private View.OnClickListener action(final int position, final Object model, final int action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(position, model, action);
            }
        };
    }

    private static LinearLayout clear(View row) {
        LinearLayout list = row.findViewById(R.id.ll_home_list);
        list.removeAllViews();
        return list;
    }

    private TextView text(String text, View.OnClickListener click) {
        TextView view = new TextView(activity);
        view.setPadding(40, 28, 40, 28);
        view.setText(text);
        view.setOnClickListener(click);
        return view;
    }

    private void applyAnchor() {
        if (anchorView != null) {
            // getHeight is read at call time, so it gives 0 before the list has been laid out.
            setHeight(anchorView, anchorState == AnchorState.GONE || recyclerView == null ? 0 : recyclerView.getHeight());
        }
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The params are set only when the height differs, which avoids a layout request on every
        // bind.
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
