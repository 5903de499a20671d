/*
 * Binds the online_list_item layout, a card with a layout, a user image and a status text view, to
 * typed fields. Inflate creates the views and passes the root to bind, which casts it to CardView
 * and looks up three children in order. The first missing child ends the bind with an exception
 * that names its resource id.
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

public final class OnlineListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root itself, so it and getRoot() refer to one object.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout itemLinearLayout;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final TextView userUserStatus;

  private OnlineListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout itemLinearLayout, @NonNull ImageView userImageView,
      @NonNull TextView userUserStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemLinearLayout = itemLinearLayout;
    this.userImageView = userImageView;
    this.userUserStatus = userUserStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only shapes layout params; attaching is done by addView
    // below when requested.
    View root = inflater.inflate(R.layout.online_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Order of checks is itemLinearLayout, userImageView, then userUserStatus; a break from any of
    // them skips the return and reaches the throw.
    missingId: {
      // A root of another type fails here with ClassCastException, before any id check.
      CardView cardView = (CardView) rootView;

      id = R.id.itemLinearLayout;
      RelativeLayout itemLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLinearLayout == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.userUserStatus;
      TextView userUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (userUserStatus == null) {
        break missingId;
      }

      return new OnlineListItemBinding((CardView) rootView, cardView, itemLinearLayout,
          userImageView, userUserStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name of the last id tried, the one whose lookup came
    // back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
