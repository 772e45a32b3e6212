/*
 * A lazily created process-wide singleton holding a mutable list of paths. get() is synchronized
 * only for creation; items has no locking of its own.
 */
package media;

import java.util.ArrayList;
import java.util.List;

/**
 * The paths of the photos and videos taken on the camera screen, newest first. The thumbnail
 * shows the first one.
 */
public final class RecentMedia {
    private static RecentMedia instance;
    public final List<String> items = new ArrayList<>();

    public static synchronized RecentMedia get() {
        if (instance == null)
            instance = new RecentMedia();
        return instance;
    }
}
