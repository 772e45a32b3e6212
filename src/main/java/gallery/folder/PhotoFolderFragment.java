/*
 * Shows the files of one folder, newest first, either as a grid or as a list. The static
 * folderPath, folderName and mediaType must hold values before the view is created; loadFiles
 * reads them, refills the static filePaths and sets showGrid, which onCreateView then uses to pick
 * the visible view and the adapter it builds. Because this state is static it is shared by every
 * instance, and onResume refreshes only the adapter matching the current showGrid.
 */
package gallery.folder;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.drarebex.cam.function1.activity.CreationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import filter.StatusFileFilter;

import app.gallery.FolderListAdapter;
import app.gallery.FolderAdapter;

public class PhotoFolderFragment extends Fragment {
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
        View view = inflater.inflate(R.layout.folder_scene6, container, false);
        context = getContext();
        gridView = view.findViewById(R.id.gvPhotoItem1);
        recyclerView = view.findViewById(R.id.recyPhotoItem1);
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Must run before the branch below, since it decides showGrid.
        loadFiles();
        if (showGrid) {
            // Only one of the two views shows.
            gridView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            gridAdapter = new FolderAdapter(getActivity(), filePaths, folderName, mediaType);
            gridView.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        } else {
            gridView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // This one-column GridLayoutManager replaces the LinearLayoutManager set just before,
            // so the list shows one item per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            recyclerAdapter = new FolderListAdapter(getActivity(), filePaths, folderName);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.notifyDataSetChanged();
        }
        return view;
    }

    /**
     * Clears both filePaths and CreationActivity.pendingPaths before listing. With a null
     * folderPath nothing is added and showGrid keeps its previous value.
     */
    public static void loadFiles() {
        ArrayList<String> arrayList = filePaths;
        if (arrayList != null) {
            arrayList.clear();
        }
        ArrayList<String> creationPaths = CreationActivity.pendingPaths;
        if (creationPaths != null) {
            creationPaths.clear();
        }
        if (folderPath != null) {
            File myDir = new File(folderPath);
            fileFilter = new StatusFileFilter();
            File[] filesArr = myDir.listFiles();
            // listFiles returns null when the path is not a readable directory; a toast of length
            // 1 (Toast.LENGTH_LONG) is shown and the list stays empty.
            if (filesArr == null) {
                Toast.makeText(context, "Kindly create a picture or a video first!", 1).show();
            } else {
                // newest first
                Arrays.sort(filesArr, new Comparator<File>() {
                    // Orders by lastModified descending: times 200 and 100 give -1, so the newer
                    // file sorts first; equal times give 0.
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
                    // Skips subdirectories and hidden names beginning with a dot.
                    if (!filesArr[i].isDirectory() && !filesArr[i].getName().substring(0, 1).equals(".")) {
                        // For the status type only files the filter accepts are kept, and each
                        // kept file sets grid mode; if none is accepted showGrid stays as it was.
                        if (mediaType.equals("Status_Type")) {
                            if (fileFilter.accept(filesArr[i])) {
                                showGrid = true;
                                filePaths.add(filesArr[i].getAbsolutePath());
                            }
                        } else if (!folderName.equals("Recent Story") && !folderName.equals("Images") && !folderName.equals("Videos") && !folderName.equals("Gifs") && !folderName.equals("Profile Photos") && !folderName.equals("Wallpaper")) {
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

    @Override
    public final void onResume() {
        // Refreshes only the adapter for the current mode, relying on onCreateView having built
        // that adapter under the same showGrid value.
        if (showGrid) {
            gridAdapter.notifyDataSetChanged();
        } else {
            recyclerAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }
}
