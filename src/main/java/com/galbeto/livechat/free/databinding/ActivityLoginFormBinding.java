/*
 * Gives typed access to the login form layout: inflate builds it and passes the root to bind,
 * which is also usable on an existing view tree. bind searches for eight views in a fixed order:
 * the app bar, submit button, error text, password field, user name field, main linear layout,
 * progress bar and a plain text view. It returns an instance only when every one is found.
 * Otherwise it throws a NullPointerException naming the first view missing in that order.
 */
package com.galbeto.livechat.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.livechat.free.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * All view fields are set once in the private constructor, which only bind calls after every
 * lookup succeeds.
 */
public final class ActivityLoginFormBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final Button btnSubmit;
    public final TextView edtErrorMessage;
    public final EditText etPassword;
    public final EditText etUserName;
    public final LinearLayout llMainLayout;
    public final ProgressBar loginProgressBar;
    private final ConstraintLayout rootView;
    public final TextView textView;

    private ActivityLoginFormBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, Button btnSubmit, TextView edtErrorMessage, EditText etPassword, EditText etUserName, LinearLayout llMainLayout, ProgressBar loginProgressBar, TextView textView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnSubmit = btnSubmit;
        this.edtErrorMessage = edtErrorMessage;
        this.etPassword = etPassword;
        this.etUserName = etUserName;
        this.llMainLayout = llMainLayout;
        this.loginProgressBar = loginProgressBar;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, letting the parent shape layout parameters, then attaches
     * by hand; a null parent with attachToParent true makes addView throw.
     */
    public static ActivityLoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginFormBinding bind(View rootView) {
        // id is reassigned before each search, so it always names the view whose lookup failed.
        // For example, if both et_password and textView are absent, the chain stops at et_password
        // and only that ID is reported.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout != null) {
            // Field names do not always match the resource IDs: btnSubmit comes from
            // R.id.btn_submit, and etPassword, etUserName and llMainLayout from snake_case IDs.
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
            if (btnSubmit != null) {
                id = R.id.edtErrorMessage;
                TextView edtErrorMessage = ViewBindings.findChildViewById(rootView, R.id.edtErrorMessage);
                if (edtErrorMessage != null) {
                    id = R.id.et_password;
                    EditText etPassword = ViewBindings.findChildViewById(rootView, R.id.et_password);
                    if (etPassword != null) {
                        id = R.id.et_user_name;
                        EditText etUserName = ViewBindings.findChildViewById(rootView, R.id.et_user_name);
                        if (etUserName != null) {
                            id = R.id.ll_main_layout;
                            LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, R.id.ll_main_layout);
                            if (llMainLayout != null) {
                                id = R.id.loginProgressBar;
                                ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, R.id.loginProgressBar);
                                if (loginProgressBar != null) {
                                    id = R.id.textView;
                                    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
                                    if (textView != null) {
                                        // The root is cast only here, after every lookup has
                                        // succeeded, so a root that is not a ConstraintLayout
                                        // throws ClassCastException.
                                        return new ActivityLoginFormBinding((ConstraintLayout) rootView, appBarLayout, btnSubmit, edtErrorMessage, etPassword, etUserName, llMainLayout, loginProgressBar, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the ID in the form package:type/entry,
        // which ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
