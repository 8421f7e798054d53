/*
 * Attaches GoodsShareQuestionActivity's top bar and web view fields to the views with ids top_bar
 * and ad_webview_qs in source, failing if either is missing or of the wrong type; unbind clears
 * both fields.
 */
package com.evbevan.shoppingguide.page.detail;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app623707.R;

public class GoodsShareQuestionActivity$$ViewBinder<T extends GoodsShareQuestionActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
    target.webContent = finder.castView(finder.findRequiredView(source, R.id.ad_webview_qs, "field 'webContent'"), R.id.ad_webview_qs, "field 'webContent'");
  }
  
  @Override
  public void unbind(T target)
  {
    target.topBar = null;
    target.webContent = null;
  }
}
