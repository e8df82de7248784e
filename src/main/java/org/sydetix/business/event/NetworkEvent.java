/*
 * Carries a layer and a state as two unchecked public ints.
 */
package org.sydetix.business.event;

public class NetworkEvent {
    public int layer;
    public int state;

    public NetworkEvent(int layer, int state) {
        this.layer = layer;
        this.state = state;
    }
}
