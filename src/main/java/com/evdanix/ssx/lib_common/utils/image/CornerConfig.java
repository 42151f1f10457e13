package com.evdanix.ssx.lib_common.utils.image;

/** Which corners of a picture are rounded, and by how much (px). */
public class CornerConfig {

    public final int radius;
    public final boolean leftTop;
    public final boolean rightTop;
    public final boolean leftBottom;
    public final boolean rightBottom;

    public CornerConfig(int radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.radius = radius;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    /** The 8 radii of GradientDrawable/Path order: top-left, top-right, bottom-right, bottom-left. */
    public float[] toRadii() {
        float lt = leftTop ? radius : 0, rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0, lb = leftBottom ? radius : 0;
        return new float[]{lt, lt, rt, rt, rb, rb, lb, lb};
    }
}
