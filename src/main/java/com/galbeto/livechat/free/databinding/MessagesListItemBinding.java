/*
 * Binds the messages_list_item layout, a card holding a layout, an image, a time, a text and a
 * user name view, to typed fields. Both inflate overloads create the views and hand the root to
 * bind. Bind casts the root to CardView, then looks up five children in turn and stops at the
 * first one missing with an exception naming its id. A successful bind keeps every view in a final
 * field, so later code reads them without searching again.
 */
package com.galbeto.livechat.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.livechat.free.R;

public final class MessagesListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set from the root itself, so this field and getRoot() return the same object.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout itemLinearLayout;

  @NonNull
  public final ImageView messageImageView;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageUseText;

  @NonNull
  public final TextView messageUserName;

  private MessagesListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout itemLinearLayout, @NonNull ImageView messageImageView,
      @NonNull TextView messageTime, @NonNull TextView messageUseText,
      @NonNull TextView messageUserName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemLinearLayout = itemLinearLayout;
    this.messageImageView = messageImageView;
    this.messageTime = messageTime;
    this.messageUseText = messageUseText;
    this.messageUserName = messageUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view joins it only through the addView
    // below.
    View root = inflater.inflate(R.layout.messages_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Lookups run in field order, from itemLinearLayout to messageUserName, so the first absent id
    // in that order is the one the exception names.
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any id is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.itemLinearLayout;
      RelativeLayout itemLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLinearLayout == null) {
        break missingId;
      }

      id = R.id.messageImageView;
      ImageView messageImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUseText;
      TextView messageUseText = ViewBindings.findChildViewById(rootView, id);
      if (messageUseText == null) {
        break missingId;
      }

      id = R.id.messageUserName;
      TextView messageUserName = ViewBindings.findChildViewById(rootView, id);
      if (messageUserName == null) {
        break missingId;
      }

      return new MessagesListItemBinding((CardView) rootView, cardView, itemLinearLayout,
          messageImageView, messageTime, messageUseText, messageUserName);
    }
    // getResourceName gives the full name, e.g. "com.galbeto.livechat.free:id/messageTime" when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so code that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
