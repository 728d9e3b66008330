/*
 * Binds VideoInfoBean rows into item_details_ms views. The cover falls back to a bundled image
 * when the URL is empty, and the description line falls back to the title. A row tap stores the
 * holder's current adapter position, calls the registered listener and then redraws every row. The
 * list can be replaced, replaced while setting the selected index, or extended, and each path ends
 * in notifyDataSetChanged. The constructor's list becomes the backing list itself, so those calls
 * change the caller's list too.
 */
package com.example.lingapplication.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.EmptyUtils;
import com.shehuan.niv.NiceImageView;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows VideoInfoBean rows with cover, title, view count and description. currentPosition holds the
 * last clicked or set position.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.RecyclerViewHolder> {
    private Context mContext;
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    private DetailsAdapter.OnItemClickListener onItemClickListener;
    private int currentPosition = 0;


    /**
     * A null d leaves getItemCount at 0, but clear and addAll in the update methods would then
     * throw NullPointerException.
     */
    public DetailsAdapter(Context context, List<VideoInfoBean> d) {
        mContext = context;
        mDataList = d;
    }

    public void updateData(List<VideoInfoBean> d) {
        mDataList.clear();
        mDataList.addAll(d);
        notifyDataSetChanged();
    }

    /**
     * Like the one-argument form, but it also stores index as currentPosition before the redraw.
     * index is not checked against the new list size.
     */
    public void updateData(List<VideoInfoBean> d, int index) {
        mDataList.clear();
        mDataList.addAll(d);
        this.currentPosition = index;
         notifyDataSetChanged();

    }
    /**
     * Appends after the existing rows, so 10 rows plus 5 gives positions 0 to 14. It still redraws
     * every row, not only the added range.
     */
    public void addData(List<VideoInfoBean> d) {

        mDataList.addAll(d);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);


    }

    public void setOnItemClickListener(DetailsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public DetailsAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item root's layout attributes are not turned into LayoutParams,
        // and the LayoutManager's defaults apply when the view is attached.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_details_ms, null);
        DetailsAdapter.RecyclerViewHolder mViewholder = new DetailsAdapter.RecyclerViewHolder(view);
        try {

            // The listener is set once per holder here rather than on each bind. It reads
            // getAdapterPosition at click time, so it follows the holder as rows move. For a
            // holder that has left the adapter that value is RecyclerView.NO_POSITION (-1).
            mViewholder.lin_getting.setOnClickListener(v -> {
                currentPosition = mViewholder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }

                // Rebinds every row after the listener has run, so any list change the listener
                // made is shown.
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mViewholder;
    }//onCreateViewHolder

    @Override
    public void onBindViewHolder(DetailsAdapter.RecyclerViewHolder holder, int position) {

        // Any exception while binding, such as a position past the end of the list, is printed,
        // and the row keeps whatever a previous bind set.
        try {

            if (!TextUtils.isEmpty(mDataList.get(position).getCoverImage())) {

                Glide.with(mContext).load(mDataList.get(position).getCoverImage()).fitCenter().into(holder.mImg);
            } else {

                // An empty or null cover URL shows default_img, so a reused holder does not keep
                // an old cover.
                Glide.with(mContext).load(R.mipmap.default_img).into(holder.mImg);

            }

            String upVote = mDataList.get(position).getUpVote();
            if (EmptyUtils.isEmpty(upVote)) {

                // A missing count still prints, so null becomes "0 次观看".
                upVote = "0";
            }

            String title = mDataList.get(position).getTitle();
            String ditals = mDataList.get(position).getDescription();
            // String concatenation turns a null title into the text null instead of throwing.
            holder.mTextView.setText("" + title);
            holder.tv_hinr.setText(upVote + " 次观看");

            // An empty description repeats the title in the description line.
            if (StringUtils.isEmpty(ditals)) {
                holder.tv_daces.setText(title + "");
            } else {
                holder.tv_daces.setText(ditals + "");
            }


        } catch (Exception e) {

            e.printStackTrace();
        }

    }//onBindViewHolder

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView, tv_hinr, tv_daces;
        NiceImageView mImg;
        LinearLayout lin_getting;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            mTextView = itemView.findViewById(R.id.tv_active);
            mImg = itemView.findViewById(R.id.img_active);
            tv_hinr = itemView.findViewById(R.id.tv_hinr);
            lin_getting = itemView.findViewById(R.id.lin_getting);
            tv_daces = itemView.findViewById(R.id.tv_daces);

        }
    }

}
