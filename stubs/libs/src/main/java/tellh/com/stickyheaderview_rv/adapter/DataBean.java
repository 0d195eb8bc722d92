/*
 * A small replacement for the unserved library tellh.com.stickyheaderview_rv (sticky headers for a
 * RecyclerView), written from this app's calls: one item of the list; its layout id is also its
 * view type, and a header that returns true from shouldSticky stays pinned at the top while its
 * section scrolls.
 */
package tellh.com.stickyheaderview_rv.adapter;

public abstract class DataBean {

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    public boolean shouldSticky() {
        return false;
    }
}
