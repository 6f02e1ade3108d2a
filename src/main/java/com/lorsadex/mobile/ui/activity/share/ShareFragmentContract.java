/*
 * Pairs a share view, which shows toasts, with a presenter that copies the share address.
 */
package com.lorsadex.mobile.ui.activity.share;

public interface ShareFragmentContract {

    interface View {

        void setPresenter(Presenter presenter);

        void showToast(String msg);
    }

    interface Presenter {

        void copyAddress();
    }
}
