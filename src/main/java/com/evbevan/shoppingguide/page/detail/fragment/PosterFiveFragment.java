/*
 * Fills a share-poster layout with one large and four small product pictures, the price block, an
 * optional coupon, the shop-channel tag, the title, an expiry date and a QR code. newInstance
 * stores the goods bean, the picture URLs and the QR flag in the arguments, and initView reads
 * them back once the bound views exist. initView sizes the pictures, loads them, applies the QR
 * flag and hands the bean to bindGoods. The public QR methods are called from outside afterwards
 * to swap, hide or mark the QR image as failed, and they need the views to still be bound.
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
 * 传入商品信息，生成商品分享海报图片5
 */
public class PosterFiveFragment extends BaseMvpFragment
{

    /**
     * 传入商品分享信息
     */
    private GoodsShareBean goodsShare;
    /**
     * Starts empty but is replaced by the argument list in initView, which may leave it null if
     * the "pics" key was never stored.
     */
    private ArrayList<String> pics = new ArrayList<>();

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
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
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;


    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;

    /**
     * The keys used here, the bean key, "pics" and "show", must match the ones initView reads, or
     * the poster comes up empty with the QR code hidden.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean
            isQR)
    {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(BaseConstants.INTENT_KEY_BEAN, goodsShare);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", isQR);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BasePresenter createPresenter()
    {
        return new BasePresenter<>();
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected void initView(View rootView)
    {
        // The main picture is forced square at 260 dp on each side, whatever the layout file
        // declares.
        ViewGroup.LayoutParams params1 = posterPic1.getLayoutParams();
        params1.width = DensityUtil.dp2px(260.0);
        params1.height = params1.width;
        posterPic1.setLayoutParams(params1);


        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        // Each small picture gets half the main side minus 20 dp, about 110 dp, squared. For
        // example, if dp2px(260) is 780 px and dp2px(20) is 60 px, the side is 780 / 2 - 60 = 330
        // px. The integer division drops any odd pixel.
        params2.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);


        ViewGroup.LayoutParams params3 = posterPic3.getLayoutParams();
        params3.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params3.height = params3.width;
        posterPic3.setLayoutParams(params3);

        ViewGroup.LayoutParams params4 = posterPic4.getLayoutParams();
        params4.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params4.height = params4.width;
        posterPic4.setLayoutParams(params4);

        ViewGroup.LayoutParams params5 = posterPic5.getLayoutParams();
        params5.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params5.height = params5.width;
        posterPic5.setLayoutParams(params5);

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BaseConstants.INTENT_KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            // All five URLs must be present. With four or fewer, or a null list, no picture is
            // loaded at all, not even the first ones.
            if (pics != null && pics.size() > 4)
            {
                ImageLoader.loadWithRadius(pics.get(0), posterPic1, 5.0F);
                ImageLoader.loadWithRadius(pics.get(1), posterPic2, 5.0F);
                ImageLoader.loadWithRadius(pics.get(2), posterPic3, 5.0F);
                ImageLoader.loadWithRadius(pics.get(3), posterPic4, 5.0F);
                ImageLoader.loadWithRadius(pics.get(4), posterPic5, 5.0F);
            }
            // A missing flag counts as false, so the QR code and its tip stay hidden.
            setQrCodeVisible(bundle.getBoolean("show", false));
            // A missing or null bean leaves every text view as the layout defines it.
            bindGoods(goodsShare);
        }
    }

    private void bindGoods(GoodsShareBean goodsShare)
    {
        if (goodsShare != null)
        {

            // The coupon branch is chosen only when the coupon amount parses to more than zero. A
            // zero or unparsable amount falls to the plain-price branch.
            boolean hasQuan = PriceUtil.toDouble(goodsShare.getQuan_price()) > 0;
            if (hasQuan)
            {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String val = "¥" + PriceUtil.formatPrice(goodsShare.getOriginal_price());
                tvPriceOrigin.setText(val);
                // setFlags replaces the paint's whole flag set, so only strike-through and
                // anti-aliasing remain on the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsShare.getPrice());
                // The price label text is followed directly by the currency sign, in front of the
                // price set above.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsShare.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsShare.getGoods_end_time()));
            } else
            {
                // INVISIBLE rather than GONE keeps the coupon's space, so the rest of the poster
                // does not shift. The original-price view is not touched on this path.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }

            // Only the value 1 picks the Tmall tag; any other value shows the Taobao tag.
            boolean isTmall = goodsShare.getIs_tmall() == 1;
            if (isTmall)
            {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else
            {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsShare.getTitle();
            if (!TextUtils.isEmpty(title))
            {
                SpannableString ss = new SpannableString(title);
                // Indents only the first line of the title by 23 dp, with no margin on the
                // following lines. An empty or null title leaves the view's text untouched.
                ss.setSpan(new LeadingMarginSpan.Standard(DimenUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            // Treats the end time as seconds and converts it to milliseconds. Multiplying by 1000L
            // forces long arithmetic, so a value like 1,700,000,000 s becomes 1,700,000,000,000 ms
            // instead of overflowing an int. It reads the field rather than the parameter; from
            // initView both are the same object.
            long endTime = this.goodsShare.getGoods_end_time() * 1000L;
            // Builds a month-and-day "valid before" label. It is written on both price branches,
            // after anything the coupon branch placed in the same view.
            String monthDay = DateFormatter.getMonth(endTime) + "月" + DateFormatter.getDay(endTime) + "日前有效";
            tvLimitDate.setText(monthDay);
        }
    }


    /**
     * Gives callers the QR image view directly, so they can attach their own handling to it.
     */
    public AppCompatImageView getQrRetryView()
    {
        return imgQrShare;
    }


    /**
     * Swaps the QR image for an error drawable. getResources needs the fragment to be attached, so
     * this must not run after it is detached.
     */
    public void showQrError()
    {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip and the QR image always share one visibility. INVISIBLE keeps their layout space, so
     * hiding them does not move the other views.
     */
    public void setQrCodeVisible(boolean isQR)
    {
        tv_tip1.setVisibility(isQR ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isQR ? View.VISIBLE : View.INVISIBLE);
    }

    public void setQrCode(String qrCode, boolean show)
    {
        // With an empty code the QR view is shown without setting a new bitmap, so the old or
        // default image stays visible.
        if (TextUtils.isEmpty(qrCode))
        {
            imgQrShare.setVisibility(View.VISIBLE);
        } else
        {
            // A non-empty code is still hidden unless show is true, but the bitmap is set
            // either way.
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

            Bitmap bitmap = PicLoader.toBitmap(qrCode);
            imgQrShare.setImageBitmap(bitmap);
        }
    }
}
