/*
 * Holds integer IDs for animation resources, one public static final int per named animation,
 * which callers pass to resource lookups in place of the name. Every value shares the 0x7f04
 * prefix. The low 16 bits run without gaps from 0x0000 to 0x0028 in alphabetical order of name, 41
 * entries in all.
 */
package com.braneza.umanto;

/**
 * Only constants, with no state or methods. Each field is a compile-time constant, so Java copies
 * the literal into any class that reads it, and a changed value takes effect there only after that
 * class is recompiled.
 */
public final class R$anim {
    public static final int bottom_to_top=0x7f040000;
    public static final int cycle=0x7f040001;
    public static final int error_frame_in=0x7f040002;
    public static final int error_x_in=0x7f040003;
    public static final int fade_in=0x7f040004;
    public static final int fade_out=0x7f040005;
    public static final int head_in=0x7f040006;
    public static final int head_out=0x7f040007;
    public static final int hold=0x7f040008;
    public static final int loading_animation=0x7f040009;
    public static final int modal_in=0x7f04000a;
    public static final int modal_out=0x7f04000b;
    public static final int my_alpha_action=0x7f04000c;
    public static final int my_scale_action=0x7f04000d;
    public static final int my_scale_finish=0x7f04000e;
    public static final int push_bottom_in=0x7f04000f;
    public static final int push_bottom_out=0x7f040010;
    /**
     * push_buttom_in (0x7f040011) and push_bottom_in (0x7f04000f) are separate IDs, so swapping
     * one name for the other selects a different resource.
     */
    public static final int push_buttom_in=0x7f040011;
    public static final int push_buttom_out=0x7f040012;
    public static final int push_left_in=0x7f040013;
    public static final int push_left_out=0x7f040014;
    public static final int push_right_in=0x7f040015;
    public static final int push_right_out=0x7f040016;
    public static final int push_top_in=0x7f040017;
    public static final int push_top_in2=0x7f040018;
    public static final int push_top_out=0x7f040019;
    public static final int push_top_out2=0x7f04001a;
    public static final int push_up_in=0x7f04001b;
    public static final int push_up_out=0x7f04001c;
    public static final int rotate=0x7f04001d;
    public static final int slide_in_from_left=0x7f04001e;
    public static final int slide_in_from_right=0x7f04001f;
    public static final int slide_out_to_left=0x7f040020;
    public static final int slide_out_to_right=0x7f040021;
    public static final int success_bow_roate=0x7f040022;
    public static final int success_mask_layout=0x7f040023;
    public static final int timepicker_anim_enter_bottom=0x7f040024;
    public static final int timepicker_anim_exit_bottom=0x7f040025;
    public static final int top_to_bottom=0x7f040026;
    public static final int voice_from_icon=0x7f040027;
    public static final int voice_to_icon=0x7f040028;
}
