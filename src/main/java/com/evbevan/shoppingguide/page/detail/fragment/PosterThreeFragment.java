/*
 * Fills a three-picture product share poster from fragment arguments. newInstance stores the
 * GoodsShareBean, the picture URL list and a show flag in a Bundle. initView sizes one large
 * square picture and two smaller squares. It loads three URLs into them, applies the flag to the
 * tip and QR image, then binds price, coupon, channel tag, title and expiry date. The caller later
 * sets the QR image through setQrCode or showQrError, and getQrRetryView hands back that image
 * view.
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
 * 商品分享海报-模版三
 */
public class PosterThreeFragment extends BaseMvpFragment {

    /**
     * The ViewBinder assigns these fields by name and id, so they must stay non-private and keep
     * these names.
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
     * layout_colum1 and the two extra pictures are bound only in this three-picture poster.
     */
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    /**
     * initView sets this field before bindGoodsInfo runs, and bindGoodsInfo reads the end time
     * from it.
     */
    private GoodsShareBean shareBean;//获取的商品信息
    /**
     * The "pics" argument replaces this list in initView and may leave it null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();//获取的商品图

    public static PosterThreeFragment newInstance(GoodsShareBean shareBean, ArrayList<String> pictures, boolean showTipAndQr) {
        // The keys written here must match the ones initView reads back.
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BaseConstants.KEY_DATA, shareBean);
        args.putStringArrayList("pics", pictures);
        args.putBoolean("show", showTipAndQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        //模块尺寸设置
        final ViewGroup.LayoutParams p1 = posterPic1.getLayoutParams();
        // The main picture is a 260dp square converted to pixels.
        p1.width = DensityUtil.dp2px(260.0);
        p1.height = p1.width;
        posterPic1.setLayoutParams(p1);

        final ViewGroup.LayoutParams p2 = posterPic2.getLayoutParams();
        // Each small picture is half the 260dp width minus 20dp, using integer division. If dp2px
        // gives 520 and 40, the side is 520 / 2 − 40 = 220 px.
        p2.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        p2.height = p2.width;
        posterPic2.setLayoutParams(p2);

        final ViewGroup.LayoutParams p3 = posterPic3.getLayoutParams();
        p3.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        p3.height = p3.width;
        posterPic3.setLayoutParams(p3);

        // Without arguments only the sizing runs, and the other views keep their layout state.
        Bundle arguments = getArguments();
        if (arguments != null) {
            shareBean = (GoodsShareBean) arguments.getSerializable(BaseConstants.KEY_DATA);
            //主图设置
            picUrls = arguments.getStringArrayList("pics");
            // Images load only when the list holds at least three URLs. With zero to two URLs, no
            // picture is loaded, not even the main one. Any URLs after the third are ignored.
            if (picUrls != null && picUrls.size() > 2) {
                ImageLoader.loadWithRadius(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.loadWithRadius(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.loadWithRadius(picUrls.get(2), posterPic3, 5.0F);
            }

            // A missing "show" key reads as false, so the tip and QR image stay hidden.
            setQrCodeVisible(arguments.getBoolean("show"));//展示二维码和文案

            bindGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must define every id the ViewBinder requires, including the three picture
        // views.
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is a plain BasePresenter with no poster-specific logic.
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
                // Paint flags are replaced wholesale by strike-through plus anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //显示优惠券额度、券后价、前面的标题
                tvPrice.setText(mData.getPrice());
                // The label is goods_price_text plus ¥, and the coupon text is the formatted
                // amount plus 元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", mData.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(mData.getQuan_price())));
            } else {
                // The coupon row keeps its space while invisible, and tvPriceOrigin keeps its
                // layout visibility on this branch.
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
            // An empty or null title leaves the view's current text untouched.
            if (!TextUtils.isEmpty(title)) {

                SpannableString ss = new SpannableString(title);
                // Only the first line of the title is indented, by 23dp in pixels.
                ss.setSpan(new LeadingMarginSpan.Standard(DimenUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, ss.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            //优惠券失效日期
            long time = shareBean.getGoods_end_time();//秒级时间戳
            // For example, 1,600,000,000 seconds times 1000 gives 1,600,000,000,000 milliseconds.
            long endMillis = time * 1000;//13位时间戳
            String endTime = DateFormatter.getMonth(endMillis) + "月" + DateFormatter.getDay(endMillis) + "日前有效";
            tvLimitDate.setText(endTime);
        }
    }

    public void showQrError() {
        // Swaps in the error drawable without changing visibility.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setQrCodeVisible(boolean isShow) {
        // The tip and QR image are shown or hidden together. INVISIBLE keeps their layout space.
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    //展示二维码
    public void setQrCode(String qrCode, boolean show) {

        // An empty code still shows the QR view with its current image and skips decoding.
        if (TextUtils.isEmpty(qrCode)) {
            imgQrShare.setVisibility(View.VISIBLE);
            return;
        }
        // With show false the bitmap is set but hidden so the caller can show it later.
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // PicLoader.toBitmap converts the code string, and the result is set on the QR view at
        // once.
        Bitmap qr = PicLoader.toBitmap(qrCode);
        imgQrShare.setImageBitmap(qr);
    }

    public AppCompatImageView getQrRetryView() {
        // This is the same view that setQrCode and showQrError update.
        return imgQrShare;
    }

}
