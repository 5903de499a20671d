/*
 * Binds the terms layout, with cancel and done buttons, a main LinearLayout and two link text
 * views, to typed fields. Both inflate overloads build the view tree and call bind, which looks up
 * the five children one after another. The first missing child ends the bind with an exception
 * naming its resource id. Only when all five are found is the root cast to ConstraintLayout and
 * the binding returned.
 */
package com.galbeto.livechat.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.livechat.free.R;

public final class TermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field keeps one child found by bind, so later code reads it without another lookup.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView termLink;

  private TermsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDone, @NonNull LinearLayout llMainLayout, @NonNull TextView privacyLink,
      @NonNull TextView termLink) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.llMainLayout = llMainLayout;
    this.privacyLink = privacyLink;
    this.termLink = termLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false uses the parent only for layout params; the addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Checks run from btnCancel to termLink, and the first null sends control past this block to
    // the throw.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The resource id is ll_main_layout while the field is llMainLayout, so an error for this
      // view names ll_main_layout.
      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.privacyLink;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.termLink;
      TextView termLink = ViewBindings.findChildViewById(rootView, id);
      if (termLink == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type gives
      // ClassCastException, not the missing-view error.
      return new TermsBinding((ConstraintLayout) rootView, btnCancel, btnDone, llMainLayout,
          privacyLink, termLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name of the failed id is appended to a fixed prefix, and the error is
    // raised as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
