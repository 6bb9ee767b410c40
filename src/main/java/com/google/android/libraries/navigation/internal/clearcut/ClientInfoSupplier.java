/*
 * Builds a new client-info proto on every get call, reading the values at that moment. It fills in
 * the device ID, app version name, account locale, package name, Android SDK level and resolved
 * device type from the ClientContext and the platform. Each field is written straight into the
 * builder's instance: the instance is made mutable through copyOnWrite when needed and re-read,
 * the value is null-checked, a bit in bitField0 is set, and the field is assigned. Nothing is
 * cached, so a changed locale or account appears on the next call.
 */
package com.google.android.libraries.navigation.internal.clearcut;

import android.annotation.SuppressLint;
import android.os.Build;

import com.google.android.libraries.navigation.internal.account.AccountInfo;
import com.google.android.libraries.navigation.internal.base.ObservableValue;
import com.google.android.libraries.navigation.internal.device.DeviceTypeResolver;
import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.protos.ClientInfoProto;
import com.google.android.libraries.navigation.internal.util.StringUtil;

/** Builds the client info proto each time it is requested. */
final class ClientInfoSupplier implements ObservableValue {
  private final ClientContext context;

  @SuppressLint("RestrictedApi")
  private final ClientInfoProto buildClientInfo() {
    GeneratedMessageLite.Builder clientInfoBuilder =
        (ClientInfoProto.Builder) ClientInfoProto.DEFAULT_INSTANCE.createBuilder();
    String deviceId = StringUtil.deviceId();
    // copyOnWrite may replace builder.instance, which is why each write re-reads the instance
    // after this check instead of reusing the earlier reference.
    if (!clientInfoBuilder.instance.isMutable()) {
      clientInfoBuilder.copyOnWrite();
    }
    ClientInfoProto clientInfo = (ClientInfoProto) clientInfoBuilder.instance;
    // getClass() throws NullPointerException for a null value, so a null field value stops the
    // build before anything is assigned.
    deviceId.getClass();
    clientInfo.bitField0 |= 0x200;
    clientInfo.deviceId = deviceId;
    String appVersion = ClientContext.versionName(context);
    if (!clientInfoBuilder.instance.isMutable()) {
      clientInfoBuilder.copyOnWrite();
    }
    clientInfo = (ClientInfoProto) clientInfoBuilder.instance;
    appVersion.getClass();
    clientInfo.bitField0 |= 0x20;
    clientInfo.appVersion = appVersion;
    String locale = StringUtil.asString(
        ((AccountInfo) ClientContext.accountInfoSupplier(context).get()).getLocale());
    if (!clientInfoBuilder.instance.isMutable()) {
      clientInfoBuilder.copyOnWrite();
    }
    clientInfo = (ClientInfoProto) clientInfoBuilder.instance;
    locale.getClass();
    clientInfo.bitField0 |= 0x40;
    clientInfo.locale = locale;
    String packageName = StringUtil.asString(ClientContext.application(context));
    if (!clientInfoBuilder.instance.isMutable()) {
      clientInfoBuilder.copyOnWrite();
    }
    clientInfo = (ClientInfoProto) clientInfoBuilder.instance;
    packageName.getClass();
    clientInfo.bitField0 |= 0x800;
    clientInfo.packageName = packageName;
    String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    if (!clientInfoBuilder.instance.isMutable()) {
      clientInfoBuilder.copyOnWrite();
    }
    clientInfo = (ClientInfoProto) clientInfoBuilder.instance;
    sdkVersion.getClass();
    clientInfo.bitField0 |= 0x400;
    clientInfo.sdkVersion = sdkVersion;
    int deviceType = DeviceTypeResolver.INSTANCE.resolve(
            ClientContext.application(context));
    if (!clientInfoBuilder.instance.isMutable()) {
      clientInfoBuilder.copyOnWrite();
    }
    clientInfo = (ClientInfoProto) clientInfoBuilder.instance;
    clientInfo.bitField0 |= 0x400000;
    clientInfo.deviceType = deviceType;

    return (ClientInfoProto) clientInfoBuilder.build();
  }
  
  ClientInfoSupplier(ClientContext context) {
    this.context = context;
  }

  @Override
  @SuppressLint("RestrictedApi")
  public final Object get() {
    return buildClientInfo();
  }
}
