/*
 * Gives typed access to the people layout's views, found once by id. inflate inflates the layout
 * unattached, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * each required child and either builds the holder or throws, naming the first id it could not
 * find. Callers then use the public fields instead of repeating lookups.
 */
package com.galbeto.livechat.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.livechat.free.R;

/**
 * Holds the views of fragment_people: the users grid inside its swipe-to-refresh container, and
 * the progress bar shown while the list loads.
 */
public final class FragmentPeopleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvOnlineUsers;

  @NonNull
  public final ProgressBar userProgressBar;

  @NonNull
  public final SwipeRefreshLayout usersSwipeContainer;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentPeopleBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvOnlineUsers,
      @NonNull ProgressBar userProgressBar, @NonNull SwipeRefreshLayout usersSwipeContainer) {
    this.rootView = rootView;
    this.rvOnlineUsers = rvOnlineUsers;
    this.userProgressBar = userProgressBar;
    this.usersSwipeContainer = usersSwipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so bind gets the layout's own root rather than the parent, and
    // the FrameLayout cast can hold.
    View root = inflater.inflate(R.layout.fragment_people, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here, because parent is used
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleBinding bind(@NonNull View rootView) {
    int id;
    // If a view is missing, control breaks out of this labeled block with id still set to the last
    // id looked up, and the code after the block names that id.
    missingId: {
      id = R.id.rvOnlineUsers;
      RecyclerView rvOnlineUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlineUsers == null) {
        break missingId;
      }

      id = R.id.userProgressBar;
      ProgressBar userProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (userProgressBar == null) {
        break missingId;
      }

      id = R.id.usersSwipeContainer;
      SwipeRefreshLayout usersSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (usersSwipeContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root throws
      // ClassCastException.
      return new FragmentPeopleBinding((FrameLayout) rootView, rvOnlineUsers, userProgressBar,
          usersSwipeContainer);
    }
    // Turns the id into its full resource name, such as
    // com.galbeto.livechat.free:id/userProgressBar, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
