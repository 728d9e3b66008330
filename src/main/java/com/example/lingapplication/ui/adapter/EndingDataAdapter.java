/*
 * Lists ItemBean names in item_ending_data rows and marks one row as selected with a tab image.
 * currentPosition alone decides that mark. It starts at 0 and changes on a row tap or an updatePos
 * call. Each change triggers notifyDataSetChanged, so every row is rebound and only the matching
 * row shows the tab. The constructor keeps the caller's list, and updateData and addData change it
 * in place.
 */
package com.example.lingapplication.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lingapplication.R;
import com.example.lingapplication.bean.ItemBean;

import java.util.List;

public class EndingDataAdapter extends RecyclerView.Adapter<EndingDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;

    private List<ItemBean> mList;

    /**
     * Starts at 0, so the first row is marked before any tap or updatePos call.
     */
    private int currentPosition = 0;

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public EndingDataAdapter(Activity activity, List<ItemBean> d) {
        Log.d("TAG--", d.size() + "");
        mActivity = activity;
        mList = d;
    }

    public void setOnItemClickListener(EndingDataAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public EndingDataAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_ending_data, null);
        EndingDataAdapter.RecyclerViewHolder holder = new EndingDataAdapter.RecyclerViewHolder(view);
        try {
            // Set once per holder. The position is read at click time and stored before the
            // listener runs, so the mark moves even when no listener is registered.
            holder.itemContainer.setOnClickListener(v -> {
                currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                // A full rebind is what clears the mark from the row selected before. Notifying
                // only the tapped row would leave two rows marked.
                notifyDataSetChanged();
            });
        } catch (Exception e) {
        }
        return holder;
    }//onCreateViewHolder

    @Override
    public void onBindViewHolder(EndingDataAdapter.RecyclerViewHolder holder, int position) {
        // Keeps this holder out of the recycle pool.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        holder.endingTitle.setText(mList.get(position).getName());
        // The tab mark shows which row is selected.
        holder.imgEndingTab.setVisibility(currentPosition == position ? View.VISIBLE : View.INVISIBLE);
    }//onBindViewHolder


    /**
     * Moves the mark without a tap, so updatePos(3) shows the tab on the fourth row only. pos is
     * not range-checked, and a value past the end marks no row.
     */
    public void updatePos(int pos) {
        currentPosition = pos;
        notifyDataSetChanged();
    }

    public void updateData(List<ItemBean> d) {
        try {
            mList.clear();
            mList.addAll(d);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appending leaves currentPosition alone, so the same index stays marked.
     */
    public void addData(List<ItemBean> d) {
        mList.addAll(d);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgEndingTab;
        private TextView endingTitle;
        private RelativeLayout itemContainer;


        public RecyclerViewHolder(View itemView) {
            super(itemView);

            endingTitle = itemView.findViewById(R.id.endingTitle);
            imgEndingTab = itemView.findViewById(R.id.imgEndingTab);
            itemContainer = itemView.findViewById(R.id.itemContainer);


        }
    }

}
