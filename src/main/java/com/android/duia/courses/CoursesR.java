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
    }

    public static final class Drawable2 {
        public static final int ssx_course_empty_data = R.drawable.ssx_course_empty_data;
        public static final int ssx_course_has_subscribe = R.drawable.ssx_course_has_subscribe;
        public static final int ssx_course_subscribe = R.drawable.ssx_course_subscribe;
        public static final int ssx_course_live_enter = R.drawable.ssx_course_live_enter;
        public static final int ssx_course_live_reply = R.drawable.ssx_course_live_reply;
    }

    public static final class Strings {
        public static final int ssx_course_empty_data = R.string.ssx_course_empty_data;
    }
}
