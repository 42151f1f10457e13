package com.evdanix.ssx.app_ssx;

/**
 * Resource ids of the app module, grouped by kind, for the classes that import this holder
 * instead of R. Every field is the matching id of {@link R}.
 */
public final class AppResources {

    private AppResources() {
    }

    /** View ids (findViewById, click ids, fragment containers). */
    public static final class ViewIdRes {
        public static final int banner = R.id.banner;
        public static final int cl_ssx_loading = R.id.cl_ssx_loading;
        public static final int cl_ssx_subjects = R.id.cl_ssx_subjects;
        public static final int fl_main_container = R.id.fl_main_container;
        public static final int fl_recruit_root = R.id.fl_recruit_root;
        public static final int fl_ssx_area = R.id.fl_ssx_area;
        public static final int home_functions_view = R.id.home_functions_view;
        public static final int iv_gif_ssx_home_loading = R.id.iv_gif_ssx_home_loading;
        public static final int rv_home_bbs_module = R.id.rv_home_bbs_module;
        public static final int rv_home_bbs_tops = R.id.rv_home_bbs_tops;
        public static final int rv_home_qbank_chapters = R.id.rv_home_qbank_chapters;
        public static final int rv_home_qbank_history_test = R.id.rv_home_qbank_history_test;
        public static final int ss_bar_title = R.id.ss_bar_title;
        public static final int ssx_bar_back = R.id.ssx_bar_back;
        public static final int ssx_civ_home_jump_wxp_dialog = R.id.ssx_civ_home_jump_wxp_dialog;
        public static final int ssx_cl_item_free_video_item = R.id.ssx_cl_item_free_video_item;
        public static final int ssx_cl_login_hint = R.id.ssx_cl_login_hint;
        public static final int ssx_course_content = R.id.ssx_course_content;
        public static final int ssx_course_name = R.id.ssx_course_name;
        public static final int ssx_direct_price = R.id.ssx_direct_price;
        public static final int ssx_direct_price_value = R.id.ssx_direct_price_value;
        public static final int ssx_fl_content = R.id.ssx_fl_content;
        public static final int ssx_fl_subjects = R.id.ssx_fl_subjects;
        public static final int ssx_flash_fsl_view = R.id.ssx_flash_fsl_view;
        public static final int ssx_footer = R.id.ssx_footer;
        public static final int ssx_fragment_content = R.id.ssx_fragment_content;
        public static final int ssx_go_class = R.id.ssx_go_class;
        public static final int ssx_header = R.id.ssx_header;
        public static final int ssx_home_header = R.id.ssx_home_header;
        public static final int ssx_home_ic_nav_sku_switcher = R.id.ssx_home_ic_nav_sku_switcher;
        public static final int ssx_home_iv_nav_clockin = R.id.ssx_home_iv_nav_clockin;
        public static final int ssx_home_iv_nav_more_sku = R.id.ssx_home_iv_nav_more_sku;
        public static final int ssx_home_iv_nav_wechat = R.id.ssx_home_iv_nav_wechat;
        public static final int ssx_home_iv_nav_xn = R.id.ssx_home_iv_nav_xn;
        public static final int ssx_home_refresh = R.id.ssx_home_refresh;
        public static final int ssx_home_tv_current_subject = R.id.ssx_home_tv_current_subject;
        public static final int ssx_invitation_content = R.id.ssx_invitation_content;
        public static final int ssx_iv_free_forum = R.id.ssx_iv_free_forum;
        public static final int ssx_iv_free_qbank = R.id.ssx_iv_free_qbank;
        public static final int ssx_iv_free_video = R.id.ssx_iv_free_video;
        public static final int ssx_iv_inspiration_more = R.id.ssx_iv_inspiration_more;
        public static final int ssx_iv_item_free_video_cover = R.id.ssx_iv_item_free_video_cover;
        public static final int ssx_iv_item_free_video_head = R.id.ssx_iv_item_free_video_head;
        public static final int ssx_iv_live_more = R.id.ssx_iv_live_more;
        public static final int ssx_iv_qbank_chapt = R.id.ssx_iv_qbank_chapt;
        public static final int ssx_iv_qbank_test = R.id.ssx_iv_qbank_test;
        public static final int ssx_iv_subject_close = R.id.ssx_iv_subject_close;
        public static final int ssx_live_des = R.id.ssx_live_des;
        public static final int ssx_live_time = R.id.ssx_live_time;
        public static final int ssx_living_ic = R.id.ssx_living_ic;
        public static final int ssx_ll_switch_title = R.id.ssx_ll_switch_title;
        public static final int ssx_my_collect = R.id.ssx_my_collect;
        public static final int ssx_my_post_invitation = R.id.ssx_my_post_invitation;
        public static final int ssx_net_error_img = R.id.ssx_net_error_img;
        public static final int ssx_net_error_msg = R.id.ssx_net_error_msg;
        public static final int ssx_nothing_img = R.id.ssx_nothing_img;
        public static final int ssx_nothing_msg = R.id.ssx_nothing_msg;
        public static final int ssx_rv_home_inspiration_category = R.id.ssx_rv_home_inspiration_category;
        public static final int ssx_rv_home_live = R.id.ssx_rv_home_live;
        public static final int ssx_rv_item_free_video = R.id.ssx_rv_item_free_video;
        public static final int ssx_rv_topic_course = R.id.ssx_rv_topic_course;
        public static final int ssx_share_price = R.id.ssx_share_price;
        public static final int ssx_share_price_value = R.id.ssx_share_price_value;
        public static final int ssx_srl_topic_course = R.id.ssx_srl_topic_course;
        public static final int ssx_teacher_avatar = R.id.ssx_teacher_avatar;
        public static final int ssx_teacher_list = R.id.ssx_teacher_list;
        public static final int ssx_teachers_avatar = R.id.ssx_teachers_avatar;
        public static final int ssx_teachers_name = R.id.ssx_teachers_name;
        public static final int ssx_tv_home_inspiration_more = R.id.ssx_tv_home_inspiration_more;
        public static final int ssx_tv_home_live_more = R.id.ssx_tv_home_live_more;
        public static final int ssx_tv_item_free_video_attentions = R.id.ssx_tv_item_free_video_attentions;
        public static final int ssx_tv_item_free_video_information = R.id.ssx_tv_item_free_video_information;
        public static final int ssx_tv_item_free_video_title = R.id.ssx_tv_item_free_video_title;
        public static final int ssx_tv_learned_days = R.id.ssx_tv_learned_days;
        public static final int ssx_tv_number = R.id.ssx_tv_number;
        public static final int ssx_tv_teacher = R.id.ssx_tv_teacher;
        public static final int ssx_v_item_free_video_divider = R.id.ssx_v_item_free_video_divider;
        public static final int ssx_vs_login_hint = R.id.ssx_vs_login_hint;
        public static final int tv_fun_item_test_date = R.id.tv_fun_item_test_date;
        public static final int tv_home_learned_days = R.id.tv_home_learned_days;
        public static final int tv_home_qbank_subtitle = R.id.tv_home_qbank_subtitle;
        public static final int tv_home_qbank_subtitle1 = R.id.tv_home_qbank_subtitle1;

        private ViewIdRes() {
        }
    }

    /** View ids, second holder name (UserCenterFunctionsView). */
    public static final class ViewIds {
        public static final int ssx_rv_function_item = R.id.ssx_rv_function_item;

        private ViewIds() {
        }
    }

    /** Layouts. */
    public static final class LayoutIds {
        public static final int ssx_activity_course = R.layout.ssx_activity_course;
        public static final int ssx_activity_recruit = R.layout.ssx_activity_recruit;
        public static final int ssx_activity_special_area = R.layout.ssx_activity_special_area;
        public static final int ssx_activity_switch_subject = R.layout.ssx_activity_switch_subject;
        public static final int ssx_course_banner_item = R.layout.ssx_course_banner_item;
        public static final int ssx_course_item = R.layout.ssx_course_item;
        public static final int ssx_course_item_sys = R.layout.ssx_course_item_sys;
        public static final int ssx_course_topic_fragment = R.layout.ssx_course_topic_fragment;
        public static final int ssx_course_topic_item = R.layout.ssx_course_topic_item;
        public static final int ssx_fragment_new_homepage = R.layout.ssx_fragment_new_homepage;
        public static final int ssx_item_free_video_home = R.layout.ssx_item_free_video_home;
        public static final int ssx_item_teachers = R.layout.ssx_item_teachers;
        public static final int ssx_layout_user_center_functions = R.layout.ssx_layout_user_center_functions;
        public static final int ssx_load_net_error_view = R.layout.ssx_load_net_error_view;
        public static final int ssx_load_nothing_view = R.layout.ssx_load_nothing_view;
        public static final int ssx_my_invitation_activity = R.layout.ssx_my_invitation_activity;
        public static final int ssx_topic_course_banner_item = R.layout.ssx_topic_course_banner_item;
        public static final int ssx_user_center_fragment = R.layout.ssx_user_center_fragment;

        private LayoutIds() {
        }
    }

    /** Strings. */
    public static final class StringIds {
        public static final int asyn_my_study_record = R.string.asyn_my_study_record;
        public static final int greet_when_unlogin = R.string.greet_when_unlogin;
        public static final int mine_resume = R.string.mine_resume;
        public static final int ssx_appointment = R.string.ssx_appointment;
        public static final int ssx_appointment_reminder = R.string.ssx_appointment_reminder;
        public static final int ssx_appointment_success = R.string.ssx_appointment_success;
        public static final int ssx_buy_number = R.string.ssx_buy_number;
        public static final int ssx_coupon = R.string.ssx_coupon;
        public static final int ssx_course_name = R.string.ssx_course_name;
        public static final int ssx_feedback = R.string.ssx_feedback;
        public static final int ssx_finished = R.string.ssx_finished;
        public static final int ssx_first_class = R.string.ssx_first_class;
        public static final int ssx_give_comment = R.string.ssx_give_comment;
        public static final int ssx_go_class = R.string.ssx_go_class;
        public static final int ssx_living = R.string.ssx_living;
        public static final int ssx_my_cache = R.string.ssx_my_cache;
        public static final int ssx_my_invitation = R.string.ssx_my_invitation;
        public static final int ssx_my_order = R.string.ssx_my_order;
        public static final int ssx_my_qback_record = R.string.ssx_my_qback_record;
        public static final int ssx_partake_number = R.string.ssx_partake_number;
        public static final int ssx_playback = R.string.ssx_playback;
        public static final int ssx_qbank_collect = R.string.ssx_qbank_collect;
        public static final int ssx_qbank_error = R.string.ssx_qbank_error;
        public static final int ssx_res_net = R.string.ssx_res_net;
        public static final int ssx_teacher = R.string.ssx_teacher;
        public static final int ssx_user_my_news = R.string.ssx_user_my_news;
        public static final int ssx_vip = R.string.ssx_vip;
        public static final int ssx_yuan_d = R.string.ssx_yuan_d;

        private StringIds() {
        }
    }

    /** Colours; ssx_subject_tag_selector is a colour state list (getColorStateList). */
    public static final class ColorIds {
        public static final int main_theme_color = R.color.main_theme_color;
        public static final int ssx_background = R.color.ssx_background;
        public static final int ssx_blue_62 = R.color.ssx_blue_62;
        public static final int ssx_gray = R.color.ssx_gray;
        public static final int ssx_home_bg = R.color.ssx_home_bg;
        public static final int ssx_red_ff = R.color.ssx_red_ff;
        public static final int ssx_subject_tag_selector = R.color.ssx_subject_tag_selector;
        public static final int ssx_white = R.color.ssx_white;
        public static final int white = R.color.white;

        private ColorIds() {
        }
    }

    /** Drawables; ssx_home_loading and ssx_living are GIFs. */
    public static final class DrawableIds {
        public static final int banner_ph_12 = R.drawable.banner_ph_12;
        public static final int recruit_share_logo = R.drawable.recruit_share_logo;
        public static final int ssx_avatar_pla = R.drawable.ssx_avatar_pla;
        public static final int ssx_home_loading = R.drawable.ssx_home_loading;
        public static final int ssx_living = R.drawable.ssx_living;
        public static final int ssx_switch_subject_tag = R.drawable.ssx_switch_subject_tag;
        public static final int ssx_video_pla = R.drawable.ssx_video_pla;

        private DrawableIds() {
        }
    }

    /** Icons (drawables). */
    public static final class IconIds {
        public static final int ssx_btn_home_sus_live = R.drawable.ssx_btn_home_sus_live;
        public static final int ssx_ic_mine_resume = R.drawable.ssx_ic_mine_resume;
        public static final int ssx_more_ic_comment = R.drawable.ssx_more_ic_comment;
        public static final int ssx_more_ic_coupons = R.drawable.ssx_more_ic_coupons;
        public static final int ssx_more_ic_download = R.drawable.ssx_more_ic_download;
        public static final int ssx_more_ic_feedback = R.drawable.ssx_more_ic_feedback;
        public static final int ssx_more_ic_order = R.drawable.ssx_more_ic_order;
        public static final int ssx_more_ic_post = R.drawable.ssx_more_ic_post;
        public static final int ssx_more_ic_problem = R.drawable.ssx_more_ic_problem;
        public static final int ssx_my_news = R.drawable.ssx_my_news;
        public static final int ssx_my_qbank_collect = R.drawable.ssx_my_qbank_collect;
        public static final int ssx_my_qbank_error = R.drawable.ssx_my_qbank_error;
        public static final int ssx_public_ic_time = R.drawable.ssx_public_ic_time;

        private IconIds() {
        }
    }

    /** View animations (overridePendingTransition). */
    public static final class AnimIds {
        public static final int ani_activity_top_in = R.anim.ani_activity_top_in;
        public static final int ani_activity_top_out = R.anim.ani_activity_top_out;

        private AnimIds() {
        }
    }
}
