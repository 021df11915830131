/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). The base activity of AndBase screens.
 */
package com.ab.activity;

import androidx.fragment.app.FragmentActivity;

public class AbActivity extends FragmentActivity {
}
