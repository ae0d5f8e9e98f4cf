package com.tellavel.tuyue.driver.data.receiver;

/**
 * The distance of the trip so far, in metres.
 */
public class DistanceEvent {
    public int distance;

    public DistanceEvent(int distance) {
        this.distance = distance;
    }
}
