/*
 * Hosts a single ScenesFragment: start opens the activity from the given context, and onCreate
 * inflates the view binding, sets it as the content view and puts a new fragment into fl_content.
 */
package com.dravafen.baby.newhome.scenes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.ActivityScenesListBinding;

/**
 * 情景模式
 */
public class ScenesListActivity extends BaseActivity {
    public static void start(Context context){
        Intent intent = new Intent(context,ScenesListActivity.class);
        context.startActivity(intent);
    }

    private ActivityScenesListBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScenesListBinding.inflate(getLayoutInflater());
        // The binding root must be the content view before the transaction, since the fragment
        // goes into its fl_content container.
        setContentView(binding.getRoot());
        ScenesFragment fragment = new ScenesFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Runs on every onCreate, including recreation, so replace swaps any restored fragment in
        // fl_content for the new one.
        transaction.replace(R.id.fl_content,fragment);
        transaction.commit();
    }
}
