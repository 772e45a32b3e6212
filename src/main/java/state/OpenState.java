/*
 * Holds one static int shared across screens; the class cannot be instantiated.
 */
package state;

/** How the gallery last opened a file: FolderAdapter sets 1 when a thumbnail is tapped. */
public final class OpenState {
    public static int openMode;

    private OpenState() {
    }
}
