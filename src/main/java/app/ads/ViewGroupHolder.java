package app.ads;

import android.view.ViewGroup;

/**
 * Provider that returns the source's view field cast to ViewGroup. The field is read fresh on each
 * call, and get and getViewGroup return the same value.
 */
public final class ViewGroupHolder implements Provider {

    public final ViewGroupSource holder;

    public ViewGroupHolder(ViewGroupSource holder) {
        this.holder = holder;
    }

    public final ViewGroup getViewGroup() {
        return (ViewGroup) holder.view;
    }

    @Override
    public final Object get() {
        return (ViewGroup) holder.view;
    }
}
