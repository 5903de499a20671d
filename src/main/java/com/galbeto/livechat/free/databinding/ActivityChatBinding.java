/*
 * Gives typed access to the chat screen's views: inflate builds the layout and passes its root to
 * bind, or bind is called on an existing view tree. bind searches under the root for the progress
 * bar, message list, text input and send button, and returns an instance only when all four are
 * found. If any is missing, it throws and names the first one it could not find.
 */
package com.galbeto.livechat.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.livechat.free.R;

public final class ActivityChatBinding implements ViewBinding {
    public final ProgressBar chatProgressBar;
    public final RecyclerView chatRecyclerView;
    public final AppCompatEditText inputMessage;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both, and
     * getRoot returns it.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout rootView;
    public final ImageView sendButton;

    private ActivityChatBinding(ConstraintLayout root, ProgressBar chatProgressBar, RecyclerView chatRecyclerView, AppCompatEditText inputMessage, ConstraintLayout rootView, ImageView sendButton) {
        this.root = root;
        this.chatProgressBar = chatProgressBar;
        this.chatRecyclerView = chatRecyclerView;
        this.inputMessage = inputMessage;
        this.rootView = rootView;
        this.sendButton = sendButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the view by hand when asked. parent must be non-null when attachToParent is true, or addView
     * throws.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChatBinding bind(View rootView) {
        // id is reassigned before each lookup, so when the chain breaks it holds the first missing
        // ID. For example, if only the send button is absent, it ends as R.id.sendButton.
        int id = R.id.chatProgressBar;
        ProgressBar chatProgressBar = ViewBindings.findChildViewById(rootView, R.id.chatProgressBar);
        if (chatProgressBar != null) {
            id = R.id.chatRecyclerView;
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, R.id.chatRecyclerView);
            if (chatRecyclerView != null) {
                id = R.id.inputMessage;
                AppCompatEditText inputMessage = ViewBindings.findChildViewById(rootView, R.id.inputMessage);
                if (inputMessage != null) {
                    // Throws ClassCastException if the root is not a ConstraintLayout, and this
                    // happens before the send button is searched for.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    id = R.id.sendButton;
                    ImageView sendButton = ViewBindings.findChildViewById(rootView, R.id.sendButton);
                    if (sendButton != null) {
                        return new ActivityChatBinding((ConstraintLayout) rootView, chatProgressBar, chatRecyclerView, inputMessage, constraintLayout, sendButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
