/*
 * Attaches itself to its view at construction. On copyAddress it puts the share_address setting on
 * the clipboard through the registered Application, then asks the view to show a confirmation
 * toast.
 */
package com.lorsadex.mobile.ui.activity.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lorsadex.game.sdk.ChituSDK;

public class ShareFragmentPresenter implements ShareFragmentContract.Presenter {

    private final ShareFragmentContract.View view;

    public ShareFragmentPresenter(ShareFragmentContract.View view) {
        this.view = view;
        // Registration happens in the constructor, so the view holds its presenter as soon as one
        // is built.
        view.setPresenter(this);
    }

    /**
     * Copies the share address from the settings to the clipboard.
     */
    @Override
    public void copyAddress() {
        String address = ChituSDK.getInstance().getSDKParams().getShareAddress();
        ClipboardManager clipboard = (ClipboardManager) ChituSDK.getInstance().getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share_address", address));
        view.showToast("地址已复制");
    }
}
