package cn.veltavio.fmmkv;

public final class R {
    private R() {
    }
}
