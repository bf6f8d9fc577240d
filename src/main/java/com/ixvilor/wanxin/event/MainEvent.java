/*
 * Carries one mutable integer, set at construction, as an event payload.
 */
package com.ixvilor.wanxin.event;

public class MainEvent {
  public MainEvent(int num) {
    this.num = num;
  }
  public int num;
}
