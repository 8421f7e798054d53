/*
 * Shows a share poster built from two product pictures, price and coupon details, the title, an
 * end date and a QR image. newInstance packs the goods bean, the picture URLs and a show flag into
 * the fragment arguments. initView sizes the pictures, reads those arguments back and fills the
 * views through bindGoods. The QR methods touch the bound fields directly, so they need the views
 * to exist first.
 */
package com.evbevan.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.evbevan.shoppingguide.util.time.DateFormatter;
import com.evbevan.shoppingguide.util.log.DensityUtil;
import com.evbevan.shoppingguide.util.picload.PicLoader;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.display.DimenUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterTwoFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;

    /**
     * Filled from the arguments in initView; it stays null before that or when the fragment has no
     * arguments.
     */
    private GoodsShareBean shareBean;
    /**
     * Replaced by the argument list in initView, which is null when the "pics" key was never
     * stored.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys written here ("pics", "show" and the bean key) must match the ones initView reads.
     * putSerializable accepts the bean only because GoodsShareBean is Serializable.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean shareBean, ArrayList<String> urls, boolean showTipAndQr) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(BaseConstants.BEAN_KEY, shareBean);
        args.putStringArrayList("pics", urls);
        args.putBoolean("show", showTipAndQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View view) {
        // Forces both pictures into a square of 260dp per side, converted to pixels, overriding
        // whatever size the layout gave them.
        ViewGroup.LayoutParams p1 = posterPic1.getLayoutParams();
        p1.width = DensityUtil.dp2px(260.0);
        p1.height = p1.width;
        posterPic1.setLayoutParams(p1);
        ViewGroup.LayoutParams p2 = posterPic2.getLayoutParams();
        p2.width = DensityUtil.dp2px(260.0);
        p2.height = p2.width;
        posterPic2.setLayoutParams(p2);

        Bundle bundle = getArguments();
        if (bundle != null) {
            shareBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.BEAN_KEY);
            picUrls = bundle.getStringArrayList("pics");
            // Both pictures load only when at least two URLs are present. With zero or one URL
            // neither is loaded, and URLs past the second are ignored; each picture is drawn with
            // a corner radius of 5.0.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoader.loadWithRadius(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.loadWithRadius(picUrls.get(1), posterPic2, 5.0F);
            }
            // When the flag is absent, the tip and QR image stay hidden.
            setQrCodeVisible(bundle.getBoolean("show", false));
            bindGoods(shareBean);
        }
    }

    /**
     * 初始化商品数据
     */
    private void bindGoods(GoodsShareBean shareBean) {
        // A null bean leaves every view as the layout defines it.
        if (shareBean != null) {
            // A coupon value above zero shows the coupon block and a struck-through original
            // price. Otherwise the coupon block becomes INVISIBLE, which keeps its space, and
            // tvPriceOrigin's visibility is left untouched.
            if (PriceUtil.toDouble(shareBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);

                String originPrice = "" + PriceUtil.formatPrice(shareBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces all the paint's flags with strike-through plus anti-alias,
                // which draws a line through the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(shareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "", shareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "", PriceUtil.formatPrice(shareBean.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(shareBean.getGoods_price_type() + "");
                tvPrice.setText(shareBean.getPrice());
            }
            // Only an is_tmall value of exactly 1 picks the first tag drawable; any other value, 0
            // included, picks the second.
            if (shareBean.getIs_tmall() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = shareBean.getTitle();
            // A null or empty title leaves tvGoodsName showing its layout text.
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString string = new SpannableString(goodsName);
                // LeadingMarginSpan.Standard(23dp, 0) indents only the first line of the title by
                // 23dp, and wrapped lines start at the normal margin. Spanning from 0 to the
                // length covers the whole title.
                LeadingMarginSpan.Standard marginSpan = new LeadingMarginSpan.Standard(DimenUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                string.setSpan(marginSpan, 0, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(string);
            }
            // Multiplies the stored end time by 1000 to get the millisecond value handed to
            // DateFormatter; for example, 1,700,000,000 becomes 1,700,000,000,000. The 1000L
            // literal keeps the product in long arithmetic. This line reads the field rather than
            // the parameter, and the two are the same object when called from initView.
            long endTime = this.shareBean.getGoods_end_time() * 1000L;
            String endDate = DateFormatter.getMonth(endTime) + "" + DateFormatter.getDay(endTime) + "";
            tvLimitDate.setText(endDate);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the QR image and the tip in the layout, so the
     * poster does not shift when they are hidden.
     */
    public void setQrCodeVisible(boolean showTip) {
        imgQrShare.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
    }

    public void setQrCode(String code, boolean show) {
        // An empty code shows the image view no matter what show says and keeps its current image.
        // A non-empty code applies show and sets the bitmap that PicLoader builds from the code.
        if (TextUtils.isEmpty(code)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = PicLoader.toBitmap(code);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void showQrError() {
        // Replaces whatever QR image is shown with the error drawable without changing its
        // visibility.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Hands out the same view that setQrCode and showQrError update.
     */
    public AppCompatImageView getQrRetryView() {
        return imgQrShare;
    }
}
