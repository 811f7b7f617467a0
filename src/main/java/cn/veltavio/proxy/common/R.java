package cn.veltavio.proxy.common;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int ic_enginel_app_add = 2131165341;
  }
}
