/*
 * Shows a list of RechageBean plans in which one row at a time is drawn as selected. A tap,
 * handled by the listener set in onCreateViewHolder, records the row in currentPosition, tells the
 * registered OnItemClickListener, then rebinds every row so onBindViewHolder can restyle both the
 * old and the new selection. Each row shows a name, a struck-through original price, a sale price
 * and a description, which is built from the two prices when the plan has none. updateData swaps
 * in a new plan list and redraws.
 */
package com.example.lingapplication.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.example.lingapplication.R;
import com.zsxf.framework.bean.RechageBean;

import java.math.BigDecimal;
import java.util.List;

public class NoVipDectineAdapter extends RecyclerView.Adapter<NoVipDectineAdapter.RecyclerViewHolder> {
    private Activity mActivity;
    private List<RechageBean> mList;
    /**
     * Index of the selected row; it starts at 0, so the first plan is highlighted before any tap.
     */
    private int currentPosition = 0;
    private String type;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The list is kept by reference, not copied, so updateData's clear and addAll also change the
     * caller's list.
     */
    public NoVipDectineAdapter(Activity activity, List<RechageBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.no_vip_dectine_item, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.itemContainer.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A holder that is mid-layout or already removed reports NO_POSITION; ignoring the tap
            // keeps currentPosition a valid index.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            currentPosition = position;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
            // A full rebind is needed because both the previously selected row and the new one
            // change style.
            notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Holders marked non-recyclable are not reused for other positions.
        holder.setIsRecyclable(false);
        try {
            // Both branches set the same texts; they differ only in the background drawable and
            // the text colors.
            if (currentPosition == position) {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText(("¥" + mList.get(position).getSalePrice()));
                // The flags are set on the price view's own Paint, replacing whatever it had with
                // strike-through plus anti-aliasing.
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String excelDescView = mList.get(position).getDescription();
                // Example: a plan with no description, price 100 and sale price 79.9 gets the text
                // built by updatePriceDesc for a saving of 20.1.
                if (StringUtils.isEmpty(excelDescView)) {
                    excelDescView = updatePriceDesc(mList.get(position));
                }
                holder.descView.setText(excelDescView + "");
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle_selected));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.descView.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText(("¥" + mList.get(position).getSalePrice()));
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String excelDescView = mList.get(position).getDescription();
                if (StringUtils.isEmpty(excelDescView)) {
                    excelDescView = updatePriceDesc(mList.get(position));
                }
                holder.descView.setText(excelDescView + "");
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_B1B1B1));
                holder.descView.setTextColor(mActivity.getResources().getColor(R.color.color_B1B1B1));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_DCAD55));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView priceView;
        private TextView salePriceView;
        private TextView descView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.rechage_item_title);
            priceView = itemView.findViewById(R.id.rechage_item_price);
            salePriceView = itemView.findViewById(R.id.rechage_item_sale_price);
            descView = itemView.findViewById(R.id.rechage_item_desc);
            itemContainer = itemView.findViewById(R.id.rechage_item_container);
        }
    }

    /**
     * Computes the saving as price minus sale price with exact decimal arithmetic, rounds it to
     * two places with mode 4 (ROUND_HALF_UP), and appends it to a fixed prefix. Example: price 100
     * and sale price 79.9 give 20.10, which doubleValue turns into 20.1, so the text ends in
     * ¥20.1.
     */
    private String updatePriceDesc(RechageBean bean) {
        BigDecimal srcBd = new BigDecimal(bean.getPrice());
        BigDecimal saleBd = new BigDecimal(bean.getSalePrice());
        BigDecimal subBd = srcBd.subtract(saleBd);
        double disPrice = subBd.setScale(2, 4).doubleValue();
        return "已优惠 ¥" + disPrice;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the existing list instead of replacing the reference, then redraws all
     * rows; currentPosition is left unchanged, so the same index stays selected.
     */
    public void updateData(List<RechageBean> rList) {
        mList.clear();
        mList.addAll(rList);
        notifyDataSetChanged();
    }
}
