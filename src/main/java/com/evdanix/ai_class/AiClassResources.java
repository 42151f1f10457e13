package com.evdanix.ai_class;

/**
 * Resource ids of the class module under the names its screens use; each points at R.
 */
public final class AiClassResources {
    private AiClassResources() {
    }

    public static final class Layout {
        public static final int ai_activity_appointment = R.layout.ai_activity_appointment;
        public static final int ai_activity_course_home = R.layout.ai_activity_course_home;
        public static final int ai_class_chapter_item = R.layout.ai_class_chapter_item;
        public static final int ai_fragment_base_class = R.layout.ai_fragment_base_class;
    }

    public static final class Id {
        public static final int ab_top_layout = R.id.ab_top_layout;
        public static final int abl_course_home = R.id.abl_course_home;
        public static final int cl_content_layout = R.id.cl_content_layout;
        public static final int cl_course_home = R.id.cl_course_home;
        public static final int cl_course_home_root = R.id.cl_course_home_root;
        public static final int cl_course_home_title = R.id.cl_course_home_title;
        public static final int cl_unbind = R.id.cl_unbind;
        public static final int cl_wx_bind = R.id.cl_wx_bind;
        public static final int class_qbank_list_chapter_course = R.id.class_qbank_list_chapter_course;
        public static final int class_qbank_list_chapter_icon = R.id.class_qbank_list_chapter_icon;
        public static final int class_qbank_list_chapter_line = R.id.class_qbank_list_chapter_line;
        public static final int class_qbank_list_chapter_name = R.id.class_qbank_list_chapter_name;
        public static final int class_qbank_list_chapter_num = R.id.class_qbank_list_chapter_num;
        public static final int class_qbank_list_chapter_vertical1 = R.id.class_qbank_list_chapter_vertical1;
        public static final int class_qbank_list_chapter_vertical2 = R.id.class_qbank_list_chapter_vertical2;
        public static final int class_qbank_list_right_img = R.id.class_qbank_list_right_img;
        public static final int fl_top_layout = R.id.fl_top_layout;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_more_chapter = R.id.iv_more_chapter;
        public static final int iv_special_left = R.id.iv_special_left;
        public static final int iv_special_right = R.id.iv_special_right;
        public static final int iv_title_back_black = R.id.iv_title_back_black;
        public static final int iv_title_back_white = R.id.iv_title_back_white;
        public static final int iv_title_bg = R.id.iv_title_bg;
        public static final int iv_title_left_bg = R.id.iv_title_left_bg;
        public static final int iv_title_tip = R.id.iv_title_tip;
        public static final int iv_wx_bdc = R.id.iv_wx_bdc;
        public static final int moretab_indicator = R.id.moretab_indicator;
        public static final int moretab_viewPager = R.id.moretab_viewPager;
        public static final int progress_layout = R.id.progress_layout;
        public static final int rl_interview_layout = R.id.rl_interview_layout;
        public static final int rl_last_watch_layout = R.id.rl_last_watch_layout;
        public static final int rl_other_layout = R.id.rl_other_layout;
        public static final int rl_share_top = R.id.rl_share_top;
        public static final int rlv_course_home = R.id.rlv_course_home;
        public static final int sdv_bind_face = R.id.sdv_bind_face;
        public static final int sdv_unbind_face = R.id.sdv_unbind_face;
        public static final int sv_single_chapter = R.id.sv_single_chapter;
        public static final int textview1 = R.id.textview1;
        public static final int title_view = R.id.title_view;
        public static final int tool_bar = R.id.tool_bar;
        public static final int tv_bottom = R.id.tv_bottom;
        public static final int tv_course_name = R.id.tv_course_name;
        public static final int tv_middle = R.id.tv_middle;
        public static final int tv_order_placement = R.id.tv_order_placement;
        public static final int tv_play = R.id.tv_play;
        public static final int tv_single_chapter = R.id.tv_single_chapter;
        public static final int tv_title_anchor_1 = R.id.tv_title_anchor_1;
        public static final int tv_title_anchor_2 = R.id.tv_title_anchor_2;
        public static final int tv_title_anchor_3 = R.id.tv_title_anchor_3;
        public static final int tv_title_anchor_4 = R.id.tv_title_anchor_4;
        public static final int tv_title_name_fl = R.id.tv_title_name_fl;
        public static final int tv_title_num = R.id.tv_title_num;
        public static final int tv_title_tip = R.id.tv_title_tip;
        public static final int tv_watch_time = R.id.tv_watch_time;
        public static final int v_anchor_cursor_1 = R.id.v_anchor_cursor_1;
        public static final int v_anchor_cursor_2 = R.id.v_anchor_cursor_2;
        public static final int v_anchor_cursor_3 = R.id.v_anchor_cursor_3;
        public static final int v_anchor_cursor_4 = R.id.v_anchor_cursor_4;
        public static final int v_other_shadow = R.id.v_other_shadow;
        public static final int v_replace_bind_close = R.id.v_replace_bind_close;
        public static final int v_replace_bind_first = R.id.v_replace_bind_first;
        public static final int v_replace_bind_second = R.id.v_replace_bind_second;
        public static final int v_replace_bind_three = R.id.v_replace_bind_three;
        public static final int v_replace_unbind_bt = R.id.v_replace_unbind_bt;
        public static final int v_replace_unbind_close = R.id.v_replace_unbind_close;
        public static final int v_replace_vx_dialog = R.id.v_replace_vx_dialog;
        public static final int view_bottom_bg = R.id.view_bottom_bg;
    }

    public static final class Color2 {
        public static final int cl_13110f = R.color.cl_13110f;
        public static final int cl_303132 = R.color.cl_303132;
        public static final int cl_806242 = R.color.cl_806242;
        public static final int cl_e1bb69 = R.color.cl_e1bb69;
        public static final int cl_edd5a0 = R.color.cl_edd5a0;
        public static final int cl_f6f6f6 = R.color.cl_f6f6f6;
        public static final int cl_ffffff = R.color.cl_ffffff;
    }

    public static final class Drawable {
        public static final int ai_shape_course_dot = R.drawable.ai_shape_course_dot;
        public static final int class_qbank_list_add = R.drawable.class_qbank_list_add;
        public static final int class_qbank_list_check = R.drawable.class_qbank_list_check;
        public static final int class_qbank_list_minus = R.drawable.class_qbank_list_minus;
        public static final int class_qbank_list_more = R.drawable.class_qbank_list_more;
        public static final int class_qbank_list_nocheck = R.drawable.class_qbank_list_nocheck;
    }

    public static final class Drawable2 {
        public static final int ai_v510_ic_def_empty = R.drawable.ai_v510_ic_def_empty;
        public static final int tc_v3_0_title_back_img_black = R.drawable.tc_v3_0_title_back_img_black;
    }

    public static final class Strings {
        public static final int ai_class_communityIsNotOpen = R.string.ai_class_communityIsNotOpen;
        public static final int ai_class_dropout_commit = R.string.ai_class_dropout_commit;
        public static final int ai_class_dropout_notpass = R.string.ai_class_dropout_notpass;
        public static final int ai_class_know = R.string.ai_class_know;
        public static final int ai_class_pay = R.string.ai_class_pay;
        public static final int ai_class_reapply = R.string.ai_class_reapply;
        public static final int ai_class_restudy_commit = R.string.ai_class_restudy_commit;
        public static final int ai_class_restudy_notpass = R.string.ai_class_restudy_notpass;
        public static final int ai_class_restudy_pass = R.string.ai_class_restudy_pass;
        public static final int ai_class_switchclass_commit = R.string.ai_class_switchclass_commit;
        public static final int ai_class_switchclass_notpass = R.string.ai_class_switchclass_notpass;
        public static final int ai_str_duia_d_net_error_tip = R.string.ai_str_duia_d_net_error_tip;
        public static final int str_duia_d_dialog_sure = R.string.str_duia_d_dialog_sure;
    }
}
