/*
 * Both checks go through one static helper that rejects folders, lowercases the name and returns
 * on the first matching ending. As a FileFilter, accept can be given to File.listFiles, while
 * matches is called directly. An .mp3 or .opus file passes neither.
 */
package filter;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Tells the gallery's two kinds apart by the file-name ending: accept for the photo tab's images,
 * matches for the video tab's videos. Folders pass neither.
 */
public class StatusFileFilter implements FileFilter {
    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif"};
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm"};

    /** An image file. */
    @Override
    public final boolean accept(File file) {
        return endsWithAny(file, IMAGE_EXTENSIONS);
    }

    /** A video file. */
    public final boolean matches(File file) {
        return endsWithAny(file, VIDEO_EXTENSIONS);
    }

    /**
     * Public and static, so any list can be tested: clip.MP4 against VIDEO_EXTENSIONS gives true.
     */
    public static boolean endsWithAny(File file, String[] extensions) {
        if (file.isDirectory()) {
            return false;
        }
        // Locale.ROOT makes lowercasing give the same result whatever the device locale is.
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
