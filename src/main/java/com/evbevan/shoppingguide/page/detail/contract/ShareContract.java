package com.evbevan.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

/**
 * The share poster maker: the presenter hands its view the share's QR code, or the failure.
 */
public interface ShareContract {
    interface View extends BaseView {
        void showQrCode(String qrCodeBase64);

        /**
         * Called both when the answer holds no data and when the request fails.
         */
        void showQrError();
    }

    /**
     * Saves a share of the goods' ticked pictures (comma-joined) and answers its QR code.
     */
    interface SavePicApi {
        /**
         * For example, two ticked pictures give imgs "a.jpg,b.jpg".
         */
        Observable<BaseResult<SaveSharePicResponse>> savePic(Context context, String id, String goodsId,
                                                             String imgs, String hasQuan, String shareType);
    }
}
