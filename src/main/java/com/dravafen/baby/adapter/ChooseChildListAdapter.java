/*
 * Binds a list of children to rows of item_choose_child2. Each row shows an avatar, the nickname
 * and a selection marker. getView reuses rows through a ViewHolder kept in the view's tag, then
 * picks one of three looks per child: an add-child tile when the avatar is the literal "add", a
 * loaded image when an avatar is set, or a coloured circle holding the nickname's first character
 * otherwise. Circle colours come from two fixed three-colour palettes, chosen by gender and cycled
 * by row position.
 */
package com.dravafen.baby.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChooseChildListAdapter extends BaseAdapter {
    Context context;
    List<ChildBean> list;
    /**
     * These hold colour resource ids, not colour values, and ContextCompat.getColor resolves them
     * at bind time. The girl palette is used for any child whose profile is null or whose gender
     * is not "1".
     */
    private ArrayList<Integer> colorGirlArray = new ArrayList();
    private ArrayList<Integer> colorBoyArray = new ArrayList();

    public ChooseChildListAdapter(List<ChildBean> list, Context context) {
        this.list = list;
        this.context = context;
        colorGirlArray.add(R.color.color_child_girl_01);
        colorGirlArray.add(R.color.color_child_girl_02);
        colorGirlArray.add(R.color.color_child_girl_03);
        colorBoyArray.add(R.color.color_child_boy_01);
        colorBoyArray.add(R.color.color_child_boy_02);
        colorBoyArray.add(R.color.color_child_boy_03);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookups happen once per row view; a reused row gets its
        // holder back from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_child2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChildBean bean = list.get(position);
        if (TextUtils.equals("add", bean.getAvatar())) {
            // Rows are reused, so each of the three branches sets the visibility of all four
            // avatar views, and no state from a previous child carries over.
            holder.tvNameAvatar.setVisibility(View.GONE);
            holder.ivAvatar.setVisibility(View.GONE);
            holder.ivBg.setVisibility(View.VISIBLE);
            holder.ivBg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_add_child));
            holder.ivSelected.setVisibility(View.GONE);
        } else if (!StringUtil.isEmpty(bean.getAvatar())) {
            holder.tvNameAvatar.setVisibility(View.GONE);
            holder.ivAvatar.setVisibility(View.VISIBLE);
            holder.ivBg.setVisibility(View.INVISIBLE);
            holder.ivAvatar.setUrl(bean.getAvatar());
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.tvNameAvatar.setVisibility(View.VISIBLE);
            holder.ivAvatar.setVisibility(View.GONE);
            holder.ivBg.setVisibility(View.VISIBLE);
            holder.tvNameAvatar.setText(bean.getNickname().substring(0, 1));
            holder.ivSelected.setVisibility(View.VISIBLE);
            // mutate() gives this row its own drawable state, so the setColor below does not
            // recolour other views loaded from shape_round_pink. The cast on the next line relies
            // on that resource being a GradientDrawable.
            holder.ivBg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_round_pink).mutate());
            GradientDrawable gradientDrawable = (GradientDrawable) holder.ivBg.getDrawable();
            if (bean.getProfile() != null && TextUtils.equals("1", bean.getProfile().getGender())) {
                // The colour cycles with position: with three entries, position 4 gives 4 % 3 = 1,
                // the second boy colour.
                gradientDrawable.setColor(ContextCompat.getColor(context, colorBoyArray.get(position % colorBoyArray.size())));
            } else {
                gradientDrawable.setColor(ContextCompat.getColor(context, colorGirlArray.get(position % colorGirlArray.size())));
            }
        }
        holder.tvName.setText(bean.getNickname());
        // Only selected == 1 shows the dot; any other value shows the empty circle. The add tile
        // gets an image here too, but its marker stays hidden.
        if (bean.getSelected() == 1) {
            holder.ivSelected.setImageResource(R.mipmap.ic_dot);
        } else {
            holder.ivSelected.setImageResource(R.mipmap.ic_circle);
        }
        return convertView;
    }

    /**
     * Caches the five views of one row. It is created once per inflated row and stored as that
     * row's tag.
     */
    class ViewHolder {

        CircleImageView ivAvatar;
        TextView tvName;
        ImageView ivSelected;
        TextView tvNameAvatar;
        ImageView ivBg;

        ViewHolder(View convertView) {
            ivAvatar = convertView.findViewById(R.id.iv_avatar);
            tvName = convertView.findViewById(R.id.tv_name);
            ivSelected = convertView.findViewById(R.id.iv_selected);
            tvNameAvatar = convertView.findViewById(R.id.tv_name_avatar);
            ivBg = convertView.findViewById(R.id.iv_bg);
        }
    }
}
