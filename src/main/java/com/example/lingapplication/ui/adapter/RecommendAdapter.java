/*
 * Shows VideoInfoBean items as rows with a cover image, a view count and a title. Data enters
 * through the constructor, then updateData replaces the contents and addData appends to them, each
 * followed by a full redraw. A tap on a row's lin_getting area stores the position, passes it to
 * the registered OnItemClickListener and rebinds all rows.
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

import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.EmptyUtils;
import com.shehuan.niv.NiceImageView;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecyclerViewHolder> {
    /**
     * The constructor replaces this list with the caller's one unless that is null.
     */
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    private Context mContext;
    private int currentPosition = 0;

    // 1.定义点击接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    // 2.提供设置监听的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Because a non-null list is kept by reference, later updateData and addData calls modify the
     * caller's list too.
     */
    public RecommendAdapter(Context context, List<VideoInfoBean> dataList) {
        this.mContext = context;
        if (dataList != null) {
            this.mDataList = dataList;
        }
    }

    /**
     * Replaces the rows with the given items; a null argument makes addAll throw
     * NullPointerException.
     */
    public void updateData(List<VideoInfoBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, as for paging; notifyDataSetChanged redraws every row, not just
     * the new ones.
     */
    public void addData(List<VideoInfoBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);

        try {
            // Only lin_getting gets a click listener from this adapter; the holder's current
            // adapter position is read at tap time, not at creation.
            holder.lin_getting.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                currentPosition = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // An empty or null cover URL loads the bundled default image; otherwise Glide fits the
            // remote image inside the view.
            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())) {
                Glide.with(mContext).load(R.mipmap.default_img).into(holder.mImg);
            } else {
                Glide.with(mContext).load(mDataList.get(position).getCoverImage()).fitCenter().into(holder.mImg);
            }
            String upVote = mDataList.get(position).getUpVote();
            // A count that EmptyUtils judges empty shows as 0, so the label reads "0 次观看" instead
            // of containing null.
            upVote = EmptyUtils.isEmpty(upVote) ? "0" : upVote;
            holder.tv_hinr.setText(upVote + " 次观看");
            // A null title clears the text view, so a recycled row shows no earlier title.
            if (mDataList.get(position).getTitle() != null) {
                holder.mTextView.setText(mDataList.get(position).getTitle());
            } else {
                holder.mTextView.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds the row's views, looked up once by id; lin_getting carries the click listener set in
     * onCreateViewHolder.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        NiceImageView mImg;
        TextView tv_hinr;
        LinearLayout lin_getting;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_active);
            mImg = itemView.findViewById(R.id.img_active);
            tv_hinr = itemView.findViewById(R.id.tv_hinr);
            lin_getting = itemView.findViewById(R.id.lin_getting);
        }
    }


}
