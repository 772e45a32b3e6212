/*
 * Shows a media folder either as two tabbed pages or as one scanned file list, depending on the
 * "type", "Name" and "path" intent extras. onCreate sets the layout first, then shows a static
 * wait dialog and loads an adaptive banner if a network is up; CreationAdListener closes that
 * dialog when the banner loads or fails. For "Send_Recive" with the names Voices, Wallpaper,
 * Databases or Profile Photos, the folder is read into fileList and shown through FolderAdapter in
 * a GridView or FolderListAdapter in a RecyclerView. Otherwise a FragmentPagerAdapterImpl drives
 * the ViewPager, and page and tab listeners keep the tabs, the two buttons and the fragments'
 * static list state in step. The lifecycle methods pass resume, pause and destroy on to the
 * banner.
 */
package com.drarebex.cam.function1.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

import comparator.FileComparator;

import filter.MediaFilter;

import app.gallery.FolderAdapter;
import app.gallery.FolderListAdapter;
import app.gallery.FragmentPagerAdapterImpl;

import gallery.folder.PhotoFolderFragment;
import gallery.folder.VideoFolderFragment;

public class CreationActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public GridView gridView;
    public RecyclerView recyclerView;
    public ImageView photoButton, videoButton;
    public String itemName = "", itemPath = "", itemType = "";
    /**
     * Chosen inside the file loop from itemName alone, so every file gives the same value; it
     * picks the grid or the list adapter once the loop ends.
     */
    public boolean isMediaGrid;
    /**
     * Reused across scans and cleared before each folder read, then handed to whichever adapter is
     * built.
     */
    public ArrayList<String> fileList = new ArrayList<>();
    /**
     * Must be set before collectMediaFiles runs, because that method reads its extensions with no
     * null check.
     */
    public MediaFilter fileFilter;
    /**
     * Static so CreationAdListener can dismiss it without a reference to the activity; each
     * onCreate replaces it, so the latest instance is the one dismissed.
     */
    public static ProgressDialog progressDialog;
    public FrameLayout bannerContainer;
    public AdView adView;
    /**
     * Cleared on every page switch, so pending paths never carry over from one tab to the other.
     */
    public static ArrayList<String> pendingPaths = new ArrayList<>();

    // Walks the directory tree and collects files whose names end with one of the filter's extensions.
    public final void collectMediaFiles(File dir) {
        // A plain file passed in returns here without being added; only the children of a
        // directory are tested.
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            // An unreadable folder lists as null and is skipped.
            if (children == null) {
                return;
            }

            for (int i = 0; i < children.length; i++) {
                boolean matches = false;
                for (String extension : fileFilter.extensions) {
                    // Only the file name is lower-cased, so an extension such as ".jpg" matches
                    // "IMG.JPG", but an extension with capitals in the filter never matches
                    // anything.
                    if (children[i].getName().toLowerCase().endsWith(extension)) {
                        matches = true;
                        break;
                    }
                }
                // A matching entry is collected and not descended into; any other entry, file or
                // folder, is handed back to this method.
                if (matches) {
                    fileList.add(children[i].getAbsolutePath());
                } else {
                    collectMediaFiles(children[i]);
                }
            }
        }
    }

    /**
     * Builds the whole screen in one pass. The layout is set before any view lookups, and the
     * pager listeners are added only after its adapter is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.folder_trip);
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // Offline, no dialog is shown and adView stays null, which the lifecycle methods check
            // for.
            if (MyViews1.isNetworkAvailable(getApplicationContext())) {
                progressDialog.show();
                bannerContainer = findViewById(R.id.bannerAds1);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.admob_banner_300));
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // The container usually has no width yet during onCreate, so the screen width is
                // used instead. For example, 1080 px at density 2.75 gives 1080 / 2.75 = 392.7,
                // truncated to 392 dp.
                float adWidthPixels = bannerContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.forWidth(CreationActivity.this, adWidth);
                adView.setAdSize(adSize);
                Bundle extras = new Bundle();
                // The extra with key "collapsible" and value "bottom" is sent with the banner
                // request.
                extras.putString("collapsible", "bottom");
                AdRequest.Builder requestBuilder = new AdRequest.Builder().addExtras(extras);
                AdRequest adRequest = new AdRequest(requestBuilder);
                adView.loadAd(adRequest);
                bannerContainer.addView(adView);
                // The listener's only job is to dismiss the static wait dialog on load or on
                // failure.
                adView.setAdListener(new CreationAdListener());
            }
        } catch (Exception e) {
            // Any failure during the banner setup is rethrown unchecked and ends activity
            // creation.
            throw new RuntimeException(e);
        }

        // A second, message-less dialog that blocks input while the views are wired; it is
        // dismissed on both branches further down.
        Dialog dialogFrame = new ProgressDialog(this);
        dialogFrame.setCancelable(false);
        dialogFrame.show();
        tabLayout = findViewById(R.id.mainTabLayout1);
        viewPager = findViewById(R.id.creationViewPager);
        gridView = findViewById(R.id.creationGridView);
        recyclerView = findViewById(R.id.creationRecy);
        photoButton = findViewById(R.id.imgCreationPhoto);
        videoButton = findViewById(R.id.imgCreationVideo);
        LinearLayout linTapList = findViewById(R.id.linCreation1);
        // The photo button maps to page 0 and the video button to page 1, matching the tab order.
        photoButton.setOnClickListener(v -> viewPager.setCurrentItem(0));
        videoButton.setOnClickListener(v -> viewPager.setCurrentItem(1));
        Intent intent = getIntent();
        // itemType and itemName are compared with equals() on the receiver, so the caller must
        // supply both extras.
        itemType = intent.getStringExtra("type");
        itemName = intent.getStringExtra("Name");
        itemPath = intent.getStringExtra("path");
        gridView.setVisibility(View.GONE);
        if (itemType.equals("Send_Recive")) {
            // These four names get a single scanned list instead of the two tabs.
            if (!itemName.equals("Voices") && !itemName.equals("Wallpaper") && !itemName.equals("Databases") && !itemName.equals("Profile Photos")) {
                TabLayout.Tab tab1 = tabLayout.newTab();
                tab1.setCustomView(R.layout.folder_scene1);
                tabLayout.addTab(tab1);
                // The first tab is selected as soon as it is added, before the second one exists.
                Objects.requireNonNull(tabLayout.getTabAt(0)).select();
                TabLayout.Tab tab2 = tabLayout.newTab();
                tab2.setCustomView(R.layout.folder_scene2);
                tabLayout.addTab(tab2);
            } else {
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                fileList.clear();
                // The folder to read comes from the "path" extra.
                File dir = null;
                if (itemType.equals("Status_Type")) {
                    dir = new File(itemPath);
                } else if (itemType.equals("Send_Recive")) {
                    dir = new File(itemPath);
                }
                this.fileFilter = new MediaFilter();
                File[] files = dir.listFiles();
                // A missing or unreadable folder lists as null and shows an empty page.
                if (files == null) {
                    files = new File[0];
                }
                // Sorted with FileComparator so the adapters receive the files in that
                // comparator's order.
                Arrays.sort(files, new FileComparator());
                for (int i = 0; i < files.length; i++) {
                    // Names starting with a dot are skipped, so hidden entries never reach the
                    // list.
                    if (!files[i].getName().substring(0, 1).equals(".")) {
                        if (itemType.equals("Status_Type")) {
                            if (fileFilter.accepts(files[i])) {
                                fileList.add(files[i].getAbsolutePath());
                            }
                        } else {
                            // Only Wallpaper and Profile Photos reach this branch in the grid
                            // group: each top-level entry is added as is. Voices and Databases go
                            // to the else branch, which searches each entry recursively for
                            // filtered media.
                            if (itemName.equals("Images") || itemName.equals("Videos") || itemName.equals("Gifs") || itemName.equals("Profile Photos") || itemName.equals("Wallpaper")) {
                                isMediaGrid = true;
                                fileList.add(files[i].getAbsolutePath());
                            } else {
                                isMediaGrid = false;
                                collectMediaFiles(files[i]);
                            }
                        }
                    }
                }
                if (isMediaGrid) {
                    recyclerView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    FolderAdapter gridAdapter = new FolderAdapter(CreationActivity.this, fileList, itemName, itemType);
                    gridView.setAdapter(gridAdapter);
                } else {
                    gridView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setHasFixedSize(true);
                    // The last setLayoutManager call wins, so the list is shown as a one-column
                    // GridLayoutManager.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(CreationActivity.this, RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    GridLayoutManager manager = new GridLayoutManager(CreationActivity.this, 1);
                    recyclerView.setLayoutManager(manager);
                    FolderListAdapter recyclerAdapter = new FolderListAdapter(CreationActivity.this, fileList, itemName);
                    recyclerView.setAdapter(recyclerAdapter);
                }
            }
        } else if (itemType.equals("Status_Type")) {
            // Status pages use their own tab layouts, scene3 and scene4, in the same
            // photo-then-video order.
            TabLayout.Tab tab3 = tabLayout.newTab();
            tab3.setCustomView(R.layout.folder_scene3);
            tabLayout.addTab(tab3);
            Objects.requireNonNull(tabLayout.getTabAt(0)).select();
            TabLayout.Tab tab4 = tabLayout.newTab();
            tab4.setCustomView(R.layout.folder_scene4);
            tabLayout.addTab(tab4);
        }
        // The tabs share the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // These names were already shown as a single list, so only the setup dialog needs closing.
        if (itemName.equals("Voices") || itemName.equals("Wallpaper") || itemName.equals("Databases") || itemName.equals("Profile Photos")) {
            dialogFrame.dismiss();
        } else {
            // The page count equals the tab count: 2 for both tabbed branches, and 0 when the type
            // matches neither branch.
            FragmentPagerAdapterImpl adapter = new FragmentPagerAdapterImpl(getSupportFragmentManager(), tabLayout.getTabCount());
            adapter.folderName = itemName;
            adapter.folderPath = itemPath;
            adapter.folderType = itemType;
            viewPager.setAdapter(adapter);
            dialogFrame.dismiss();
            // Makes the tab indicator follow swipes; the listener below handles the rest of the
            // page change.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Both icons are reset to their "a" images first, so only the selected page's
                    // button shows its "b" image.
                    photoButton.setImageResource(R.drawable.photo_folder_a);
                    videoButton.setImageResource(R.drawable.video_folder_a);
                    if (position == 0) {
                        CreationActivity.this.tabLayout.getTabAt(0).select();
                        photoButton.setImageResource(R.drawable.photo_folder_b);
                        // Switching pages drops pending paths, reloads the photo fragment's files
                        // and leaves selection mode through the grid or the list adapter,
                        // whichever that fragment shows.
                        pendingPaths.clear();
                        PhotoFolderFragment.loadFiles();
                        if (PhotoFolderFragment.showGrid) {
                            FolderAdapter.selectionMode = 0;
                            PhotoFolderFragment.gridAdapter.notifyDataSetChanged();
                        } else {
                            PhotoFolderFragment.recyclerAdapter.selectionMode = false;
                            PhotoFolderFragment.recyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        CreationActivity.this.tabLayout.getTabAt(1).select();
                        videoButton.setImageResource(R.drawable.video_folder_b);
                        pendingPaths.clear();
                        VideoFolderFragment.loadFiles();
                        if (VideoFolderFragment.showGrid) {
                            FolderAdapter.selectionMode = 0;
                            VideoFolderFragment.gridAdapter.notifyDataSetChanged();
                        } else {
                            VideoFolderFragment.recyclerAdapter.selectionMode = false;
                            VideoFolderFragment.recyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position is used as the page index, so tab order must match page order.
                    viewPager.setCurrentItem(tab.getPosition());
                    // Selecting the tab that is already selected counts as a reselect, which is
                    // ignored below, so this does not trigger onTabSelected again.
                    Objects.requireNonNull(tabLayout.getTabAt(tab.getPosition())).select();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * adView is null when the device was offline in onCreate; any exception from the banner is
     * swallowed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The banner is paused before the superclass call, and any exception is ignored.
     */
    @Override
    public final void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {

        }
        super.onPause();
    }

    /**
     * The banner is destroyed before the activity is torn down.
     */
    @Override
    public final void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }
}
