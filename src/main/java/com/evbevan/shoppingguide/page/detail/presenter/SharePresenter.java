/*
 * Requests a share record for the ticked pictures through SavePicApi and turns the reply into
 * either a QR code or an error on the view. The subscription is registered with the base
 * presenter's disposables. createViewBitmap renders a laid-out poster view into a bitmap through
 * ViewPngUtil.
 */
package com.evbevan.shoppingguide.page.detail.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dtk.lib_base.mvp.BasePresenter;
import com.evbevan.shoppingguide.page.detail.contract.ShareContract;
import com.evbevan.shoppingguide.page.detail.share.SharePicRepository;
import com.evbevan.shoppingguide.page.detail.util.ViewPngUtil;

/**
 * Asks the server for the QR code of a share and hands it to the view; draws the poster to a bitmap.
 */
public class SharePresenter extends BasePresenter<ShareContract.View> {
    private final ShareContract.SavePicApi savePicApi = new SharePicRepository();

    public void getShareQrCode(Context context, String id, String goodsId, String imgs, String hasQuan,
                               String shareType) {
        addDisposable(savePicApi.savePic(context, id, goodsId, imgs, hasQuan, shareType)
                .subscribe(result -> {
                    // The view may be gone by the time the answer arrives, so both callbacks check
                    // it first.
                    if (getView() == null) {
                        return;
                    }
                    // A reply without data counts as a failure, just like a thrown error.
                    if (result.getData() != null) {
                        getView().showQrCode(result.getData().getQrcode());
                    } else {
                        getView().showQrError();
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showQrError();
                    }
                }));
    }

    public Bitmap createViewBitmap(View view) {
        return ViewPngUtil.convertViewToBitmap(view);
    }
}
