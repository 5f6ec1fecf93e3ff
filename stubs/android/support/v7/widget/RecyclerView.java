package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Stand-in for the support library's list widget under its shortened member names. It is a
 * platform GridView; its adapter a is a BaseAdapter that makes holders x and binds them.
 */
public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    public abstract static class a<VH extends x> extends BaseAdapter {

        /** The item count. */
        public abstract int a();

        /** Binds the holder to a position. */
        public abstract void a(VH holder, int position);

        /** Makes a holder for a view type. */
        public abstract VH b(ViewGroup parent, int viewType);

        /** A position's view type. */
        public int b(int position) {
            return 0;
        }

        /** Data changed. */
        public final void e() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return a();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = b(position);
            VH holder = convertView == null ? null : (VH) convertView.getTag();
            if (holder == null || holder.viewType != viewType) {
                holder = b(parent, viewType);
                holder.viewType = viewType;
                holder.a_4.setTag(holder);
            }
            a(holder, position);
            return holder.a_4;
        }
    }

    public abstract static class x {
        /** The item view. */
        public final View a_4;
        int viewType;

        public x(View itemView) {
            this.a_4 = itemView;
        }
    }
}
