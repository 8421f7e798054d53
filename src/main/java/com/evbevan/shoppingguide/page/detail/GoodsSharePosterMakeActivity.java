/*
 * Builds a share poster for one product. It takes a GoodsShareBean from the launching Intent,
 * lists up to five of its pictures, and shows a poster fragment laid out for the number of
 * pictures selected. It then asks SharePresenter for a QR code and can save the poster area as an
 * image file. Each selection change runs refreshPictureCount, which rebuilds selectedPicUrls,
 * replaces the poster fragment and requests a new QR code; the presenter answers through
 * showQrCode or showQrError. posterStyle records which of the five fragment fields is on screen,
 * and the checkbox listener and QR callbacks route only to that one.
 */
package com.evbevan.shoppingguide.page.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.detail.contract.ShareContract;
import com.evbevan.shoppingguide.page.detail.adapter.GoodsSharePosterMakeTopAdapter;
import com.evbevan.shoppingguide.page.detail.bean.GoodsSelectedBean;
import com.evbevan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.evbevan.shoppingguide.page.detail.presenter.SharePresenter;
import com.evbevan.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.evbevan.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.evbevan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.evbevan.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.evbevan.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.evbevan.shoppingguide.page.detail.util.ViewPngUtil;
import com.evbevan.shoppingguide.ui.widget.toast.ToastUtil;
import com.evbevan.shoppingguide.util.origin.OriginTypeUtil;
import com.evbevan.shoppingguide.util.statusbar.StatusBarHelper;
import com.evbevan.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品分享制作页
 */

public class GoodsSharePosterMakeActivity extends BaseMvpActivity
        implements ShareContract.View {
    /**
     * Shows selected over total picture count, such as "2/5"; it is set by refreshPictureCount.
     */
    @Bind(R.id.tv_indicator)
    AppCompatTextView tvIndicator;
    @Bind(R.id.rv_goods_pics)
    RecyclerView rvGoodsPics;//图片列表
    @Bind(R.id.layout_goods_content)
    FrameLayout layoutGoodsContent;//商品信息区域
    @Bind(R.id.layout_bottom_confirm)
    RelativeLayout layoutBottomConfirm;//底部保存区域
    /**
     * Whether the poster shows the QR code. Its state is passed to each new fragment and to
     * setQrCode, and savePictures uses it to decide whether a QR code must be ready first.
     */
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.image_left_back)
    ImageView imageLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    private GoodsSharePosterMakeTopAdapter topAdapter; // 商品图片展示列表适配器
    /**
     * Each field holds the last instance created for that layout and keeps it after another layout
     * replaces it, so callers pick the current one by posterStyle, not by null checks alone.
     */
    private PosterOneFragment posterOneFragment;
    private PosterTwoFragment posterTwoFragment;
    private PosterThreeFragment posterThreeFragment;
    private PosterFourFragment posterFourFragment;
    private PosterFiveFragment posterFiveFragment;
    /**
     * Sent to the QR request as "1" or "0".
     */
    private boolean hasCoupon = false; // 是否有优惠券
    /**
     * Sent to the QR request as its decimal string.
     */
    private int originType; // 平台类型
    /**
     * URLs of the currently selected pictures, in the order getSelectedList returns them; refilled
     * on each refresh and joined with commas for the QR request.
     */
    private ArrayList<String> selectedPicUrls = new ArrayList<>();
    /**
     * Equals the number of selected pictures when a poster was last shown (1 to 5) and chooses
     * which fragment field receives checkbox and QR updates. It starts at 1 and is left unchanged
     * when nothing is selected.
     */
    private int posterStyle = 1;
    private GoodsShareBean shareBean;
    /**
     * True after showQrCode answers; cleared by each new request and by showQrError.
     */
    private boolean qrCodeReady = false;

    /**
     * There are three cases. With the QR code shown and ready, it asks for storage permission.
     * With the code shown but not ready, it shows a toast and stops. With the code hidden, it asks
     * for permission without waiting for the code.
     */
    @OnClick(R.id.layout_bottom_confirm)
    void savePictures() {
        if (qrCodeReady && checkbox.isChecked()) {
            requestStoragePermission();
        } else if (checkbox.isChecked()) {
            ToastUtil.show("请先获取到二维码后再保存!");
        } else {
            requestStoragePermission();
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The bean travels as a Serializable extra under KEY_INTENT_BEAN, which loadBeanFromIntent
     * reads back.
     */
    public static Intent newIntent(Context context, GoodsShareBean bean) {
        Intent intent = new Intent(context, GoodsSharePosterMakeActivity.class);
        intent.putExtra(BaseConstants.KEY_INTENT_BEAN, bean);
        return intent;
    }

    /**
     * 从Intent中加载数据
     */
    private void loadBeanFromIntent(Intent intent) {
        // Without the extra, or with a null bean, nothing changes: any earlier shareBean and
        // picture list stay in place.
        if (intent != null && intent.hasExtra(BaseConstants.KEY_INTENT_BEAN)) {
            shareBean = (GoodsShareBean) intent.getSerializableExtra(BaseConstants.KEY_INTENT_BEAN);
            if (shareBean != null) {
                // 是否有优惠券
                hasCoupon = PriceUtil.toDouble(shareBean.getQuan_price()) > 0;
                // 平台类型
                originType = OriginTypeUtil.getOriginType(shareBean.getOrigin());
                // 显示图片
                showPictures(shareBean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because the bean's pictures go into topAdapter, which must
        // already exist at this point.
        loadBeanFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent to a running instance replaces shareBean. If it has pictures, the list is
        // rebuilt, which in turn reshows the poster and requests a new QR code.
        loadBeanFromIntent(intent);
    }

    @Override
    protected boolean useDefaultSetup() {
        return false;
    }

    /**
     * 创建presenter
     */
    protected SharePresenter createPresenter() {
        return new SharePresenter();
    }

    @Override
    protected void initView() {
        imageLeftBack.setImageResource(R.drawable.icon_norm_back_white);
        imageLeftBack.setOnClickListener((view) -> finish());
        tvGoodsListTitle.setText("制作拼图海报");
        tvGoodsListTitle.setTextColor(Color.WHITE);
        StatusBarHelper.adaptTitleBar(this, llTitleBar, true);
        // 初始化图片展示列表
        topAdapter = new GoodsSharePosterMakeTopAdapter(null);
        rvGoodsPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGoodsPics.setAdapter(topAdapter);
        topAdapter.setOnSelectedChangeListener(() -> refreshPictureCount());
        // 添加分割线
        rvGoodsPics.addItemDecoration(new SpaceItemDecoration(context, SpaceItemDecoration.TYPE_ROW, 7));
        // 显示二维码
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the fragment for the current posterStyle is told; a fragment created later
                // receives checkbox.isChecked() through newInstance instead.
                switch (posterStyle) {
                    case 1:
                        if (posterOneFragment != null)
                            posterOneFragment.setQrCodeVisible(isChecked);
                        break;
                    case 2:
                        if (posterTwoFragment != null)
                            posterTwoFragment.setQrCodeVisible(isChecked);
                        break;
                    case 3:
                        if (posterThreeFragment != null)
                            posterThreeFragment.setQrCodeVisible(isChecked);
                        break;
                    case 4:
                        if (posterFourFragment != null)
                            posterFourFragment.setQrCodeVisible(isChecked);
                        break;
                    case 5:
                        if (posterFiveFragment != null)
                            posterFiveFragment.setQrCodeVisible(isChecked);
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_goods_share_poster_make;
    }

    /**
     * 显示图片
     */
    private void showPictures(GoodsShareBean shareBean) {
        // A missing or empty picture list leaves the adapter and poster as they were.
        if (shareBean == null || shareBean.getPic_list() == null || shareBean.getPic_list().size() <= 0)
            return;
        ArrayList<GoodsSelectedBean> goodsSelectedBeen = new ArrayList<>();
        int picCount = shareBean.getPic_list().size();
        // At most the first five pictures are offered, one per poster layout. For example, 8
        // pictures give 5 items with only the first marked selected.
        if (picCount >= 5) {
            picCount = 5;
        }
        for (int i = 0; i < picCount; i++) {
            GoodsSelectedBean goodsSelectedBean = new GoodsSelectedBean();
            goodsSelectedBean.setPicUrl(shareBean.getPic_list().get(i));
            if (i == 0) {
                // 第一个选中
                goodsSelectedBean.setSelected(true);
            } else {
                goodsSelectedBean.setSelected(false);
            }
            goodsSelectedBeen.add(goodsSelectedBean);
        }
        // refreshPictureCount then builds the indicator and poster from whatever the adapter
        // reports as selected.
        topAdapter.setNewData(goodsSelectedBeen);
        topAdapter.notifyDataSetChanged();
        refreshPictureCount();
    }

    /**
     * 刷新选中图片的数量标识
     */
    private void refreshPictureCount() {
        // A null or empty selection leaves selectedPicUrls empty; showPosterFragment then hides
        // the poster area.
        ArrayList<GoodsSelectedBean> selectedBeen = topAdapter.getSelectedList();
        selectedPicUrls.clear();
        if (selectedBeen != null && selectedBeen.size() > 0) {
            for (GoodsSelectedBean bean : selectedBeen) {
                selectedPicUrls.add(bean.getPicUrl());
            }
        }
        // Selected over total: 3 chosen out of 5 loaded gives "3/5".
        tvIndicator.setText(String.format(Locale.CHINESE, "%d/%d", selectedPicUrls.size(), topAdapter.getData().size()));
        showPosterFragment(selectedPicUrls, shareBean);
    }

    /**
     * 显示海报页面Fragment
     *
     * @param picUrls   图片地址
     * @param shareBean 分享实体类
     */
    private void showPosterFragment(ArrayList<String> picUrls, GoodsShareBean shareBean) {
        // With nothing selected, the poster area is hidden and no fragment change or QR request
        // happens; the old fragment stays in the hidden container.
        if (picUrls == null || picUrls.size() < 1) {
            layoutGoodsContent.setVisibility(View.GONE);
            return;
        } else {
            layoutGoodsContent.setVisibility(View.VISIBLE);
        }
        int pictureCount = picUrls.size();
        // Each case replaces the container's fragment with a new instance for that many pictures
        // and passes the current checkbox state. It also sets posterStyle so that later callbacks
        // reach this instance.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (pictureCount) {
            case 1:
                posterStyle = 1;
                posterOneFragment = PosterOneFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                fragmentTransaction.replace(R.id.layout_goods_content, posterOneFragment, PosterOneFragment.class.getSimpleName());
                break;
            case 2:
                posterStyle = 2;
                posterTwoFragment = PosterTwoFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                fragmentTransaction.replace(R.id.layout_goods_content, posterTwoFragment, PosterTwoFragment.class.getSimpleName());
                break;
            case 3:
                posterStyle = 3;
                posterThreeFragment = PosterThreeFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                fragmentTransaction.replace(R.id.layout_goods_content, posterThreeFragment, PosterThreeFragment.class.getSimpleName());
                break;
            case 4:
                posterStyle = 4;
                posterFourFragment = PosterFourFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                fragmentTransaction.replace(R.id.layout_goods_content, posterFourFragment, PosterFourFragment.class.getSimpleName());
                break;
            case 5:
                posterStyle = 5;
                posterFiveFragment = PosterFiveFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                fragmentTransaction.replace(R.id.layout_goods_content, posterFiveFragment, PosterFiveFragment.class.getSimpleName());
                break;
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved; in
        // that case the change can be lost on restore. A QR request follows each poster that is
        // shown, because the request carries the chosen picture URLs.
        fragmentTransaction.commitAllowingStateLoss();
        submitShareRecord();
    }

    /**
     * 请求分享二维码
     */
    private void submitShareRecord() {
        // Needs shareBean and at least one selected picture; otherwise no request is sent and
        // qrCodeReady keeps its value.
        if (shareBean == null || selectedPicUrls == null || selectedPicUrls.size() <= 0)
            return;
        StringBuilder picUrls = new StringBuilder();
        // Joins the URLs with commas and no trailing comma: ["a.jpg","b.jpg"] becomes
        // "a.jpg,b.jpg".
        for (int i = 0; i < selectedPicUrls.size(); i++) {
            picUrls.append(selectedPicUrls.get(i));
            if (i != selectedPicUrls.size() - 1) {
                picUrls.append(",");
            }
        }
        // Cleared before sending, so a save with the QR code shown is refused until showQrCode
        // answers.
        qrCodeReady = false;
        ((SharePresenter) getPresenter()).getShareQrCode(getApplicationContext(),
                shareBean.getId(),
                shareBean.getGoods_id(),
                picUrls.toString(),
                hasCoupon ? "1" : "0",
                originType + "");
    }

    @Override
    public void showQrError() {
        // Marks the code as not ready and lets the current fragment show its error. The fragment's
        // retry view is wired to send the request again for the current selection.
        qrCodeReady = false;
        switch (posterStyle) {
            case 1:
                if (posterOneFragment != null) {
                    posterOneFragment.showQrError();
                    posterOneFragment.getQrRetryView().setOnClickListener((view) -> submitShareRecord());
                }
                break;
            case 2:
                if (posterTwoFragment != null) {
                    posterTwoFragment.showQrError();
                    posterTwoFragment.getQrRetryView().setOnClickListener((view) -> submitShareRecord());
                }
                break;
            case 3:
                if (posterThreeFragment != null) {
                    posterThreeFragment.showQrError();
                    posterThreeFragment.getQrRetryView().setOnClickListener((view) -> submitShareRecord());
                }
                break;
            case 4:
                if (posterFourFragment != null) {
                    posterFourFragment.showQrError();
                    posterFourFragment.getQrRetryView().setOnClickListener((view) -> submitShareRecord());
                }
                break;
            case 5:
                if (posterFiveFragment != null) {
                    posterFiveFragment.showQrError();
                    posterFiveFragment.getQrRetryView().setOnClickListener((view) -> submitShareRecord());
                }
                break;
        }
    }

    @Override
    public void showQrCode(String qrCodeBase64) {
        // qrCodeReady is set before the empty check, so an empty reply still counts as ready but
        // passes no code to any fragment.
        qrCodeReady = true;
        if (TextUtils.isEmpty(qrCodeBase64))
            return;
        // The code goes only to the fragment for the current posterStyle, together with the
        // checkbox state.
        switch (posterStyle) {
            case 1:
                if (posterOneFragment != null) {
                    posterOneFragment.setQrCode(qrCodeBase64, checkbox.isChecked());
                }
                break;
            case 2:
                if (posterTwoFragment != null) {
                    posterTwoFragment.setQrCode(qrCodeBase64, checkbox.isChecked());
                }
                break;
            case 3:
                if (posterThreeFragment != null) {
                    posterThreeFragment.setQrCode(qrCodeBase64, checkbox.isChecked());
                }
                break;
            case 4:
                if (posterFourFragment != null) {
                    posterFourFragment.setQrCode(qrCodeBase64, checkbox.isChecked());
                }
                break;
            case 5:
                if (posterFiveFragment != null) {
                    posterFiveFragment.setQrCode(qrCodeBase64, checkbox.isChecked());
                }
                break;
        }
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        // RxPermissions.request emits one boolean, true only if both read and write storage are
        // granted; the subscription is handed to addDisposable.
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((granted) -> {
                    if (granted) {
                        // 保存
                        savePosterBitmap();
                    } else {
                        ToastUtil.show("请授权存储权限");
                    }
                }));
    }

    /**
     * 保存海报图片
     */
    private void savePosterBitmap() {
        // The poster view is turned into a bitmap on the main thread, which draws it, then written
        // to a file.
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // createViewBitmap receives the whole poster container, so the saved image is
                // built from what layoutGoodsContent currently holds.
                emitter.onNext(((SharePresenter) getPresenter()).createViewBitmap(layoutGoodsContent));
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                               @Override
                               public void accept(Bitmap bitmap) throws Exception {
                                   // Saves at quality 100 under the name "dtk_share_<millis>.jpg",
                                   // so saves made in different milliseconds get different file
                                   // names.
                                   ViewPngUtil.saveBitmap(
                                           GoodsSharePosterMakeActivity.this,
                                           bitmap, 100, "dtk_share_"
                                                   + System.currentTimeMillis()
                                                   + ".jpg");
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                               }
                           }
                ));
    }
}
