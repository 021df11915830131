/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). The base activity of AndBase screens.
 */
package com.ab.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

public class AbActivity extends FragmentActivity {
    /** The screen's inflater, for the views its dialogs show. */
    public LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
    }
}
