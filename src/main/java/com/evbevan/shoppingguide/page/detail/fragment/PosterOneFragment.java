/*
 * Fills a one-picture product share poster from the fragment's arguments. newInstance packs a
 * GoodsShareBean, a list of picture URLs and a show flag into a Bundle. initView receives the
 * inflated view and sizes the main picture as a square. It then loads the first URL, applies the
 * flag to the tip text and QR image, and binds price, coupon, channel tag, title and expiry date.
 * The caller fills the QR image later through setQrCode or showQrError, and getQrRetryView returns
 * that same image view.
 */
package com.evbevan.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.evbevan.shoppingguide.util.log.DensityUtil;
import com.evbevan.shoppingguide.util.picload.PicLoader;
import com.evbevan.shoppingguide.util.time.DateFormatter;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.display.DimenUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品分享海报-模版一
 */
public class PosterOneFragment extends BaseMvpFragment {

    /**
     * These fields are assigned by the ViewBinder through their ids and names, so they must not be
     * private or renamed. They are null outside the bind and unbind window.
     */
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;//商品主图
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;//优惠券
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;//商品名称
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;//优惠券失效日期
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;//商品信息
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;//二维码
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    /**
     * initView sets this field before it calls bindGoodsInfo, which reads the end time from this
     * field rather than from its parameter.
     */
    private GoodsShareBean shareBean;//获取的商品信息
    /**
     * initView replaces this list with the "pics" argument, so it becomes null when that key is
     * absent.
     */
    ArrayList<String> picUrls = new ArrayList<>();//获取的商品图

    /**
     * Pic1：主图
     */
    public static PosterOneFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls, boolean showTipAndQr) {
        // The keys "pics" and "show", and BaseConstants.KEY_DATA, must match the ones initView
        // reads back.
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(BaseConstants.KEY_DATA, shareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showTipAndQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        //模块尺寸设置
        final ViewGroup.LayoutParams p1 = posterPic1.getLayoutParams();
        // The width is 260dp converted to pixels, and the next line copies it into the height,
        // giving a square main picture.
        p1.width = DensityUtil.dp2px(260.0);
        p1.height = p1.width;
        posterPic1.setLayoutParams(p1);

        // Without arguments only the sizing above runs, and the tip, QR and goods views keep their
        // layout state.
        Bundle arguments = getArguments();
        if (arguments != null) {
            shareBean = (GoodsShareBean) arguments.getSerializable(BaseConstants.KEY_DATA);
            //主图设置
            picUrls = arguments.getStringArrayList("pics");
            // Only the first URL is used. A null or empty list loads nothing into the main
            // picture.
            if (picUrls != null && picUrls.size() > 0) {

                ImageLoader.loadWithCorners(picUrls.get(0), posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }

            // Bundle.getBoolean returns false for a missing key, so the tip and QR image are
            // hidden unless the flag was passed as true.
            setQrCodeVisible(arguments.getBoolean("show"));//展示二维码和文案

            bindGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the ViewBinder requires.
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter is returned, so this fragment has no presenter logic of its own.
        return new BasePresenter();
    }

    //绑定商品信息
    private void bindGoodsInfo(GoodsShareBean mData) {
        if (mData != null) {
            //优惠券类型，优惠券价格显示
            boolean isCouponContained = (PriceUtil.toDouble(mData.getQuan_price()) > 0);
            if (isCouponContained) {
                layoutCoupon.setVisibility(View.VISIBLE);//显示优惠券信息
                tvPriceOrigin.setVisibility(View.VISIBLE);
                //显示原价
                String strPrice = "¥" + PriceUtil.formatPrice(mData.getOriginal_price());
                tvPriceOrigin.setText(strPrice);
                // setFlags replaces every paint flag with just strike-through and anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //显示优惠券额度、券后价、前面的标题
                tvPrice.setText(mData.getPrice());
                // The price label is goods_price_text followed by ¥, so a text "X" shows "X¥". The
                // coupon reads as the formatted amount followed by 元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", mData.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(mData.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space in the layout. tvPriceOrigin is not
                // touched here, so it keeps its layout visibility.
                layoutCoupon.setVisibility(View.INVISIBLE);//不显示优惠券信息
                //前面的标题和券后主要价格
                tvPricePre.setText(mData.getGoods_price_type() + "¥");
                tvPrice.setText(mData.getPrice());
            }
            //商品渠道
            boolean isTmall = mData.getIs_tmall() == 1 ? true : false;
            if (isTmall)
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            else
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            //商品标题
            String title = mData.getTitle();
            // A null or empty title leaves whatever text the view already has.
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // LeadingMarginSpan.Standard indents the first line by 23dp, converted to pixels,
                // and every following line by 0.
                ss.setSpan(new LeadingMarginSpan.Standard(DimenUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, ss.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            //优惠券失效日期
            long time = shareBean.getGoods_end_time();//秒级时间戳
            // Seconds become milliseconds. For example, 1,600,000,000 s becomes 1,600,000,000,000
            // ms.
            long endMillis = time * 1000;//13位时间戳
            // The text is built as month, then 月, then day, then 日前有效.
            String endTime = DateFormatter.getMonth(endMillis) + "月" + DateFormatter.getDay(endMillis) + "日前有效";
            tvLimitDate.setText(endTime);
        }
    }

    public void setQrCodeVisible(boolean isShow) {
        // The tip text and QR image always share one visibility. INVISIBLE keeps their space so
        // the poster layout does not shift.
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    //展示二维码
    public void setQrCode(String qrCode, boolean show) {

        // With no code the QR view is still shown, holding whatever image it already has.
        if (TextUtils.isEmpty(qrCode)) {
            imgQrShare.setVisibility(View.VISIBLE);
            return;
        }
        // When show is false the code is set but hidden, so the caller can reveal it later.
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // The string is turned into a bitmap by PicLoader.toBitmap and shown directly.
        Bitmap qr = PicLoader.toBitmap(qrCode);
        imgQrShare.setImageBitmap(qr);
    }

    public void showQrError() {
        // Only the image is replaced by the error drawable. Visibility is left as it was.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getQrRetryView() {
        // Returns the same view that setQrCode and showQrError update.
        return imgQrShare;
    }
}
