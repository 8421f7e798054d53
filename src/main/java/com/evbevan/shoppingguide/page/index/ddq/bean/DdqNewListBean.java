package com.evbevan.shoppingguide.page.index.ddq.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A goods of a flash-sale round: its id, name, picture and sale price.
 */
public class DdqNewListBean extends NormGoodsBean {
}
