package com.evbevan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_view.imageview.ImageLoader;

/**
 * A tab of a {@link VerticalTabLayout}: a title under a picture (none when the picture is empty).
 * It is checked while its tab is selected, and its views show that through their selected state.
 */
public class VerticalTabItemView extends FrameLayout implements Checkable {
    private final TextView title;
    private final ImageView image;
    private boolean checked;

    public VerticalTabItemView(Context context) {
        super(context);
        inflate(context, R.layout.item_vertical_tab, this);
        title = (TextView) findViewById(R.id.tv_vertical_tab_title);
        image = (ImageView) findViewById(R.id.img_vertical_tab_pic);
    }

    public void bind(String text, String picture) {
        title.setText(text);
        image.setVisibility(TextUtils.isEmpty(picture) ? GONE : VISIBLE);
        ImageLoader.loadWithRadius(picture, image, 0);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
