/*
 * Wraps the item_message_self layout so its date and message text views can be reached as typed
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which finds each
 * required child; if one is absent, no binding is built and an exception naming that id is thrown
 * instead.
 */
package com.galbeto.livechat.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.livechat.free.R;

public final class ItemMessageSelfBinding implements ViewBinding {
  /**
   * The same view getRoot returns, cast to ConstraintLayout only after both lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selfMessageDate;

  @NonNull
  public final AppCompatTextView selfMessageText;

  private ItemMessageSelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selfMessageDate, @NonNull AppCompatTextView selfMessageText) {
    this.rootView = rootView;
    this.selfMessageDate = selfMessageDate;
    this.selfMessageText = selfMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view, so only the addView below decides attachment.
    View root = inflater.inflate(R.layout.item_message_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSelfBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Each failed lookup breaks to the throw after this block, and the return inside it is the
    // only normal exit; the date is checked first, so if both views are absent the error names
    // selfMessageDate.
    missingId: {
      id = R.id.selfMessageDate;
      TextView selfMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (selfMessageDate == null) {
        break missingId;
      }

      id = R.id.selfMessageText;
      AppCompatTextView selfMessageText = ViewBindings.findChildViewById(rootView, id);
      if (selfMessageText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the id
      // checks have passed.
      return new ItemMessageSelfBinding((ConstraintLayout) rootView, selfMessageDate,
          selfMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
