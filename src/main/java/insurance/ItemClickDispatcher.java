/*
 * Static hooks for an item-click listener's start and clicked-position events. Both bodies are
 * empty, so neither does anything.
 */
package insurance;

import com.galravo.insurance.listener.OnItemClickListener;

/**
 * item监听
 *        通知监听器
 */
public final class ItemClickDispatcher {
    public static void notifyItemClickStart(OnItemClickListener listener) {}
    public static void notifyItemClicked(OnItemClickListener listener, int pos) {}
}
