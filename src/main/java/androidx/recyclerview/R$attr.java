/*
 * Holds the resource id of the default RecyclerView style attribute.
 */
package androidx.recyclerview;

public final class R$attr {
    public static final int recyclerViewStyle = 2130969215;
}
