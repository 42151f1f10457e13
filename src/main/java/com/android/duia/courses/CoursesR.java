package com.android.duia.courses;

/**
 * Resource ids of the course centre under the names its screens use; each points at R.
 */
public final class CoursesR {
    private CoursesR() {
    }

    public static final class Layout {
        public static final int ssx_course_layout_empty_hint = R.layout.ssx_course_layout_empty_hint;
        public static final int ssx_course_item_public_class_date = R.layout.ssx_course_item_public_class_date;
        public static final int ssx_course_item_public_class = R.layout.ssx_course_item_public_class;
        public static final int ssx_course_item_no_more = R.layout.ssx_course_item_no_more;
        public static final int ssx_course_fragment_banner_recycler = R.layout.ssx_course_fragment_banner_recycler;
    }

    public static final class layout {
        public static final int ssx_course_fragment_tab_host = R.layout.ssx_course_fragment_tab_host;
        public static final int ssx_course_fragment_recycler = R.layout.ssx_course_fragment_recycler;
    }

    public static final class id {
        public static final int course_container = R.id.course_container;
        public static final int ssx_course_recycler = R.id.ssx_course_recycler;
        public static final int course_refresh_layout = R.id.course_refresh_layout;
    }

    public static final class Id {
        public static final int ssx_course_iv_empty = R.id.ssx_course_iv_empty;
        public static final int ssx_course_tv_empty_hint = R.id.ssx_course_tv_empty_hint;
        public static final int ssx_course_iv_empty_action = R.id.ssx_course_iv_empty_action;
        public static final int ssx_course_tv_item_public_class_date_header = R.id.ssx_course_tv_item_public_class_date_header;
        public static final int ssx_course_tv_item_public_class_title = R.id.ssx_course_tv_item_public_class_title;
        public static final int ssx_course_tv_item_public_class_period = R.id.ssx_course_tv_item_public_class_period;
        public static final int ssx_course_tv_item_public_class_subscribe_num = R.id.ssx_course_tv_item_public_class_subscribe_num;
        public static final int ssx_course_tv_item_public_class_teacher_name = R.id.ssx_course_tv_item_public_class_teacher_name;
        public static final int ssx_course_iv_item_public_class_action = R.id.ssx_course_iv_item_public_class_action;
        public static final int ssx_course_iv_item_public_class_teacher_avatar = R.id.ssx_course_iv_item_public_class_teacher_avatar;
        public static final int ssx_course_v_item_public_class_line = R.id.ssx_course_v_item_public_class_line;
        public static final int ssx_course_v_item_public_class_bg = R.id.ssx_course_v_item_public_class_bg;
        public static final int ssx_course_refresh = R.id.ssx_course_refresh;
        public static final int ssx_course_cl_content = R.id.ssx_course_cl_content;
        public static final int ssx_course_rv = R.id.ssx_course_rv;
        public static final int ssx_course_bn = R.id.ssx_course_bn;
        public static final int ssx_course_indicator = R.id.ssx_course_indicator;
    }

    public static final class Drawable2 {
        public static final int ssx_course_empty_data = R.drawable.ssx_course_empty_data;
        public static final int ssx_course_has_subscribe = R.drawable.ssx_course_has_subscribe;
        public static final int ssx_course_subscribe = R.drawable.ssx_course_subscribe;
        public static final int ssx_course_live_enter = R.drawable.ssx_course_live_enter;
        public static final int ssx_course_live_reply = R.drawable.ssx_course_live_reply;
        public static final int ssx_course_ai_class_indicator = R.drawable.ssx_course_ai_class_indicator;
        public static final int ssx_course_public_class_indicator = R.drawable.ssx_course_public_class_indicator;
        public static final int ssx_course_special_courses_indicator = R.drawable.ssx_course_special_courses_indicator;
        public static final int ssx_course_system_class_indicator = R.drawable.ssx_course_system_class_indicator;
        public static final int ssx_course_net_error = R.drawable.ssx_course_net_error;
        public static final int ssx_course_click_retry = R.drawable.ssx_course_click_retry;
    }

    public static final class drawable2 {
        public static final int ssx_course_ic_ai_class_empty_data = R.drawable.ssx_course_ic_ai_class_empty_data;
        public static final int ssx_course_ic_select_class = R.drawable.ssx_course_ic_select_class;
        public static final int ssx_course_net_error = R.drawable.ssx_course_net_error;
        public static final int ssx_course_click_retry = R.drawable.ssx_course_click_retry;
        public static final int ssx_course_not_login = R.drawable.ssx_course_not_login;
        public static final int ssx_course_click_login = R.drawable.ssx_course_click_login;
    }

    public static final class string {
        public static final int ssx_course_ai_class_empty_data = R.string.ssx_course_ai_class_empty_data;
        public static final int ssx_course_net_error = R.string.ssx_course_net_error;
        public static final int ssx_course_not_login = R.string.ssx_course_not_login;
    }

    public static final class Strings {
        public static final int ssx_course_empty_data = R.string.ssx_course_empty_data;
        public static final int ssx_course_net_error = R.string.ssx_course_net_error;
    }
}
