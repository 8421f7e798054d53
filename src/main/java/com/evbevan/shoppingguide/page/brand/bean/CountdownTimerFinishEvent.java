/*
 * Field-less marker type; an instance carries no data beyond its type.
 */
package com.evbevan.shoppingguide.page.brand.bean;

public class CountdownTimerFinishEvent {
    public CountdownTimerFinishEvent() {
    }
}
