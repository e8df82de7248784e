package org.sydetix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "org.sydetix";
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "org.sydetix";
  public static final String LogToFileTag = "MigrationDB&BaseActivity&BaseFragment&ForegroundDetector&NetworkUtil&SysMsgHandler&CrashHandler&AbstractAddressManager.java&ReleaseAddressManager.java&GetNewMsgRunnable&SocketLayerImpl&NettyClient.java&SocketLayerImpl.java&SecureLayer&ReconnectHandler.java&SecureLayer.java&exceptionCaught&MsgDispatcherImpl.java";
  public static final Boolean LogToFile = true;
  public static final Boolean MsgTester = false;
}
