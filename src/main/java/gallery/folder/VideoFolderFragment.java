/*
 * Shows the files of a video folder newest first, in a grid or a list, with the same static-state
 * pattern as PhotoFolderFragment: loadFiles reads folderPath, folderName and mediaType, refills
 * the static filePaths and sets showGrid before onCreateView picks the visible view and builds its
 * adapter. Unlike the photo version, the listed directory depends on mediaType, subdirectories are
 * not skipped, and CreationActivity.pendingPaths is left untouched.
 */
package gallery.folder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import filter.StatusFileFilter;

import app.gallery.FolderListAdapter;
import app.gallery.FolderAdapter;

public class VideoFolderFragment extends Fragment {
    public static FolderListAdapter recyclerAdapter;
    public static FolderAdapter gridAdapter;
    public static StatusFileFilter fileFilter;
    public static Context context;
    public static String folderName;
    public static String folderPath;
    public static String mediaType;
    public static ArrayList<String> filePaths = new ArrayList<>();
    public static boolean showGrid = true;
    public GridView gridView;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.folder_scene8, container, false);
        context = getContext();
        gridView = view.findViewById(R.id.gvVideoItem1);
        recyclerView = view.findViewById(R.id.recyVideoItem1);
        // Runs before the branch so showGrid reflects the freshly listed folder.
        loadFiles();
        int windowHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int windowWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        if (showGrid) {
            gridView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            gridAdapter = new FolderAdapter(getActivity(), filePaths, folderName, mediaType);
            gridView.setAdapter(gridAdapter);
        } else {
            gridView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerAdapter = new FolderListAdapter(getActivity(), filePaths, folderName);
            recyclerView.setAdapter(recyclerAdapter);
        }
        return view;
    }

    public static void loadFiles() {
        filePaths.clear();
        // Status_Type lists folderPath itself; Send_Recive lists its Sent subfolder, so /x/media
        // becomes /x/media/Sent/. No other mediaType yields a directory, and mediaType and
        // folderPath are used without null checks.
        File saveDir = mediaType.equals("Status_Type") ? new File(folderPath) : mediaType.equals("Send_Recive") ? new File(folderPath + "/Sent/") : null;
        fileFilter = new StatusFileFilter();
        File[] filesArr = saveDir.listFiles();
        // A null listing, from a missing or unreadable directory, shows a long toast and leaves
        // filePaths empty.
        if (filesArr == null) {
            Toast.makeText(context, "Kindly create a picture or a video first!", 1).show();
        } else {
            // newest first
            Arrays.sort(filesArr, new Comparator<File>() {
                // Descending lastModified, so the newest file comes first; equal times compare as
                // 0.
                @Override
                public final int compare(File file, File file2) {
                    if (file.lastModified() > file2.lastModified()) {
                        return -1;
                    }
                    return file.lastModified() < file2.lastModified() ? 1 : 0;
                }
            });
        }
        if (filesArr != null) {
            for (int i = 0; i < filesArr.length; i++) {
                // Only names starting with a dot are skipped; directories stay in the list.
                if (!filesArr[i].getName().substring(0, 1).equals(".")) {
                    if (mediaType.equals("Status_Type")) {
                        // Uses the filter's matches method rather than accept as the photo
                        // fragment does; each matched file sets grid mode.
                        if (fileFilter.matches(filesArr[i])) {
                            showGrid = true;
                            filePaths.add(filesArr[i].getAbsolutePath());
                        }
                    } else if (!folderName.equals("Images") && !folderName.equals("Videos") && !folderName.equals("Gifs") && !folderName.equals("Profile Photos") && !folderName.equals("Wallpaper")) {
                        showGrid = false;
                        if (!filesArr[i].getAbsolutePath().endsWith("opus")) {
                            filePaths.add(filesArr[i].getAbsolutePath());
                        }
                    } else {
                        showGrid = true;
                        filePaths.add(filesArr[i].getAbsolutePath());
                    }
                }
            }
        }
    }
}
