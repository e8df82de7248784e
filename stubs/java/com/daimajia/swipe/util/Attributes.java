// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which the registry does not serve: swipe modes of an adapter.
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
