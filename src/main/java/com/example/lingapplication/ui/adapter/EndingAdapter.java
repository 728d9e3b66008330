/*
 * Shows ToolsBean rows in item_enfing_game views with a title, a count line and a drawable taken
 * from a fixed table of ten images. The bean's getImage value is the index into that table. A row
 * tap stores the holder's current adapter position in currentPosition, calls the listener and
 * redraws all rows. The update and add methods replace or append rows, some also set
 * currentPosition, and all of them redraw. The constructor keeps the caller's list, so every
 * update changes that list in place.
 */
package com.example.lingapplication.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.bean.ToolsBean;

import java.util.List;

public class EndingAdapter extends RecyclerView.Adapter<EndingAdapter.RecyclerViewHolder> {

    private Activity mActivity;

    private List<ToolsBean> mList;

    private int currentPosition = 0;

    private OnItemClickListener onItemClickListener;

    /**
     * Indexed by ToolsBean.getImage(): 0 gives end_game1 and 9 gives end_game10. Any other value
     * throws ArrayIndexOutOfBoundsException, which onBindViewHolder catches, so the rest of that
     * row is left unfilled.
     */
    private int[] image = {
            R.drawable.end_game1,
            R.drawable.end_game2,
            R.drawable.end_game3,
            R.drawable.end_game4,
            R.drawable.end_game5,
            R.drawable.end_game6,
            R.drawable.end_game7,
            R.drawable.end_game8,
            R.drawable.end_game9,
            R.drawable.end_game10

    };

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public EndingAdapter(Activity activity, List<ToolsBean> d) {
        // Logs the starting size, which means a null d throws NullPointerException here.
        Log.d("TAG--", d.size() + "");
        mActivity = activity;
        mList = d;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        // With a null root, the item root's layout attributes are not applied as LayoutParams.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_enfing_game, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            holder.itemMoto.setOnClickListener(v -> {
                // Read at click time, so the index matches the row's current place. It is -1
                // (NO_POSITION) if the holder has left the adapter.
                currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }//onCreateViewHolder

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Keeps this holder out of the shared pool, so rebinding a position after a full redraw
        // can need a newly created holder.
        holder.setIsRecyclable(false);
        try {
            Glide.with(mActivity).load(image[mList.get(position).getImage()]).into(holder.imageMoto);
            holder.txtTitle.setText(mList.get(position).getTitle());
            // The count line reads 共N节, so an upVote of 12 gives 共12节.
            holder.txtNumber.setText("共" + mList.get(position).getUpVote() + "节");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//onBindViewHolder

    /**
     * Replaces the contents and the selected position with a single redraw. An exception from
     * clear or addAll, for example on an unmodifiable list, is printed and the redraw is skipped.
     */
    public void updateData(List<ToolsBean> d, int pos) {

        try {
            mList.clear();
            mList.addAll(d);
            currentPosition = pos;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves only the selection; the rows stay the same and are all rebound.
     */
    public void updateData(int currentPos) {
        try {

            currentPosition = currentPos;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateData(List<ToolsBean> d) {

        try {
            mList.clear();
            mList.addAll(d);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the selection before appending, so pos may point into the added rows: 10 rows plus 5
     * allows pos up to 14.
     */
    public void addData(List<ToolsBean> d,int pos) {

        currentPosition = pos;
        mList.addAll(d);
        notifyDataSetChanged();
    }

    public void addData(List<ToolsBean> d) {
        mList.addAll(d);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageMoto;
        private TextView txtNumber;
        private TextView txtTitle;
        private LinearLayout itemMoto;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            imageMoto = itemView.findViewById(R.id.imageMoto);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemMoto = itemView.findViewById(R.id.itemMoto);


        }
    }

}
