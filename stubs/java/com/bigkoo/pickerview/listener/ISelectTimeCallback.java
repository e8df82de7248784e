// Stand-in for Android-PickerView's ISelectTimeCallback.
package com.bigkoo.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
