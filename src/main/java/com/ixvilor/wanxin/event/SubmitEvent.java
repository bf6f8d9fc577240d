package com.ixvilor.wanxin.event;

/**
 * Posted on the default EventBus when a product row is clicked; MainActivity opens url with name
 * as the page title.
 */
public class SubmitEvent {
  public SubmitEvent(int productId, String url, String name) {
    this.productId = productId;
    this.url = url;
    this.name = name;
  }
  public int productId;
  public String url;
  public String name;
}
