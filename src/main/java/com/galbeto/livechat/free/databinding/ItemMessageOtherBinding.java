/*
 * Gives typed access to the peer-message row's date and text views, found once by id. inflate
 * creates the row unattached and adds it to the parent only on request. bind checks each required
 * child, then builds the holder or throws, naming the missing id.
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

/**
 * Holds the views of item_message_other, the row of a message from the peer.
 */
public final class ItemMessageOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView otherMessageDate;

  @NonNull
  public final AppCompatTextView otherMessageText;

  /**
   * Private, so bind is the only way to obtain a holder with both views present.
   */
  private ItemMessageOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView otherMessageDate, @NonNull AppCompatTextView otherMessageText) {
    this.rootView = rootView;
    this.otherMessageDate = otherMessageDate;
    this.otherMessageText = otherMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_message_other, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOtherBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the view that was not found.
    missingId: {
      id = R.id.otherMessageDate;
      TextView otherMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (otherMessageDate == null) {
        break missingId;
      }

      id = R.id.otherMessageText;
      AppCompatTextView otherMessageText = ViewBindings.findChildViewById(rootView, id);
      if (otherMessageText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ItemMessageOtherBinding((ConstraintLayout) rootView, otherMessageDate,
          otherMessageText);
    }
    // The resource name, in package:id/entry form, tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
