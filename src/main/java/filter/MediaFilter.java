/*
 * A single check that rejects folders, then returns on the first ending that matches. The
 * extension array is a public field, so what counts as media can be changed.
 */
package filter;

import java.io.File;

/** The media a flat folder lists (images, videos, voice notes), told by their file-name endings. */
public class MediaFilter {
    /** Lowercase endings, since callers compare them with lowercased names. */
    public String[] extensions = {".jpg", ".jpeg", ".png", ".gif", ".mp4", ".3gp", ".mkv", ".webm", ".opus", ".mp3", ".m4a", ".aac"};

    /** True for a file (not a folder) whose lowercased name ends with one of the extensions. */
    public final boolean accepts(File file) {
        if (file.isDirectory()) {
            return false;
        }
        // Lowercasing lets mixed-case names match: PHOTO.JPG becomes photo.jpg and matches .jpg.
        String name = file.getName().toLowerCase();
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
