/*
 * Holds Android integer-resource IDs as public static int fields, one per resource name, so code
 * can refer to each resource by field rather than by number.
 */
package com.melroro;

public final class R$integer {
    public static int cpv_default_anim_duration = 2131361798;
    public static int cpv_default_anim_steps = 2131361799;
    public static int cpv_default_anim_swoop_duration = 2131361800;
    public static int cpv_default_anim_sync_duration = 2131361801;
    public static int cpv_default_max_progress = 2131361802;
    public static int cpv_default_progress = 2131361803;
    public static int cpv_default_start_angle = 2131361804;
    public static int default_circle_indicator_orientation = 2131361805;

    public R$integer() {
    }
}
