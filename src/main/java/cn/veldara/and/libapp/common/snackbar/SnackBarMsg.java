/*
 * Holds one message for a snackbar: its text, a type and an error code. It renders as the text
 * followed by the code in parentheses.
 */
package cn.veldara.and.libapp.common.snackbar;

/**
 * 表示 LiveData 的数据类：message + errorCode 数据类
 */
public class SnackBarMsg {
    public String message;
    public int errorCode;
    public int msgType;
    public SnackBarMsg(int msgType, String message) {
        this.msgType = msgType;
        this.message = message;
        // The two-argument form stores -1 to mean "no error code", so toString of a "Saved"
        // message prints "Saved(-1)".
        this.errorCode = -1;
    }
    public SnackBarMsg(int errorCode, int msgType, String message) {
        this.errorCode = errorCode;
        this.msgType = msgType;
        this.message = message;
    }

    @Override
    public String toString() {
        return message+"("+errorCode+")";
    }
}
