/*
 * Builds a share poster for one goods item, showing one large picture, three small ones, price and
 * coupon details, title, expiry text and a QR area. newInstance packs the goods bean, picture list
 * and QR flag into the arguments. initView sizes the four picture views, reads those arguments
 * back, loads the pictures, sets QR visibility and fills the goods fields through bindGoodsInfo.
 * The host can later change the QR area through setQrCode, showQrError and setQrCodeVisible, or
 * use getQrRetryView to get the QR image view.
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

public class PosterFourFragment extends BaseMvpFragment {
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
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Set from the arguments in initView and read again by bindGoodsInfo for the end time.
     */
    private GoodsShareBean shareBean;
    /**
     * Starts empty, but initView replaces it with the argument list, which may be null.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The bean goes in as Serializable and the pictures as a string list. Under key "show", the
     * flag only sets the initial QR visibility.
     */
    public static PosterFourFragment newInstance(GoodsShareBean shareBean, ArrayList<String> pics, boolean show) {
        final Bundle args = new Bundle();
        final PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(BaseConstants.KEY_DATA, shareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        // The main picture becomes a square 20dp narrower than 260dp, rounded by dp2px.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0) - DensityUtil.dp2px(20.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // The quotient is an int, so a third of 260dp is truncated before 20dp is taken off. At
        // density 2, for example, 520/3 = 173, and 173 − 40 = 133px per side for each small
        // square.
        layoutParams2.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        Bundle bundle = getArguments();
        if (null != bundle) {
            shareBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_DATA);
            pics = bundle.getStringArrayList("pics");

            // Pictures load only when at least four URLs are present, filling slots one to four in
            // list order. With fewer URLs, no picture loads at all, and any URL past the fourth is
            // ignored.
            if (pics != null && pics.size() > 3) {
                ImageLoader.loadWithRadius(pics.get(0), posterPic1, 5f);
                ImageLoader.loadWithRadius(pics.get(1), posterPic2, 5f);
                ImageLoader.loadWithRadius(pics.get(2), posterPic3, 5f);
                ImageLoader.loadWithRadius(pics.get(3), posterPic4, 5f);
            }

            // If the flag is missing, the QR tip and image are hidden.
            setQrCodeVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * Does nothing for a null bean, and leaves fields it skips at their layout defaults.
     */
    private void bindGoodsInfo(GoodsShareBean goodsData) {
        //绑定商品信息
        if (goodsData != null) {
            //display goods data
            boolean isCoupon = PriceUtil.toDouble(goodsData.getQuan_price()) > 0;
            //是否有券
            if (isCoupon) {
                // The coupon branch shows the original price with a strike-through, and the prefix
                // comes from goods_price_text. The other branch hides the coupon box but keeps its
                // space, and the prefix comes from goods_price_type.
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String price = "¥" + PriceUtil.formatPrice(goodsData.getOriginal_price());
                tvPriceOrigin.setText(price);
                tvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setText(goodsData.getPrice());

                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsData.getGoods_price_text()));
                // The coupon amount is run through formatPrice before the 元券 suffix is added.
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsData.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsData.getGoods_price_type() + "¥");
                tvPrice.setText(goodsData.getPrice());
            }
            // Only an is_tmall value of exactly 1 picks the Tmall tag; any other value picks the
            // Taobao tag.
            boolean isTmall = goodsData.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // indent the first line to leave room for the channel tag
                final SpannableString ss = new SpannableString(title);
                // Only the first line is indented by 23dp; later lines have zero margin. An empty
                // or null title leaves the text view unchanged.
                ss.setSpan(new LeadingMarginSpan.Standard(DimenUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            // The end time is in seconds and is multiplied by 1000 for the formatter's
            // milliseconds, as a long, so large values don't overflow an int. It reads the
            // shareBean field rather than goodsData; initView passes that same object.
            long goodsEndTime = shareBean.getGoods_end_time() * 1000L;
            String endDate = DateFormatter.getMonth(goodsEndTime) + "月" + DateFormatter.getDay(goodsEndTime) + "日前有效";
            tvLimitDate.setText(endDate);
        }
    }

    public void showQrError() {
        // getResources needs the fragment to be attached, so this can only be called while it is
        // attached.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setQrCodeVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With an empty or null qrCode, the image is forced visible and its current drawable is kept,
     * whatever show says. Otherwise show sets the visibility, and the image is replaced by the
     * bitmap PicLoader builds from the string.
     */
    public void setQrCode(final String qrCode, boolean show) {
        if (TextUtils.isEmpty(qrCode)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            final Bitmap bitmap = PicLoader.toBitmap(qrCode);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Gives the host the same view that showQrError and setQrCode update.
     */
    public AppCompatImageView getQrRetryView() {
        return imgQrShare;
    }
}
