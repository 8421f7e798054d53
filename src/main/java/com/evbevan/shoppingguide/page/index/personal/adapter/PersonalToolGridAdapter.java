/*
 * Adapts a list of tools to a grid, inflating a cell only when none is recycled and filling it
 * with the tool's name and icon.
 */
package com.evbevan.shoppingguide.page.index.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.evbevan.shoppingguide.page.index.personal.bean.PersonalToolsBean;

import java.util.List;

/**
 * A tool grid of the personal centre: each item's icon and name.
 */
public class PersonalToolGridAdapter extends BaseAdapter {
    private final List<PersonalToolsBean.Tool> tools;

    public PersonalToolGridAdapter(List<PersonalToolsBean.Tool> tools) {
        this.tools = tools;
    }

    @Override
    public int getCount() {
        // The cell count follows the size of the list given to the constructor.
        return tools.size();
    }

    @Override
    public PersonalToolsBean.Tool getItem(int position) {
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they follow the order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is refilled instead of inflated again; a new one is inflated without
        // attaching it to the parent.
        View item = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_tool, parent, false);
        // Name and icon are set on every call, since a recycled cell still shows its last tool.
        PersonalToolsBean.Tool tool = tools.get(position);
        ((TextView) item.findViewById(R.id.tv_personal_tool_name)).setText(tool.getName());
        ImageLoader.loadWithRadius(tool.getIcon(), (ImageView) item.findViewById(R.id.img_personal_tool_icon), 0);
        return item;
    }
}
