/*
 * Dimension resource ids for RecyclerView's fast-scroll thickness, margin and minimum range.
 */
package androidx.recyclerview;

public final class R$dimen {
    public static final int fastscroll_default_thickness = 2131165999;
    public static final int fastscroll_margin = 2131166000;
    public static final int fastscroll_minimum_range = 2131166001;
}
