package app.gallery;

import android.util.SparseArray;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.w;

import java.util.Objects;

public final class FragmentPagerAdapterImpl extends b0_2 {
    public SparseArray<m_2> fragmentSparseArray;
    public String name;
    public int currentPosition;
    public String tagPrefix;
    public String tagSuffix;

    /**
     * Forgets the cached fragment for this position and queues its detach on one shared
     * transaction. The transaction is created on the first removal and reused after that.
     */
    @Override
    public final void a(final int position, final Object objectToRemove){
        this.fragmentSparseArray.remove(position);
        final m_2 fragment = (m_2)objectToRemove;
        if (this.d == null) {
            w manager = this.b;
            this.d = new androidx.fragment.app.a_2(manager);
        }
        androidx.fragment.app.a_2 transaction = this.d;
        Objects.requireNonNull(transaction);
        w attachedManager = fragment.A;
        // A fragment owned by another FragmentManager cannot be detached through this transaction.
        if (attachedManager != null && attachedManager != transaction.p) {
            throw new IllegalStateException(new StringBuilder("Cannot detach Fragment attached to a different FragmentManager. Fragment ")
                    .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
        }
        // Op 6 detaches the fragment
        transaction.b(new f0_2.a_2(6, fragment));
        // If the removed fragment is the current primary one, that reference is cleared.
        if (fragment.equals(this.e)) {
            this.e = null;
        }
    }

    public FragmentPagerAdapterImpl(final w fragmentManager, final int position) {
        super(fragmentManager);
        this.fragmentSparseArray = new SparseArray<m_2>();
        this.currentPosition = position;
    }
}
