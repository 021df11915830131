/*
 * Lists an array of strings as a single-choice list in which at most one row is marked as chosen.
 * The constructor copies the items and takes the starting chosen index. Each bind compares its
 * position with that index to show or hide the check icon and to pick a text color. A row click
 * stores the new index and rebinds every row, so the previous mark clears. Callers read the final
 * choice through getChoosePosition.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.R;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceViewHolder> {

    private Context mContext;
    private String[] mItms;
    /**
     * Index of the chosen row; a value outside 0..length-1, such as -1, leaves every row unmarked.
     */
    private int mChoosePosition;

    class SingleChoiceViewHolder extends RecyclerView.ViewHolder{

        TextView tv;
        ImageView iv;
        RelativeLayout rl;

        public SingleChoiceViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
            rl = itemView.findViewById(R.id.rl);
        }
    }

    public SingleChoiceAdapter(Context context, String[] items, int choosePosition) {
        // The array is cloned, so later edits by the caller do not change the list; a null array
        // throws here.
        this.mItms = items.clone();
        this.mContext = context;
        this.mChoosePosition = choosePosition;
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the parent's layout params are not applied to the row root.
        View view = View.inflate(mContext, R.layout.uispecs_item_single_choice_dialog, null);
        return new SingleChoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SingleChoiceViewHolder holder, final int adapterPosition) {
        // Only the row matching the stored index gets the visible, tinted check icon and the
        // darker fixed text color; every other row hides the icon with GONE.
        if(mChoosePosition == adapterPosition) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.iv.setColorFilter(mContext.getResources().getColor(R.color.uispecs_check_color));
            holder.tv.setTextColor(0xff22242C);
        } else {
            holder.iv.setVisibility(View.GONE);
            holder.tv.setTextColor(0xffA2A3AA);
        }
        holder.tv.setText(mItms[adapterPosition]);
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full notifyDataSetChanged redraws both the old and the new chosen rows. For
                // example, tapping row 2 while row 0 is chosen rebinds row 0 without the icon and
                // row 2 with it.
                mChoosePosition = adapterPosition;
                SingleChoiceAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public int getChoosePosition(){
        return mChoosePosition;
    }

    @Override
    public int getItemCount() {
        return mItms.length;
    }
}
