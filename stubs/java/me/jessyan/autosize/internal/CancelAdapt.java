// Stand-in for AndroidAutoSize's CancelAdapt: marks a screen that opts out of size adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
