/*
 * Binds the five views of the complaint screen by id into the target's fields and hooks the back
 * and commit texts to target.initAction; unbind clears the fields again. bind must run before the
 * screen reads these fields or handles clicks.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.crowdsourcing.R;

    public class ViolationComplaintActivity$$ViewBinder<T extends ViolationComplaintActivity> implements butterknife.ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'initAction'");
            target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
            // Clicks pass through butterknife's DebouncingOnClickListener, which ignores quick
            // repeat clicks. They then reach initAction with the clicked view, so it can switch on
            // the id.
            view.setOnClickListener(
                    new butterknife.internal.DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                android.view.View p0
                        ) {
                            target.initAction(p0);
                        }
                    }
            );
            view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'initAction'");
            target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
            // The commit text uses the same initAction method; initAction tells the two apart by
            // view id.
            view.setOnClickListener(
                    new butterknife.internal.DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                android.view.View p0
                        ) {
                            target.initAction(p0);
                        }
                    }
            );
            view = finder.findRequiredView(source, R.id.lin_remind, "field 'linRemind'");
            target.linRemind = finder.castView(view, R.id.lin_remind, "field 'linRemind'");
            view = finder.findRequiredView(source, R.id.tv_remind_tip, "field 'tvRemindTip'");
            target.tvRemindTip = finder.castView(view, R.id.tv_remind_tip, "field 'tvRemindTip'");
            view = finder.findRequiredView(source, R.id.lv_problem_group, "field 'lv_problem_group'");
            target.lv_problem_group = finder.castView(view, R.id.lv_problem_group, "field 'lv_problem_group'");
        }

        @Override
        public void unbind(T target) {
            // Every field assigned in bind is set back to null.
            target.tvBack = null;
            target.tvCommit = null;
            target.linRemind = null;
            target.tvRemindTip = null;
            target.lv_problem_group = null;
        }
    }
