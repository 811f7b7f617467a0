/*
 * Shows up to maxSize images in a grid of child views. setImagesData caps the count when maxSize
 * is positive, works out rows and columns, and adds or removes children taken from getImageView.
 * It puts the count of hidden images on the last visible cell and then requests a layout.
 * onMeasure turns the available width and ratio into imageWidth and imageHeight fields. onLayout
 * reads those fields through layoutImages to place each child and have the adapter bind its item.
 * The adapter creates the children, so it must be set before data, and three images get their own
 * arrangement: two on top and one wide cell below.
 */
package com.sollaro.tools.mhome.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollaro.tools.mhome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片控件
 */
public class NineGridImageView<T> extends ViewGroup {

    public static final int STATE_NONE = 0;

    /**
     * Pixel gap read from the imgGap attribute; used both between cells and to trim each cell's
     * right edge.
     */
    public int gap;//图片间距
    public List<T> imageList;
    public NineGridImageViewAdapter<T> adapter;
    /**
     * A value of zero or less turns the cap off, because getDisplayCount then returns the full
     * length.
     */
    public int maxSize = 4;
    public int columnCount;//列数
    public int rowCount;//行数
    /**
     * Cache of adapter-created views indexed by position, so a view removed by a shrinking list is
     * reused when the list grows again.
     */
    public List<ImageView> imageViews = new ArrayList<>();
    /**
     * imageHeight and imageWidth are written by onMeasure and only read by the layout methods, so
     * layout depends on a prior measure pass.
     */
    public int imageHeight;
    public int imageWidth;

    public Context context;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        // getDimension returns pixels; the cast truncates any fraction.
        gap = (int) typedArray.getDimension(R.styleable.NineGridImageView_imgGap, 0);
        maxSize = typedArray.getInt(R.styleable.NineGridImageView_maxSize, 4);//设置图片容器的数量
        typedArray.recycle();
    }

    public int[] getRowsAndColumns(int length) {
        int[] rc = new int[2];
        calculateGrid(length, rc);
        return rc;
    }

    /**
     * For example, maxSize 4 and length 7 give 4, while maxSize 0 and length 7 give 7.
     */
    public final int getDisplayCount(int length) {
        if (maxSize>0 ){
            if (length > maxSize) {
                return maxSize;
            }
        }
         return length;
    }

    /**
     * Lengths 0 to 2 give one row of length columns, such as 1x2 for two images; any larger count
     * gives 2x2 whatever the number, so the layout math assumes two columns from three images up.
     */
    public final void calculateGrid(int length, int[] rc) {
        if (length<=2){
            rc[0]=1;
            rc[1]=length;
        }else {
                rc[0] =2;
                rc[1] =2;
        }
    }


    /**
     * 测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算容器的宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int singleWidth = width - getPaddingLeft() - getPaddingRight();
        // With no images the height falls back to the incoming spec size.
        int singleHeight = height;
        if (imageList !=null && imageList.size() >0 ){
            if (imageList.size() == 1) {
                imageWidth = singleWidth;
                // rowCount is 1 here, so the gap term adds nothing; a 1000 px wide view with no
                // padding gets a 1000 x 400 image.
                singleHeight = (int) (singleWidth * ratio) + gap * (rowCount -1) + getPaddingTop() + getPaddingBottom();
                imageHeight = (int) (singleWidth * ratio);
            } else {
                // Splits the width across columns less the gaps, for example (1000 - 10) / 2 = 495
                // for two columns and a gap of 10.
                imageWidth = (singleWidth - gap * (columnCount - 1)) / columnCount;
                if (imageList.size() >= 3) {
                    // Three or more images get 1.8 times the height to hold two rows; with width
                    // 1000 and gap 10 that is 720 for the images plus 10 for the gap, and each row
                    // later gets 720 / 2 = 360.
                    singleHeight = (int) (singleWidth * ratio *1.8f) + gap * (rowCount -1) + getPaddingTop() + getPaddingBottom();
                    imageHeight = (int) (singleWidth * ratio*1.8f);
                } else {
                    singleHeight = (int) (singleWidth * ratio) + gap * (rowCount -1) + getPaddingTop() + getPaddingBottom();
                    imageHeight = (int) (singleWidth * ratio);
                }
            }
        }
        setMeasuredDimension(width, singleHeight);
    }

    /**
     * Height-to-width factor applied to the inner width in onMeasure.
     */
    public float ratio = 4.0f / 10.0f;
    public int defaultMaxSize = 6;

    public final void layoutImages(){
        if (imageList == null){
            return;
        }
        int length = getDisplayCount(imageList.size());
        // Exactly three shown images are placed by layoutThreeImages instead of the plain grid.
        if (length==3){
            layoutThreeImages(length);
        }else {
            layoutGrid(length);
        }
    }

    /**
     * Rounds dip times screen density, for example 8 dip at density 2.0 gives 16 px.
     */
    public int dipToPx(int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dip * density);
    }

    //为每个展示位置的ImageView 设置布局
    public final void layoutGrid(int length) {

        if (length<=0){
            return ;
        }
        for (int ix = 0; ix <length; ix++) {
            // Children must be GridImageView instances, which is what the default createImageView
            // returns.
            GridImageView child = (GridImageView) getChildAt(ix);
            int row = ix / columnCount;
            int column = ix % columnCount;
            int cl = 0;
            int cr = 0;
            // A single image takes only half the measured width, from the left padding to
            // imageWidth / 2.
            if (length ==1 ){
                cl = column * gap + getPaddingLeft();
                cr = cl + imageWidth / 2;
            }else {
                // For example, imageWidth 495 and gap 10 put column 1 at 505 to 995.
                cl = column * (imageWidth + gap) + getPaddingLeft();
                cr = cl + imageWidth - gap/2;
            }
            // Rows step by half the image height plus the gap; with two or fewer images there is
            // only row 0.
            int ct = row * (imageHeight/2 + gap) + getPaddingTop();
            // Below three images one row uses the full height; otherwise each of the two rows
            // takes half, matching the doubled height from onMeasure.
            int cb =  ct + (length<3?imageHeight:imageHeight/2);
            child.layout(cl, ct, cr, cb);
            if (adapter != null) {
                // Binding runs on every layout pass, so bindImageView is called again whenever
                // onLayout fires.
                adapter.bindImageView(getContext(), child, imageList.get(ix));
            }
        }
    }

    /**
     * With imageWidth 495, gap 10 and imageHeight 720, cell 0 spans 0 to 490 by 0 to 360, cell 1
     * spans 505 to 995 by 0 to 360, and cell 2 spans 0 to 995 by 370 to 730, beneath both.
     */
    public final void layoutThreeImages(int length) {
        for (int i = 0; i < length; i++) {
            GridImageView child = (GridImageView) getChildAt(i);
            int cl = 0;//左边属性
            int ct = 0;//上方属性
            int cr = 0;//右方属性
            int cb = 0;//底部属性

            if (i==0){
                cl = getPaddingLeft();
                ct = getPaddingTop();
                cr = cl + imageWidth -gap/2;
                cb = ct + imageHeight/2;
            }else if (i==1){
                cl = getPaddingLeft() + imageWidth + gap;
                ct = getPaddingTop();
                cr = cl + imageWidth - gap/2;
                cb = ct + imageHeight /2;
            }else {
                cl = getPaddingLeft();
                ct = getPaddingTop() + imageHeight/2 + gap;
                cr = cl + imageWidth*2 + gap/2;
                cb = ct + imageHeight/2;
            }
            child.layout(cl, ct, cr, cb);
            if (adapter != null) {
                adapter.bindImageView(getContext(), child, imageList.get(i));
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The given bounds are ignored; positions come from padding and the sizes stored by
        // onMeasure.
        layoutImages();
    }

    public void setImageHeight(int height){
        fixedImageHeight = height;
    }

    public int  fixedImageHeight ;

    public void setImagesData(List<T> lists) {
        // Null or empty input only hides the view, leaving the earlier children and imageList in
        // place.
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int newImageCount = getDisplayCount(lists.size());
        int[] rc = getRowsAndColumns(newImageCount);
        rowCount = rc[0];
        columnCount = rc[1];
        // The old count is computed from the previous list under the current maxSize, so it equals
        // the number of children shown before.
        int oldViewCount = imageList == null ? 0 : getDisplayCount(imageList.size());
        //添加显示的ImageView
        if (imageList ==null){
            for (int i = 0; i < newImageCount; i++) {
                ImageView imageView = getImageView(i);
                if (imageView == null) {
                    // Without an adapter no view can be created, so the method returns before
                    // storing the list or requesting layout.
                    return;
                }
                addView(imageView, generateDefaultLayoutParams());
            }
        }else {
            if (oldViewCount >newImageCount){
                // Drops trailing children only; their views stay in imageViews for later reuse.
                removeViews(newImageCount,oldViewCount - newImageCount);
            }else if (oldViewCount < newImageCount ){
                for (int i = oldViewCount; i < newImageCount; i++) {
                    ImageView imageView = getImageView(i);
                    if (imageView == null) {
                        return;
                    }
                    addView(imageView, generateDefaultLayoutParams());
                }
            }
        }
        // For example, 7 images with maxSize 4 pass 3 to cell index 3 through setMoreNum.
        if (maxSize > 0 && lists.size() >maxSize){
            GridImageView moreImage = (GridImageView) getChildAt(maxSize-1);
            moreImage.setMoreNum(lists.size()-maxSize);
        }
        this.imageList = lists;
        requestLayout();
    }

    /**
     * 通过position创建或者复用一个ImageView
     */
    public final ImageView getImageView(final int position) {
        // Positions already created return the cached view, so each position keeps one view and
        // one click listener.
        if (position < imageViews.size()){
            return imageViews.get(position);
        }else {
            ImageView imageView = null;
            if (adapter  != null){
                imageView = adapter.createImageView(getContext());
                imageViews.add(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView clickedView = (ImageView) v;
                        // position is fixed when the view is created, while imageList is read at
                        // click time, so clicks report the current list.
                        adapter.onImageClick(getContext(),clickedView,position,imageList);
                        if (itemImageClickListener != null){
                            itemImageClickListener.onItemImageClick(getContext(),clickedView,position,imageList);
                        }
                    }
                });
            }else {
                Log.e("NineGirdImageView","Your must set a NineGridImageViewAdapter for NineGirdImageView");
            }
            return imageView;
        }
    }

    /**
     * Stores the adapter first because setImagesData needs it to create child views.
     */
    public void setItemAdapter(NineGridImageViewAdapter adapter, List<T> lists) {
        this.adapter = adapter;
        setImagesData(lists);
    }

    public void setItemImageClickListener(ItemImageClickListener<T> itemImageClickListener) {
        this.itemImageClickListener = itemImageClickListener;
    }

    public interface ItemImageClickListener<T> {
        void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
    }

    public ItemImageClickListener<T> itemImageClickListener;

}
