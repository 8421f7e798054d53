package com.evbevan.shoppingguide.page.brand.bean;

/**
 * A label shown on a brand row or one of its goods.
 */
public class BrandLabel {
}
