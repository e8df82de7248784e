/*
 * A single-method interface that receives a Response wrapping a protobuf Message of type T.
 */
package org.telegram.sgnet;

import com.google.protobuf.Message;

import org.telegram.tgnet.Response;

public interface NetCallback<T extends Message> {
    void callback(Response<T> response);
}
