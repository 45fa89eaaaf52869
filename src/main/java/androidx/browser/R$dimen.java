/*
 * Width limits for the browser-actions context menu, kept as dimension resource ids.
 */
package androidx.browser;

public final class R$dimen {
    public static final int browser_actions_context_menu_max_width = 2131165929;
    public static final int browser_actions_context_menu_min_padding = 2131165930;
}
