/*
 * Declares public static int constants, one per named dimension, grouped by name prefix. Most get
 * their values in their declarations; three are left blank and set in the static initializer
 * below.
 */
package app.res;

public final class Dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060051;
    public static final int compat_button_inset_vertical_material = 0x7f060052;
    public static final int compat_button_padding_horizontal_material = 0x7f060053;
    public static final int compat_button_padding_vertical_material = 0x7f060054;
    public static final int compat_control_corner_material = 0x7f060055;
    public static final int compat_notification_large_icon_max_height = 0x7f060056;
    public static final int compat_notification_large_icon_max_width = 0x7f060057;
    /**
     * These three blank finals are not constant expressions. Their values are set only when the
     * class initializes, so other classes read them at run time instead of having them inlined,
     * and they cannot serve as switch case labels.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060097;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060098;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f060099;
    public static final int notification_action_icon_size = 0x7f0600ca;
    public static final int notification_action_text_size = 0x7f0600cb;
    public static final int notification_big_circle_margin = 0x7f0600cc;
    public static final int notification_content_margin_start = 0x7f0600cd;
    public static final int notification_large_icon_height = 0x7f0600ce;
    public static final int notification_large_icon_width = 0x7f0600cf;
    public static final int notification_main_column_padding_top = 0x7f0600d0;
    public static final int notification_media_narrow_margin = 0x7f0600d1;
    public static final int notification_right_icon_size = 0x7f0600d2;
    public static final int notification_right_side_padding_top = 0x7f0600d3;
    public static final int notification_small_icon_background_padding = 0x7f0600d4;
    public static final int notification_small_icon_size_as_large = 0x7f0600d5;
    public static final int notification_subtext_size = 0x7f0600d6;
    public static final int notification_top_pad = 0x7f0600d7;
    public static final int notification_top_pad_large_text = 0x7f0600d8;

    static {
        // Java requires each blank final to be assigned exactly once before this block ends, or
        // the class fails to compile. The values assigned here follow on in ascending order from
        // the fields declared above them.
        fastscroll_default_thickness = 0x7f060086;
        fastscroll_margin = 0x7f060087;
        fastscroll_minimum_range = 0x7f060088;
    }
}
