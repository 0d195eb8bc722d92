/*
 * A small replacement for the unserved library tellh.com.stickyheaderview_rv (sticky headers for a
 * RecyclerView), written from this app's calls: the adapter over a list of DataBeans. Each item's
 * layout id is its view type and picks the registered ViewBinder that makes and binds its row.
 * While it is attached to a RecyclerView, the last item at or above the top that returns true from
 * shouldSticky is drawn pinned at the top, and the next such item pushes it up as it arrives.
 */
package tellh.com.stickyheaderview_rv.adapter;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StickyHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<DataBean> displayList = new ArrayList<>();
    private final SparseArray<ViewBinder> binders = new SparseArray<>();
    private final StickyHeaderDecoration stickyHeader = new StickyHeaderDecoration();

    public StickyHeaderViewAdapter(List<? extends DataBean> data) {
        if (data != null) {
            displayList.addAll(data);
        }
    }

    /**
     * Binders are found by the layout id they return, so each item type needs one.
     */
    public StickyHeaderViewAdapter register(ViewBinder... viewBinders) {
        for (ViewBinder binder : viewBinders) {
            binders.put(binder.getItemLayoutId(this), binder);
        }
        return this;
    }

    public void refresh(List<? extends DataBean> data) {
        displayList.clear();
        if (data != null) {
            displayList.addAll(data);
        }
        stickyHeader.headerPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public List<DataBean> getDisplayList() {
        return displayList;
    }

    @Override
    public int getItemViewType(int position) {
        return displayList.get(position).getItemLayoutId(this);
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewBinder binder = binders.get(viewType);
        if (binder == null) {
            throw new IllegalStateException("No ViewBinder registered for layout " + viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binder.provideViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        binders.get(getItemViewType(position)).bindView(this, (ViewBinder.ViewHolder) holder, position, displayList.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(stickyHeader);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(stickyHeader);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Draws a row of its own, bound like the list's, for the header that owns the top of the list.
     */
    private class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
        private RecyclerView.ViewHolder header;
        private int headerPosition = RecyclerView.NO_POSITION;

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildCount() == 0) {
                return;
            }
            int topPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
            int position = stickyPositionFor(topPosition);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            View headerView = bindHeader(parent, position);

            // The next sticky row below pushes the pinned one up once it reaches its bottom.
            int offset = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                if (childPosition > position && childPosition != RecyclerView.NO_POSITION
                        && displayList.get(childPosition).shouldSticky()) {
                    if (child.getTop() < headerView.getHeight()) {
                        offset = child.getTop() - headerView.getHeight();
                    }
                    break;
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), offset);
            headerView.draw(canvas);
            canvas.restore();
        }

        private int stickyPositionFor(int topPosition) {
            for (int position = Math.min(topPosition, displayList.size() - 1); position >= 0; position--) {
                if (displayList.get(position).shouldSticky()) {
                    return position;
                }
            }
            return RecyclerView.NO_POSITION;
        }

        private View bindHeader(RecyclerView parent, int position) {
            int viewType = getItemViewType(position);
            if (header == null || header.getItemViewType() != viewType) {
                header = createViewHolder(parent, viewType);
                headerPosition = RecyclerView.NO_POSITION;
            }
            if (headerPosition != position) {
                bindViewHolder(header, position);
                headerPosition = position;
            }
            View headerView = header.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            headerView.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            return headerView;
        }
    }
}
