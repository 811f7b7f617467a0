/** Stand-in for XUpdate's UpdateError (com.xuexiang.xupdate, not served). */
package com.xuexiang.xupdate.entity;

/** An update error: its code (2000 request failed ... 4000 download failed) and a readable message. */
public class UpdateError extends Throwable {

    private final int code;

    public UpdateError(int code, String detail) {
        super(detail == null || detail.isEmpty() ? text(code) : text(code) + ":" + detail);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private static String text(int code) {
        switch (code) {
            case 2000: return "查询更新失败";
            case 2001: return "没有wifi";
            case 2003: return "正在进行版本更新";
            case 2004: return "已经是最新版本啦~";
            case 2005: return "查询更新返回为空";
            case 2006: return "查询更新解析失败";
            case 2007: return "该版本已被忽略";
            case 2008: return "apk缓存目录为空";
            case 4000: return "新版本下载失败";
            default: return "未知错误";
        }
    }
}
