/*
 * Gives typed access to the start screen layout with its login and register buttons. inflate
 * builds the layout and passes the root to bind. bind looks up both buttons and the main linear
 * layout, and returns an instance only when all three exist; otherwise it throws naming the first
 * missing ID.
 */
package com.galbeto.livechat.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.livechat.free.R;

public final class ActivityPrepareAppBinding implements ViewBinding {
    public final Button btnLogin;
    public final Button btnRegister;
    public final LinearLayout llMainLayout;
    private final ConstraintLayout rootView;

    private ActivityPrepareAppBinding(ConstraintLayout rootView, Button btnLogin, Button btnRegister, LinearLayout llMainLayout) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.llMainLayout = llMainLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPrepareAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only shapes layout parameters, then adds the view
     * when asked, which needs a non-null parent.
     */
    public static ActivityPrepareAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_prepare_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPrepareAppBinding bind(View rootView) {
        // id is updated before each lookup. If btnRegister is missing, the search for
        // ll_main_layout is skipped and the message names btnRegister.
        int id = R.id.btnLogin;
        Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btnLogin);
        if (btnLogin != null) {
            id = R.id.btnRegister;
            Button btnRegister = ViewBindings.findChildViewById(rootView, R.id.btnRegister);
            if (btnRegister != null) {
                id = R.id.ll_main_layout;
                LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, R.id.ll_main_layout);
                if (llMainLayout != null) {
                    // The root is cast only after all three views are found; a root of another
                    // type throws ClassCastException here.
                    return new ActivityPrepareAppBinding((ConstraintLayout) rootView, btnLogin, btnRegister, llMainLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
