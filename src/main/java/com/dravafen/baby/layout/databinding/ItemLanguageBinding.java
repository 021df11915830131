/*
 * Binds the language row layout to typed fields for its check mark, its RoundRelativeLayout
 * container and its title text. Both inflate overloads end in bind, which looks up iv_check,
 * rl_language and tv_title in that order and returns a binding only when all three exist. The id
 * variable records which lookup was in progress, so the thrown message can name it.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundRelativeLayout;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is assigned once in the private constructor and never reassigned, so a held
   * binding keeps pointing at the same views for its whole life.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundRelativeLayout rlLanguage;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull RoundRelativeLayout rlLanguage, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.rlLanguage = rlLanguage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the message names the
      // first of iv_check, rl_language, tv_title that is absent.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RoundRelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, ivCheck, rlLanguage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
