package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo:convenientbanner, not served in a
 * version for this support library): told the position of a tapped item.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
