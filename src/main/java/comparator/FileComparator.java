/*
 * A comparison of two lastModified values; equal times give zero.
 */
package comparator;

import java.io.File;
import java.util.Comparator;

/** Orders files newest first by their last-modified time. */
public class FileComparator implements Comparator<File> {
    @Override
    public final int compare(File file, File file2) {
        // The arguments are swapped: times 100 and 200 give a positive result, so the newer file
        // sorts first.
        return Long.compare(file2.lastModified(), file.lastModified());
    }
}
