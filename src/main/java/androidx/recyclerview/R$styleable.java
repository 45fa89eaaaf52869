/*
 * Attribute id arrays for styleable groups used by the recyclerview library, plus index constants
 * into the RecyclerView array. A styled-attributes lookup made with one of these arrays returns
 * its values in array order, so each index constant picks the matching slot from that result.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130968619};
    public static final int[] FontFamily = new int[]{2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916};
    public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968909, 2130968917, 2130968918, 2130968919, 2130969407};
    public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = new int[]{16843173, 16844052};
    /**
     * Order matters here: the RecyclerView_* constants below are positions in this array, so
     * reordering or inserting entries would shift every one of those lookups.
     */
    public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968994, 2130969216, 2130969257, 2130969265};
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    /**
     * Index 10 selects the eleventh entry of the RecyclerView array.
     */
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
}
