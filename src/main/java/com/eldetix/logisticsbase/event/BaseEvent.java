/*
 * Empty abstract base for event objects; it holds no state, and MessageEvent extends it.
 */
package com.eldetix.logisticsbase.event;

public abstract class BaseEvent {


    public BaseEvent() {
    }

}
