/*
 * Named integer constants 0, 1, 2 and -1 held in a final class.
 */
package cn.veldara.and.libapp.common.decoration;

public final class RVItemDecorationConst {

    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_NEG_ONE = -1;
}
