package app.gallery;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import gallery.folder.PhotoFolderFragment;
import gallery.folder.VideoFolderFragment;

public final class FragmentPagerAdapterImpl extends FragmentPagerAdapter {
    public SparseArray<Fragment> fragmentSparseArray;
    /** The folder's display name; the pages are named by their media kind instead. */
    public String folderName;
    /** The page count the caller gives, one page per tab. */
    public int currentPosition;
    public String folderPath;
    public String folderType;

    /**
     * Forgets the cached fragment for this position; the base class queues its detach on one
     * shared transaction.
     */
    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object objectToRemove){
        this.fragmentSparseArray.remove(position);
        super.destroyItem(container, position, objectToRemove);
    }

    public FragmentPagerAdapterImpl(final FragmentManager fragmentManager, final int position) {
        super(fragmentManager);
        this.fragmentSparseArray = new SparseArray<Fragment>();
        this.currentPosition = position;
    }

    /**
     * Page 0 lists the folder's images, any other page its videos. The fragments read the folder
     * from static fields, so they are set here, before the page's view is created; the media kind
     * goes on as the name, which the thumbnails and the share screen are chosen by.
     */
    @Override
    public final Fragment getItem(final int position) {
        Fragment fragment;
        if (position == 0) {
            PhotoFolderFragment.folderName = "Images";
            PhotoFolderFragment.folderPath = folderPath;
            PhotoFolderFragment.mediaType = folderType;
            fragment = new PhotoFolderFragment();
        } else {
            VideoFolderFragment.folderName = "Videos";
            VideoFolderFragment.folderPath = folderPath;
            VideoFolderFragment.mediaType = folderType;
            fragment = new VideoFolderFragment();
        }
        fragmentSparseArray.put(position, fragment);
        return fragment;
    }

    @Override
    public final int getCount() {
        return currentPosition;
    }
}
