/*
 * A vertical LinearLayout that inflates the desklayout resource and keeps its image view, so the
 * shown shoe icon can be switched between the GPS and no-GPS drawables.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravafen.baby.R;

public class DesktopLayout extends LinearLayout{
	
	private ImageView imgv_shoe;
	
	public DesktopLayout(Context context){
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the root's XML layout params are dropped and addView
		// supplies default ones.
		View view = inflater.inflate(R.layout.desklayout, null);
		imgv_shoe = view.findViewById(R.id.imgv_shoe);
		this.addView(view);
	}


   public void setImageView(boolean hasGps){
	 if(hasGps){
		 imgv_shoe.setImageResource(R.drawable.ic_shoe_gps);
	 }else {
		 imgv_shoe.setImageResource(R.drawable.ic_shoe_nogps);
	 }
   }
}
