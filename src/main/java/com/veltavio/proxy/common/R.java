package com.veltavio.proxy.common;

public final class R {
  private R() {}
}
