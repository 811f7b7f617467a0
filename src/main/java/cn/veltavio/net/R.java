package cn.veltavio.net;

public final class R {
    private R() {
    }
}
