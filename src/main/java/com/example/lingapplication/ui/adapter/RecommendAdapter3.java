/*
 * Lists VideoInfoBean items as rows of a cover image and a name inflated from canju_item. The
 * constructor stores the given list as is; updateData refills it and addData appends to it, both
 * redrawing every row. A tap on a row's lin_getting area records the position, reports it to the
 * OnItemClickListener if one is set, and rebinds all rows.
 */
package com.example.lingapplication.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter3 extends RecyclerView.Adapter<RecommendAdapter3.RecyclerViewHolder> {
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

    public RecommendAdapter3(Context context, List<VideoInfoBean> dataList) {
        this.mContext = context;
        // The list is stored as given, with no null check, so it is shared with the caller, and a
        // null list makes getItemCount return 0.
        this.mDataList = dataList;
    }

    /**
     * Clears and then copies, so the same list object stays in place; a null argument makes addAll
     * throw.
     */
    public void updateData(List<VideoInfoBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends items and redraws all rows rather than only the added range.
     */
    public void addData(List<VideoInfoBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.canju_item, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);

        try {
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
            // The image URL comes from getCoverImage; an empty or null value shows the default
            // image, otherwise Glide loads it fitted to the view.
            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())) {
                Glide.with(mContext).load(R.mipmap.default_img).into(holder.mImg);
            } else {
                Glide.with(mContext).load(mDataList.get(position).getCoverImage()).fitCenter().into(holder.mImg);
            }
            // A null title clears the name view, so a recycled row shows no earlier title.
            if (mDataList.get(position).getTitle() != null) {
                holder.tv_name.setText(mDataList.get(position).getTitle());
            } else {
                holder.tv_name.setText("");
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
     * Finds the image, name and click-area views once per holder, so binding does no view lookups.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView tv_hinr;
        TextView tv_name;
        LinearLayout lin_getting;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            mImg = itemView.findViewById(R.id.imageView);
            lin_getting = itemView.findViewById(R.id.lin_getting);
        }
    }


}
