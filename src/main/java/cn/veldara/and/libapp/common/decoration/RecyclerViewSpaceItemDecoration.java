/*
 * Collects spacing and divider settings through a fluent Builder into a Param holder, then hands
 * every value to RecyclerViewItemDecoration.Builder, which produces the decoration that is
 * returned. The outer class cannot be instantiated. Callers create a Builder with a Context, chain
 * setters in any order, and finish with build(). Each setter writes one Param field and returns
 * the same Builder.
 */
package cn.veldara.and.libapp.common.decoration;

import android.content.Context;
import android.graphics.Color;

public class RecyclerViewSpaceItemDecoration {

    /**
     * This public constructor always throws, so instances only come from Builder.build(), which
     * returns a RecyclerViewItemDecoration rather than this type.
     */
    public RecyclerViewSpaceItemDecoration() {
        throw new RuntimeException("Use Builder to create!");
    }

    public static class Builder {

        public Context context;
        public Param param;

        public Builder(Context context) {
            this.context = context;
            param = new Param();
        }

        /**
         * Each call starts a fresh RecyclerViewItemDecoration.Builder, so build() can be called
         * repeatedly and reflects the Param values at that moment. Fields that were never set pass
         * their defaults.
         */
        public RecyclerViewItemDecoration build() {
            return new RecyclerViewItemDecoration.Builder(context)
                    .marginTop(param.marginTop)
                    .marginBottom(param.marginBottom)
                    .marginEnd(param.marginEnd)
                    .showFirst(param.showFirst)
                    .showLast(param.showLast)
                    .color(param.color)
                    .paddingStart(param.paddingStart)
                    .paddingEnd(param.paddingEnd)
                    .build();
        }

        /**
         * 是否绘制第一条分割线
         */
        public Builder setShowFirst(boolean showFirst) {
            param.showFirst = showFirst;
            return this;
        }

        /**
         * 绘制颜色
         */
        public Builder setColor(int color) {
            param.color = color;
            return this;
        }

        /**
         * 距开始位置边距
         */
        public Builder setMarginTop(int marginTop) {
            param.marginTop = marginTop;
            return this;
        }

        /**
         * 是否绘制最后一条分割线
         */
        public Builder setShowLast(boolean showLast) {
            param.showLast = showLast;
            return this;
        }

        /**
         * 距结束位置padding
         */
        public Builder setPaddingEnd(int paddingEnd) {
            param.paddingEnd = paddingEnd;
            return this;
        }

        /**
         * 距开始位置padding
         */
        public Builder setPaddingStart(int paddingStart) {
            param.paddingStart = paddingStart;
            return this;
        }

        /**
         * 距结束位置边距
         */
        public Builder setMarginEnd(int marginEnd) {
            param.marginEnd = marginEnd;
            return this;
        }

        /**
         * 距结束位置边距
         */
        public Builder setMarginBottom(int marginBottom) {
            param.marginBottom = marginBottom;
            return this;
        }
    }

    /**
     * Mutable holder owned by one Builder. color starts as Color.TRANSPARENT, the numeric fields
     * start at 0 and both show flags start at false.
     */
    public static class Param {
        public int marginTop;
        public boolean showFirst;
        public int color = Color.TRANSPARENT;
        public int marginBottom;
        public int marginEnd;
        public boolean showLast;
        public int paddingStart;
        public int paddingEnd;
    }
}
