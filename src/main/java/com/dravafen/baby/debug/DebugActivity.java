/*
 * Entry screen for debug tools: it shows a single button whose click opens
 * BabyFirmwareListActivity, with this activity as the launching Context.
 */
package com.dravafen.baby.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravafen.baby.debug.databinding.LayoutDebugBinding;

public class DebugActivity extends BaseActionBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DebugActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutDebugBinding viewBinding = LayoutDebugBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        getSupportActionBar().setTitle("调试入口");
        // Each click calls start, which builds a plain Intent with no extras.
        viewBinding.btnBabyFirmware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BabyFirmwareListActivity.start(DebugActivity.this);
            }
        });
    }
}
