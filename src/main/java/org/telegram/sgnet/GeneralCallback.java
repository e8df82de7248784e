/*
 * An empty abstract base that implements NetCallback without a type argument, leaving
 * callback(Response) to subclasses.
 */
package org.telegram.sgnet;

public abstract class GeneralCallback<T> implements NetCallback {

}
