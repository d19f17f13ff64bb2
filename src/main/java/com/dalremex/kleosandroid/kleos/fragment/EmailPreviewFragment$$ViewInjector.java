/*
 * Binds EmailPreviewFragment's view fields to views found in an inflated layout, and clears them
 * again, on top of the BaseFragment binder. inject first lets the superclass bind its own fields,
 * then looks up each id in source and casts the view to the field's type. reset calls the
 * superclass reset and then nulls the same seventeen fields. Both lists must stay in step with the
 * fragment's @InjectView fields: a field missing from reset stays bound after the view is
 * destroyed, and one missing from inject is never set.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class EmailPreviewFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.EmailPreviewFragment> extends com.dalremex.kleosandroid.kleos.fragment.BaseFragment$$ViewInjector<T> {
    /**
     * Each lookup uses findRequiredView, which fails when the id is absent from source; the quoted
     * field name is the text used in that failure, so the layout must contain every id listed
     * here.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        target.toolbarLineColor = finder.castView(finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'"), R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
        target.ll_subject = finder.castView(finder.findRequiredView(source, R.id.ll_subject, "field 'll_subject'"), R.id.ll_subject, "field 'll_subject'");
        target.tv_email_subject = finder.castView(finder.findRequiredView(source, R.id.tv_email_subject, "field 'tv_email_subject'"), R.id.tv_email_subject, "field 'tv_email_subject'");
        target.ll_case = finder.castView(finder.findRequiredView(source, R.id.ll_case, "field 'll_case'"), R.id.ll_case, "field 'll_case'");
        target.tv_email_case = finder.castView(finder.findRequiredView(source, R.id.tv_email_case, "field 'tv_email_case'"), R.id.tv_email_case, "field 'tv_email_case'");
        target.ll_to = finder.castView(finder.findRequiredView(source, R.id.ll_to, "field 'll_to'"), R.id.ll_to, "field 'll_to'");
        target.tv_email_to = finder.castView(finder.findRequiredView(source, R.id.tv_email_to, "field 'tv_email_to'"), R.id.tv_email_to, "field 'tv_email_to'");
        target.ll_cc = finder.castView(finder.findRequiredView(source, R.id.ll_cc, "field 'll_cc'"), R.id.ll_cc, "field 'll_cc'");
        target.tv_email_cc = finder.castView(finder.findRequiredView(source, R.id.tv_email_cc, "field 'tv_email_cc'"), R.id.tv_email_cc, "field 'tv_email_cc'");
        target.ll_bcc = finder.castView(finder.findRequiredView(source, R.id.ll_bcc, "field 'll_bcc'"), R.id.ll_bcc, "field 'll_bcc'");
        target.tv_email_bcc = finder.castView(finder.findRequiredView(source, R.id.tv_email_bcc, "field 'tv_email_bcc'"), R.id.tv_email_bcc, "field 'tv_email_bcc'");
        target.ll_from = finder.castView(finder.findRequiredView(source, R.id.ll_from, "field 'll_from'"), R.id.ll_from, "field 'll_from'");
        target.tv_email_from = finder.castView(finder.findRequiredView(source, R.id.tv_email_from, "field 'tv_email_from'"), R.id.tv_email_from, "field 'tv_email_from'");
        target.lv_attachments = finder.castView(finder.findRequiredView(source, R.id.lv_attachments, "field 'lv_attachments'"), R.id.lv_attachments, "field 'lv_attachments'");
        target.wv_email_content = finder.castView(finder.findRequiredView(source, R.id.wv_email_content, "field 'wv_email_content'"), R.id.wv_email_content, "field 'wv_email_content'");
        // These last two use platform ids from android.R rather than the app's R, matching the
        // fragment's android.R.id.content and android.R.id.progress annotations.
        target.content = finder.castView(finder.findRequiredView(source, android.R.id.content, "field 'content'"), android.R.id.content, "field 'content'");
        target.progress = finder.castView(finder.findRequiredView(source, android.R.id.progress, "field 'progress'"), android.R.id.progress, "field 'progress'");
    }

    /**
     * Runs from ButterKnife.reset in the fragment's onDestroyView; nulling each field drops the
     * references to the destroyed view tree.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.toolbarLineColor = null;
        target.ll_subject = null;
        target.tv_email_subject = null;
        target.ll_case = null;
        target.tv_email_case = null;
        target.ll_to = null;
        target.tv_email_to = null;
        target.ll_cc = null;
        target.tv_email_cc = null;
        target.ll_bcc = null;
        target.tv_email_bcc = null;
        target.ll_from = null;
        target.tv_email_from = null;
        target.lv_attachments = null;
        target.wv_email_content = null;
        target.content = null;
        target.progress = null;
    }
}
