package belnonix.com.tongliao.net;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * Keeps running requests under a tag (String or int) so screens can cancel them when they pause
 * or go away. A new request under a tag replaces the entry of the earlier one.
 */
public class RxApiManager {

    private static final RxApiManager INSTANCE = new RxApiManager();

    private final Map<Object, Subscription> subscriptions = new HashMap<>();

    public static RxApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * The call only replaces the map entry, so an earlier subscription under the same tag keeps
     * running and can no longer be cancelled by tag.
     */
    public void add(Object tag, Subscription subscription) {
        subscriptions.put(tag, subscription);
    }

    /**
     * Unsubscribes the request kept under tag and forgets it.
     */
    public void cancel(Object tag) {
        // Removing the entry first means a repeated cancel, or a cancel of an unknown tag, does
        // nothing.
        Subscription subscription = subscriptions.remove(tag);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Same as cancel.
     */
    public void remove(Object tag) {
        cancel(tag);
    }
}
