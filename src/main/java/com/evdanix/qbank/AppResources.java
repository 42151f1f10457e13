package com.evdanix.qbank;

/**
 * Resource ids of the question-bank module, grouped by kind, for the classes that import this
 * holder instead of R. Every field is the matching id of {@link R}.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class DrawableRes {
        public static final int nqbank_mock_share_def_head_pic = R.drawable.nqbank_mock_share_def_head_pic;
        public static final int nqbank_share_report_pf = R.drawable.nqbank_share_report_pf;
        public static final int nqbank_share_report_zq = R.drawable.nqbank_share_report_zq;
        public static final int nqbank_share_report_zdt = R.drawable.nqbank_share_report_zdt;
    }

    /** The points' star pictures, under the name the Kotlin files use. */
    public static final class drawable {
        public static final int nqbank_points_item_star_nor = R.drawable.nqbank_points_item_star_nor;
        public static final int nqbank_points_item_star_sel = R.drawable.nqbank_points_item_star_sel;
    }

    public static final class IdRes {
        public static final int iv_df = R.id.iv_df;
        public static final int iv_head = R.id.iv_head;
        public static final int iv_location_1 = R.id.iv_location_1;
        public static final int iv_location_2 = R.id.iv_location_2;
        public static final int iv_location_3 = R.id.iv_location_3;
        public static final int iv_qr = R.id.iv_qr;
        public static final int iv_qr_2 = R.id.iv_qr_2;
        public static final int iv_rank_head_1 = R.id.iv_rank_head_1;
        public static final int iv_rank_head_2 = R.id.iv_rank_head_2;
        public static final int iv_rank_head_3 = R.id.iv_rank_head_3;
        public static final int iv_vip_tag = R.id.iv_vip_tag;
        public static final int ll_center = R.id.ll_center;
        public static final int ll_grade = R.id.ll_grade;
        public static final int ll_right_num = R.id.ll_right_num;
        public static final int ll_use_time = R.id.ll_use_time;
        public static final int rl_bottom_1 = R.id.rl_bottom_1;
        public static final int rl_bottom_2 = R.id.rl_bottom_2;
        public static final int rv_rank_list = R.id.rv_rank_list;
        public static final int tv_difficult = R.id.tv_difficult;
        public static final int tv_exam_point = R.id.tv_exam_point;
        public static final int tv_exam_point_text = R.id.tv_exam_point_text;
        public static final int tv_f = R.id.tv_f;
        public static final int tv_grade = R.id.tv_grade;
        public static final int tv_nickname = R.id.tv_nickname;
        public static final int tv_nickname_1 = R.id.tv_nickname_1;
        public static final int tv_nickname_2 = R.id.tv_nickname_2;
        public static final int tv_nickname_3 = R.id.tv_nickname_3;
        public static final int tv_nickname_vip = R.id.tv_nickname_vip;
        public static final int tv_nickname_vip_1 = R.id.tv_nickname_vip_1;
        public static final int tv_nickname_vip_2 = R.id.tv_nickname_vip_2;
        public static final int tv_nickname_vip_3 = R.id.tv_nickname_vip_3;
        public static final int tv_q_num = R.id.tv_q_num;
        public static final int tv_rank = R.id.tv_rank;
        public static final int tv_ranking = R.id.tv_ranking;
        public static final int tv_report_sorce = R.id.tv_report_sorce;
        public static final int tv_right_num = R.id.tv_right_num;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_time_1 = R.id.tv_time_1;
        public static final int tv_time_2 = R.id.tv_time_2;
        public static final int tv_time_3 = R.id.tv_time_3;
        public static final int tv_total_num = R.id.tv_total_num;
        public static final int tv_use_time = R.id.tv_use_time;
    }

    public static final class LayoutRes {
        public static final int nqbank_mock_rank_list_share_view = R.layout.nqbank_mock_rank_list_share_view;
        public static final int nqbank_mock_report_share_view = R.layout.nqbank_mock_report_share_view;
        public static final int nqbank_report_share_view = R.layout.nqbank_report_share_view;
    }

    public static final class StringRes {
        public static final int qbank_report_pic_qr_share_url = R.string.qbank_report_pic_qr_share_url;
    }
}
