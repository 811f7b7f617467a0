/*
 * Converts images between Bitmap, Drawable, byte arrays, streams, files, content URIs, URLs and
 * Base64 text, and blurs, scales, compresses and rounds the corners of bitmaps. Most methods are
 * independent static helpers that call one another; for example, drawableToInputStream draws the
 * Drawable into a new Bitmap and then JPEG-encodes it through bitmapToJpegStream. loadBitmap picks
 * a loader by the runtime type of its argument. It is also the only method that reads or fills the
 * shared static bitmapCache. A file written by saveBitmapToCache is found again by
 * readCachedBitmap when that call gets the same pic and directory with isDecode true. The nested
 * RoundedCorners class paints a corner mask on a Canvas and then draws the source through it with
 * SRC_IN.
 */
package cn.veldara.and.libapp.common.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.dylanc.longan.EncryptKt;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so callers use these helpers without creating an instance.
 */
public class ImageViewTools {
    
    /**
     * Keyed by String.valueOf of whatever loadBitmap receives. A String path and a File with the
     * same path therefore share one entry, while a byte array keys on its type-and-hash string, so
     * only the same array object hits. Entries are never removed in this class. A failed load
     * stores null, so get returns null again and the next call retries the load. The map is a
     * plain HashMap, so callers on several threads need their own locking.
     */
    public static final Map<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Encodes the whole bitmap into memory first and then wraps the bytes, so reading the stream
     * never blocks. PNG is lossless and ignores the quality value.
     */
    public static InputStream bitmapToPngStream(Bitmap bm, final int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }


    public static byte[] bitmapToPngBytes(final Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    
    /**
     * Asks the decoder for RGB_565, which uses two bytes per pixel and has no alpha channel; the
     * decoder may pick another config if it cannot honour the request. The purgeable and
     * input-shareable flags are legacy hints. Returns null when the stream holds no decodable
     * image.
     */
    public static Bitmap streamToBitmap (InputStream inStream){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        return BitmapFactory.decodeStream(inStream, null, opt);
    }

    public static Bitmap decodeStreamToBitmap(InputStream is) {
        return BitmapFactory.decodeStream(is);
    }
    
    /**
     * If decoding fails, the null bitmap is passed on to bitmapToDrawable unchanged.
     */
    public static Drawable streamToDrawable(InputStream st) {
        return bitmapToDrawable(decodeStreamToBitmap(st));
    }
    
    /**
     * JPEG has no alpha channel, so transparent pixels lose their transparency in this encoding.
     */
    public static InputStream bitmapToJpegStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    
    /**
     * This constructor takes no Resources, so the drawable does not get its density from the app's
     * display metrics.
     */
    public static Drawable bitmapToDrawable(Bitmap bm) {
        return new BitmapDrawable(bm);
    }

    
    public static InputStream bytesToInputStream(byte[] byteData) {
        return new ByteArrayInputStream(byteData);
    }

    
    /**
     * An empty array gives null without calling the decoder. A null array throws
     * NullPointerException when length is read.
     */
    public static Bitmap bytesToBitmap(byte[] byteData) {
        return (byteData.length != 0) ? BitmapFactory.decodeByteArray(byteData, 0, byteData.length) : null;
    }

    public static Drawable bytesToDrawable(byte[] byteData) {
        return bitmapToDrawable(bytesToBitmap(byteData));
    }

    /**
     * Blurs in place: the result is copied back into the bitmap that was passed in, and that same
     * object is returned. Its pixels need to be ARGB_8888 to match the U8_4 element. A new
     * RenderScript context is created and destroyed on every call. ScriptIntrinsicBlur accepts
     * radii above 0 and up to 25.
     */
    public static Bitmap blurBitmapRenderScript(Context context, Bitmap bitmap, int blurRadius) {
        RenderScript rs = RenderScript.create(context);

        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        // Same type as the input allocation, so the output has identical dimensions and element.
        final Allocation output = Allocation.createTyped(rs, input.getType());

        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        script.setInput(input);
        script.setRadius(blurRadius);
        script.forEach(output);
        // Overwrites the caller's bitmap with the blurred pixels.
        output.copyTo(bitmap);

        // Releases the native context that owns the allocations and the script created above.
        rs.destroy();

        return bitmap;
    }

    /**
     * 先按0.4倍缩小，再用RenderScript模糊
     */
    public static Bitmap blurBitmapDownscaled(Context context, Bitmap image, float blurRadius) {
        // A 1000x500 image becomes 400x200 here, and the caller gets this smaller bitmap back. At
        // that size the same radius spreads over 2.5 times as much of the picture as it would on
        // the full-size image.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * 0.4f),
                Math.round(image.getHeight() * 0.4f), false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
        // The output allocation is bound to outputBitmap, so copyTo below writes the blurred
        // pixels into the bitmap that is returned.
        Allocation output = Allocation.createFromBitmap(rs, outputBitmap);

        script.setRadius(blurRadius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(outputBitmap);
        rs.destroy();
        return outputBitmap;
    }

    /**
     * 缩放后在Java中做堆栈模糊，radius小于1时返回null
     */
    public static Bitmap stackBlur(Bitmap sentBitmap, float scale, int radius) {
        // scale shrinks the image before blurring, and the result keeps the smaller size; for
        // example, scale 0.5 on a 300x200 image gives 150x100.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(sentBitmap, Math.round(sentBitmap.getWidth() * scale),
                Math.round(sentBitmap.getHeight() * scale), false);
        // Requesting a mutable copy lets setPixels write the result at the end, and sentBitmap
        // itself is never modified.
        Bitmap bitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        // Packed ARGB ints in row-major order: the pixel at (x, y) is at index y*width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int maxX = width - 1;
        int maxY = height - 1;
        // The number of pixels the kernel spans; radius 2 gives 5.
        int windowSize = radius + radius + 1;
        // These arrays hold the per-channel results of the horizontal pass, which the vertical
        // pass then reads as its input.
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // Holds clamped source positions. They are filled on the first row (or column) and reused
        // by the rest, and the array is sized for whichever axis is longer.
        int[] clampedIndex = new int[Math.max(width, height)];

        // The weights rise linearly to radius+1 at the centre and fall again, so they total
        // (radius+1) squared. With radius 2 the weights 1,2,3,2,1 sum to 9, which is halfWindow 3
        // squared. The largest weighted sum is 255*weightTotal, so a table of weightTotal*256
        // entries covers every possible sum.
        int halfWindow = (windowSize + 1) >> 1;
        int weightTotal = halfWindow * halfWindow;
        int tableSize = weightTotal * 256;
        // 查表：加权和除以总权重
        int[] divideTable = new int[tableSize];
        // Replaces a division for each channel of each pixel with an array read. Integer division
        // truncates, so with a total of 9 a sum of 26 maps to 2.
        for (int i = 0; i < tableSize; i++) {
            divideTable[i] = i / weightTotal;
        }

        // A ring buffer of the colour triples currently in the window; stackPointer marks the
        // centre entry.
        int[][] stack = new int[windowSize][3];
        int radiusPlusOne = radius + 1;
        int pixelIndex = 0;
        int rowOffset = 0;

        // 水平方向
        for (int y = 0; y < height; y++) {
            // Three running values per channel. sum is the current weighted total. outSum is the
            // plain total of the centre and left half, whose weights fall as the window moves
            // right. inSum is the plain total of the right half.
            int redSum = 0, greenSum = 0, blueSum = 0;
            int redOutSum = 0, greenOutSum = 0, blueOutSum = 0;
            int redInSum = 0, greenInSum = 0, blueInSum = 0;
            for (int i = -radius; i <= radius; i++) {
                // Seeds the window for x=0. Positions left of the row repeat the first pixel and
                // positions past maxX repeat the last one, so both edges are clamped.
                int pixel = pixels[pixelIndex + Math.min(maxX, Math.max(i, 0))];
                int[] entry = stack[i + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0x00ff00) >> 8;
                entry[2] = pixel & 0x0000ff;
                // The weight is radius+1 at i=0 and 1 at the two ends.
                int weight = radiusPlusOne - Math.abs(i);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                // The centre is counted with the outgoing half because its weight drops on the
                // next step.
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            // The centre starts at stack index radius, which is where the seeding loop placed it.
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // Writes the blurred value for this pixel before the window moves.
                reds[pixelIndex] = divideTable[redSum];
                greens[pixelIndex] = divideTable[greenSum];
                blues[pixelIndex] = divideTable[blueSum];

                // Moving right lowers each left-half weight by one, which equals subtracting
                // outSum once.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;

                // The slot radius before the centre holds the leftmost pixel. It leaves the window
                // here, and the same slot is reused for the new rightmost pixel.
                int[] entry = stack[(stackPointer - radius + windowSize) % windowSize];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];

                if (y == 0) {
                    // This is the clamped index of the pixel entering on the right. It is computed
                    // once on the first row and reused for every row, since all rows have the same
                    // width.
                    clampedIndex[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[rowOffset + clampedIndex[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0x00ff00) >> 8;
                entry[2] = pixel & 0x0000ff;

                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];

                // Adding inSum raises each right-half weight by one, and the new entry joins with
                // weight 1.
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;

                // Moves the centre forward; the pixel that becomes the centre passes from the
                // incoming half to the outgoing half.
                stackPointer = (stackPointer + 1) % windowSize;
                entry = stack[stackPointer];

                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];

                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];

                pixelIndex++;
            }
            rowOffset += width;
        }

        // 垂直方向
        for (int x = 0; x < width; x++) {
            int redSum = 0, greenSum = 0, blueSum = 0;
            int redOutSum = 0, greenOutSum = 0, blueOutSum = 0;
            int redInSum = 0, greenInSum = 0, blueInSum = 0;
            // The window starts radius rows above the top, and Math.max clamps those rows to row
            // 0.
            int columnOffset = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                int source = Math.max(0, columnOffset) + x;
                int[] entry = stack[i + radius];
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                int weight = radiusPlusOne - Math.abs(i);
                redSum += reds[source] * weight;
                greenSum += greens[source] * weight;
                blueSum += blues[source] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                // Stops the offset at the last row, so a radius taller than the image repeats the
                // bottom row while seeding.
                if (i < maxY) {
                    columnOffset += width;
                }
            }
            int stackPointer = radius;
            int target = x;
            // Walks down column x; target steps by width to reach the next row.
            for (int y = 0; y < height; y++) {
                // 保留原来的透明度
                pixels[target] = (pixels[target] & 0xff000000) | (divideTable[redSum] << 16)
                        | (divideTable[greenSum] << 8) | divideTable[blueSum];

                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;

                int[] entry = stack[(stackPointer - radius + windowSize) % windowSize];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];

                if (x == 0) {
                    // Stored pre-multiplied by width as row offsets. This reuses the array from
                    // the horizontal pass, which has already finished with it.
                    clampedIndex[y] = Math.min(y + radiusPlusOne, maxY) * width;
                }
                int source = clampedIndex[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];

                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];

                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;

                stackPointer = (stackPointer + 1) % windowSize;
                entry = stack[stackPointer];

                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];

                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];

                target += width;
            }
        }

        // Writes into the mutable scaled copy, which is the returned bitmap.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * JPEG drops alpha. A drawable with a zero or negative intrinsic size makes
     * drawableToBitmapDirect throw.
     */
    public static InputStream drawableToInputStream(Drawable d) {
        return bitmapToJpegStream(drawableToBitmapDirect(d));
    }

   
    /**
     * Decodes the file whose path the provider gives in the DATA column. This depends on the
     * provider having that column and the app being able to read the path.
     */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        // The first row is read without checking the result of moveToFirst, so the uri must match
        // at least one row.
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        return BitmapFactory.decodeFile(picturePath);
    }

    
    /**
     * Returns null both for a missing file and when opening fails. The caller owns the returned
     * stream and must close it.
     */
    public static InputStream fileToInputStream(File file) {
        if (!file.exists()) {
            return null;
        }
        InputStream inputStream;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
        return inputStream;
    }

    public static Bitmap scaleAndBlurBitmap(Context context, Bitmap bitmap, int radius, float scale) {

        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), false);

        RenderScript rs = RenderScript.create(context);

        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createTyped(rs, input.getType());

        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        script.setInput(input);
        script.setRadius(radius);

        script.forEach(output);
        output.copyTo(bitmap);

        rs.destroy();

        return bitmap;
    }

    
    /**
     * Copies the stream in 1 KB chunks until the end. It returns null if reading throws and does
     * not close the input stream.
     */
    public static byte[] streamToBytes(InputStream inputStream) {
        byte[] bytes = new byte[1024];
        String returnString = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len;
            while ((len = inputStream.read(bytes, 0, 1024)) != -1) {
                baos.write(bytes, 0, len);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    
    public static Bitmap resourceToBitmap(int resId) {
        // Uses the context from NotificationHelper.getContext(). try-with-resources closes the raw
        // stream once decoding returns.
        try (InputStream in = NotificationHelper.getContext().getResources().openRawResource(resId)) {
            return streamToBitmap(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    
    public static InputStream filePathToInputStream(String path) {
        InputStream inputStream;
        // Only strings containing a slash are treated as paths; a bare name such as a.png returns
        // null without touching the file system.
        if (path.contains("/")) {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
        return inputStream;
    }

    /**
     * Connects with a 6-second timeout and returns the response stream unread, so the caller must
     * close it. Any exception gives null; this includes HTTP error responses, for which
     * getInputStream throws.
     */
    public static InputStream urlToInputStream(String urlString) {
        InputStream in = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(true);
            in = conn.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * Uses the same connection settings as urlToInputStream and decodes with the RGB_565
     * preference of streamToBitmap. Returns null on any exception or when the body cannot be
     * decoded.
     */
    public static Bitmap downloadBitmap(String urlString) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(true);
            InputStream in = conn.getInputStream();
            bitmap = streamToBitmap(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    
    /**
     * Null, a missing file and any decode or read error all give null. try-with-resources closes
     * the file stream.
     */
    public static Bitmap fileToBitmap(File file) {
        if (file == null) {
            return null;
        }
        try {
            if (!file.exists()) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the uri twice because a content stream cannot be rewound: the first pass reads only
     * the image size, and the second decodes with a sample size fitted to the screen.
     */
    public static Bitmap uriToBitmapScaled(Context context, Uri uri) {
        InputStream input = null;
        InputStream input2 = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            onlyBoundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
            int originalHeight = onlyBoundsOptions.outHeight;
            int originalWidth = onlyBoundsOptions.outWidth;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int maxPreferredHeight = dm.heightPixels;
            int maxPreferredWidth = dm.widthPixels;
            // 按屏幕尺寸计算采样率
            int scale = (int) Math.max(Math.ceil((float) originalHeight / maxPreferredHeight), Math.ceil((float) originalWidth / maxPreferredWidth));
            // An image no larger than the screen keeps the default sample size of 1.
            if (scale > 1) {
                onlyBoundsOptions.inSampleSize = scale;
            }
            onlyBoundsOptions.inJustDecodeBounds = false;
            input2 = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(input2, null, onlyBoundsOptions);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            // Closes whichever of the two streams were opened, on success and on failure alike.
            try {
                if (input != null) {
                    input.close();
                }
                if (input2 != null) {
                    input2.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    
    public static Bitmap loadBitmap(Object pic) {
        // Checks the cache first, so any earlier result for the same key is returned without
        // reloading.
        Bitmap bitmap = bitmapCache.get(String.valueOf(pic));
        if (bitmap == null) {
            if (pic instanceof String) {
                String path = pic.toString();
                // Any string containing http anywhere, not only as a prefix, is downloaded; every
                // other string is read as a file path.
                boolean isURL = path.contains("http");
                if (bitmap == null) {
                    if (isURL) {
                        bitmap = downloadBitmap(path);
                    } else {
                        bitmap = loadBitmapFromPath(path);
                    }
                }
            } else if (pic instanceof File) {
                String path = ((File) pic).getPath();
                if (bitmap == null) {
                    bitmap = loadBitmapFromPath(path);
                }
            } else if (pic instanceof byte[]) {
                byte[] data = (byte[]) pic;
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } else if (pic instanceof Uri) {
                Uri uri = (Uri) pic;
                // getPath returns only the path part of the uri, so a content uri whose path is
                // not a real file path fails in loadBitmapFromPath and gives null.
                String path = uri.getPath();
                if (bitmap == null) {
                    bitmap = loadBitmapFromPath(path);
                }
            } else if (pic instanceof Bitmap) {
                bitmap = (Bitmap) pic;
            } else if (pic instanceof Integer) {
                // Resource ids are decoded through the context from
                // NotificationHelper.getContext().
                bitmap = BitmapFactory.decodeResource(NotificationHelper.getContext().getResources(), (int) pic);
            } else if (pic instanceof Drawable) {
                bitmap = drawableToBitmapDirect((Drawable) pic);
            } 
            // The result is stored even when it is null, and any type not handled above also
            // leaves null here.
            bitmapCache.put(String.valueOf(pic), bitmap);
        }

        return bitmap;
    }


    
    /**
     * The file name is pic itself unless the first isDecode flag is true, in which case it is
     * EncryptKt.md5(pic). Files written by saveBitmapToCache always use the second form, so
     * reading them back needs isDecode true.
     */
    public static Bitmap readCachedBitmap(String pic, String saveRef, boolean... isDecode) {
        try {
            String fileName = pic;
            if (isDecode.length > 0 && isDecode[0]) {
                fileName = EncryptKt.md5(pic);
            }
            // saveRef is the directory and fileName the entry inside it. A missing file, an
            // undecodable file or any exception gives null.
            final File file = new File(saveRef, fileName);
            if (!file.exists()) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * @param compressSize compressSize==1 100kb compressSize==2 200kb compressSize==3 300kb
     */
    public static Bitmap compressBitmapToSize(Bitmap beforeBitmap, double... compressSize) {
        // The default target is 100 KB, and compressSize scales it, so 2.5 allows 250 KB.
        double tmpCompressSize = 1;
        if (compressSize.length > 0) tmpCompressSize = compressSize[0];
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (beforeBitmap != null) {
            // The first pass is lossless PNG. Only if that output is over the limit does the loop
            // switch to JPEG, trying quality 100, 90 and so on down to 0. If even quality 0 is too
            // large, the loop ends with quality at -10 and keeps the quality-0 bytes. Sizes are
            // compared in whole KB after integer division, so 100.9 KB counts as 100.
            beforeBitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
            while (baos.toByteArray().length / 1024 > 100 * tmpCompressSize && quality >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset();// 重置baos即清空baos
                beforeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
                quality -= 10;// 每次都减少10

            }
        } else {
            return null;
        }
        // Decodes the bytes back into a Bitmap, so any JPEG artefacts are baked in. The decoded
        // bitmap's memory size depends only on its dimensions, not on the file size.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }


    /**
     * 宽或高不大于0时生成1x1的Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable d) {
        Bitmap bm;
        // Uses ARGB_8888 unless the drawable reports OPAQUE, in which case it uses the smaller
        // RGB_565.
        if (d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            bm = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                    d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bm = Bitmap.createBitmap(1, 1,
                    d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas c = new Canvas(bm);
        // setBounds changes the caller's drawable, and the drawable keeps these bounds afterwards.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(c);
        return bm;
    }
    
    /**
     * Works like drawableToBitmap but has no size fallback: a non-positive intrinsic width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap drawableToBitmapDirect(Drawable d) {
        Bitmap bm = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bm);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(c);
        return bm;
    }

    public static byte[] drawableToBytes(Drawable d) {
        return bitmapToPngBytes(drawableToBitmapDirect(d));
    }

    /**
     * An ImageView with no drawable passes null to drawableToBitmap, which then throws
     * NullPointerException.
     */
    public static Bitmap imageViewToBitmap(ImageView imageView) {
        return drawableToBitmap(imageView.getDrawable());
    }


    
    /**
     * Writes a full-quality PNG to saveRef under the name EncryptKt.md5 gives for pic, creating
     * missing parent directories first. Errors are printed and swallowed, and the same bitmap is
     * returned either way so the call can be chained.
     */
    public static Bitmap saveBitmapToCache(String pic, Bitmap bitmap, String saveRef) {
        File path;
        try {
            String fileName = EncryptKt.md5(pic);
            path = new File(saveRef, fileName);
            File parentPath = path.getParentFile();
            if (!parentPath.exists()) {
                parentPath.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 通过uri获取文件路径
     */
    @SuppressLint("Range")
    public static String getPathFromUri(Context context, Uri uri) {
        String filePathColumn = MediaStore.Images.ImageColumns.DATA;
        // The Range lint warning is suppressed because getColumnIndex could return -1. The finally
        // block closes the cursor even when reading throws.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{filePathColumn}, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(filePathColumn));
        } finally {
            cursor.close();
        }
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        Bitmap bt = null;
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which the catch turns
            // into null, as it does for bytes that do not decode to an image.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            bt = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }


    /**
     * @return the bitmap itself if it already fits, else a copy scaled down to fit within dstWidth x dstHeight.
     */
    public static Bitmap scaleBitmapToFit(Bitmap beforBitmap, double dstWidth, double dstHeight) {
        // Fitting 1000x500 into 400x400 gives widthScale 0.4 and heightScale 0.8; the smaller
        // value, 0.4, produces 400x200 and keeps the aspect ratio.
        float width = beforBitmap.getWidth();
        float height = beforBitmap.getHeight();
        float scale;

        // 按照固定大小对图片进行缩放
        if (width <= dstWidth && height <= dstHeight) {
            return beforBitmap;
        } else {
            float widthScale = (float) dstWidth / width;
            float heightScale = (float) dstHeight / height;
            // 取较小的比率，保持宽高比
            scale = widthScale > heightScale ? heightScale : widthScale;
        }
        // 对图片进行缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Builds a new bitmap through the matrix with filtering on, which smooths the downscaled
        // pixels.
        return Bitmap.createBitmap(beforBitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 根据本地图片地址加载Bitmap
     */
    public static Bitmap loadBitmapFromPath(String pic) {

        // FileNotFoundException is a subclass of IOException, so both catch blocks do the same
        // thing: print the error and return null.
        try (FileInputStream in = new FileInputStream(pic)) {
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 如果图片大于1M则进行压缩，小于不处理
     */
    public static Bitmap compressImageForUpload(Bitmap bit) {
        // The threshold is measured on a full-quality PNG encoding; more than 1024 KB sends the
        // image down the downsample-and-compress path.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if ((baos.toByteArray().length / 1024) > 1024) {
            baos.reset();
            // PNG ignores the quality value, so these bytes decode to the same pixels as the
            // original. The bounds read and the re-decode below both use them.
            bit.compress(Bitmap.CompressFormat.PNG, 50, baos);
            ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            //开始读入图片，此时把options.inJustDecodeBounds 设回true了
            newOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, newOpts);
            newOpts.inJustDecodeBounds = false;
            float targetHeight = 800f;//这里设置高度为800f
            float targetWidth = 480f;//这里设置宽度为480f
            //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
            int sampleSize = 1;//sampleSize=1表示不缩放
            // A 2000x1000 landscape image has w greater than h and greater than 480, so sampleSize
            // is (int)(2000/480) = 4. A square image matches neither branch and keeps 1.
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            if (w > h && w > targetWidth) {//如果宽度大的话根据宽度固定大小缩放
                sampleSize = (int) (newOpts.outWidth / targetWidth);
            } else if (w < h && h > targetHeight) {//如果高度高的话根据高度固定大小缩放
                sampleSize = (int) (newOpts.outHeight / targetHeight);
            }
            if (sampleSize <= 0) sampleSize = 1;
            newOpts.inSampleSize = sampleSize;//设置缩放比例
            //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
            is = new ByteArrayInputStream(baos.toByteArray());
            bit = BitmapFactory.decodeStream(is, null, newOpts);
            // The downsampled bitmap then goes through compressBitmapToSize with its default 100
            // KB target.
            return compressBitmapToSize(bit);
        }
        // An image at or under the threshold is returned unchanged, as the same object.
        return bit;
    }

    public static Uri insertImageToGallery(Context context, Bitmap bitmap) {
        // Inserts the bitmap into MediaStore with no title or description and parses the content
        // uri string that insertImage returns.
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null));
    }

    /**
     * Lowers a value by a step that grows with its range: 5 becomes 2, 15 becomes 10 and 45
     * becomes 33. Values of 2 or less, and values that no branch covers, are returned unchanged.
     */
    public static int reduceRoundedValue(int roundedValue) {
        if (roundedValue < 10) {
            if (roundedValue > 2) {
                roundedValue -= 3;
            }
        } else if (roundedValue >= 10 && roundedValue <= 20) {
            roundedValue -= 5;
        } else if (roundedValue > 20 && roundedValue <= 30) {
            roundedValue -= 7;
        } else if (roundedValue > 30 && roundedValue <= 40) {
            roundedValue -= 10;
        } else if (roundedValue > 40 && roundedValue <= 50) {
            roundedValue -= 12;
        } else if (roundedValue > 50 && roundedValue <= 60) {
            roundedValue -= 15;
        } else if (roundedValue > 60 && roundedValue <= 70) {
            roundedValue -= 22;
        } else if (roundedValue > 80 && roundedValue <= 90) {
            roundedValue -= 21;
        } else if (roundedValue > 90 && roundedValue <= 100) {
            roundedValue -= 24;
        } else if (roundedValue > 100 && roundedValue <= 110) {
            roundedValue -= 27;
        }
        return roundedValue;
    }

    /**
     * Raises a value by a step that grows with its range: 3 becomes 8, 12 becomes 35 and 100
     * becomes 299. Values above 100 are returned unchanged.
     */
    public static int increaseRoundedValue(int roundedValue) {
        if (roundedValue < 5) {
            roundedValue += 5;
        } else if (roundedValue >= 5 && roundedValue <= 10) {
            roundedValue += 12;
        } else if (roundedValue > 10 && roundedValue <= 15) {
            roundedValue += 23;
        } else if (roundedValue > 15 && roundedValue <= 20) {
            roundedValue += 34;
        } else if (roundedValue > 20 && roundedValue <= 25) {
            roundedValue += 45;
        } else if (roundedValue > 25 && roundedValue <= 30) {
            roundedValue += 56;
        } else if (roundedValue > 30 && roundedValue <= 35) {
            roundedValue += 67;
        } else if (roundedValue > 35 && roundedValue <= 40) {
            roundedValue += 78;
        } else if (roundedValue > 40 && roundedValue <= 45) {
            roundedValue += 89;
        } else if (roundedValue > 45 && roundedValue <= 50) {
            roundedValue += 90;
        } else if (roundedValue > 50 && roundedValue <= 55) {
            roundedValue += 100;
        } else if (roundedValue > 55 && roundedValue <= 60) {
            roundedValue += 111;
        } else if (roundedValue > 60 && roundedValue <= 65) {
            roundedValue += 122;
        } else if (roundedValue > 65 && roundedValue <= 70) {
            roundedValue += 133;
        } else if (roundedValue > 70 && roundedValue <= 75) {
            roundedValue += 144;
        } else if (roundedValue > 75 && roundedValue <= 80) {
            roundedValue += 155;
        } else if (roundedValue > 80 && roundedValue <= 85) {
            roundedValue += 166;
        } else if (roundedValue > 85 && roundedValue <= 90) {
            roundedValue += 177;
        } else if (roundedValue > 90 && roundedValue <= 95) {
            roundedValue += 188;
        } else if (roundedValue > 95 && roundedValue <= 100) {
            roundedValue += 199;
        }
        return roundedValue;
    }

    public static Bitmap extractThumbnail(Bitmap beforeBitmap, int width, int height) {
        // ThumbnailUtils scales the image to cover width x height and centre-crops the excess, so
        // the aspect ratio is kept.
        return ThumbnailUtils.extractThumbnail(beforeBitmap, width, height);
    }



    /**
     * The corner flags are single bits, so combinations are unions: TOP_CORNERS is 1|2 = 3 and
     * ALL_CORNERS is 15. A mask names the corners that stay rounded, and every other corner is
     * filled square.
     */
    public static class RoundedCorners {
        public static final int NONE = 0;
        public static final int TOP_LEFT = 1;
        public static final int TOP_RIGHT = 2;
        public static final int TOP_CORNERS = TOP_LEFT | TOP_RIGHT;
        public static final int BOTTOM_LEFT = 4;
        public static final int LEFT_CORNERS = TOP_LEFT | BOTTOM_LEFT;
        public static final int BOTTOM_RIGHT = 8;
        public static final int RIGHT_CORNERS = TOP_RIGHT | BOTTOM_RIGHT;
        public static final int BOTTOM_CORNERS = BOTTOM_LEFT | BOTTOM_RIGHT;
        public static final int ALL_CORNERS = TOP_LEFT | TOP_RIGHT | BOTTOM_RIGHT | BOTTOM_LEFT;

        /**
         * Each helper fills a radius-sized square flush with one corner of a width x height
         * region. Drawn with the same paint over a rounded rectangle, the square makes that corner
         * sharp.
         */
        public static void drawBottomRightCorner(final Canvas canvas, final Paint paint, int radius, int regionWidth, int regionHeight) {
            canvas.drawRect(new Rect(regionWidth - radius, regionHeight - radius, regionWidth, regionHeight), paint);
        }

        public static void drawBottomLeftCorner(final Canvas canvas, final Paint paint, int radius, int regionWidth, int regionHeight) {
            canvas.drawRect(new Rect(0, regionHeight - radius, radius, regionHeight), paint);
        }

        public static void drawTopRightCorner(final Canvas canvas, final Paint paint, int radius, int regionWidth, int regionHeight) {
            canvas.drawRect(new Rect(regionWidth - radius, 0, regionWidth, radius), paint);
        }

        public static void drawTopLeftCorner(final Canvas canvas, final Paint paint, int radius, int regionWidth, int regionHeight) {
            canvas.drawRect(new Rect(0, 0, radius, radius), paint);
        }


        /**
         * Stretches pic to outWidth x outHeight through the shader matrix and fills a rounded
         * rectangle inset by boarder on each side, with corner radius pixels. The scaling is
         * non-uniform, so a 200x100 source drawn into 100x100 gets scales 0.5 and 1.0. A null pic
         * gives null.
         */
        public static Bitmap roundCornerBitmap(Bitmap pic, int outWidth, int outHeight, int pixels, int boarder) {
            if (pic == null) {
                return null;
            }

            int srcWidth = pic.getWidth();
            int srcHeight = pic.getHeight();
            float scaleByw = outWidth * 1.0f / srcWidth;
            float scaleByh = outHeight * 1.0f / srcHeight;

            Matrix matrix = new Matrix();
            matrix.setScale(scaleByw, scaleByh);
            Bitmap output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP repeats the edge pixels for any area the scaled image does not cover.
            BitmapShader bitmapShader = new BitmapShader(pic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);


            RectF rect = new RectF(boarder, boarder, outWidth - boarder, outHeight - boarder);
            canvas.drawRoundRect(rect, pixels, pixels, paint);
            // Draws a stroke of width boarder in a fixed ARGB colour over the same rectangle. A
            // stroke is centred on its path, so half of it overlaps the image.
            if (boarder > 0) {
                Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setColor(0xff00ff00);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(boarder);
                canvas.drawRoundRect(rect, pixels, pixels, borderPaint);
            }

            return output;
        }

        /**
         * Draws the corner mask onto the caller's canvas, then paints the bitmap over it with
         * SRC_IN so that only pixels inside the mask remain. The return value is the unchanged
         * input bitmap, not what was drawn. Any exception is swallowed.
         */
        public static Bitmap drawRoundedCornersOnCanvas(Canvas canvas, Bitmap bitmap, int radius, int mask) {
            try {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();

                // Drawing fully transparent with the default SRC_OVER mode leaves existing pixels
                // as they are, so the canvas needs to start out empty.
                canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(0xff000000);

                final int minDim = Math.min(bitmapWidth, bitmapHeight);
                // The radius is capped at half the shorter side, so 120x80 caps it at 40 and the
                // rounded ends meet without overlapping.
                if (radius > minDim / 0x02) {
                    radius = minDim / 0x02;
                }

                canvas.drawRoundRect(new RectF(0x00, 0x00, bitmapWidth, bitmapHeight), radius, radius, paint);
                // Flips the mask to the corners that must be squared: a mask of TOP_CORNERS (3)
                // becomes 12, so the two bottom corners are filled.
                mask ^= ALL_CORNERS;
                if ((mask & TOP_LEFT) != 0x00) {
                    drawTopLeftCorner(canvas, paint, radius, bitmapWidth, bitmapHeight);
                }
                if ((mask & TOP_RIGHT) != 0x00) {
                    drawTopRightCorner(canvas, paint, radius, bitmapWidth, bitmapHeight);
                }
                if ((mask & BOTTOM_LEFT) != 0x00) {
                    drawBottomLeftCorner(canvas, paint, radius, bitmapWidth, bitmapHeight);
                }
                if ((mask & BOTTOM_RIGHT) != 0x00) {
                    drawBottomRightCorner(canvas, paint, radius, bitmapWidth, bitmapHeight);
                }

                // SRC_IN keeps the bitmap's colour only where the opaque mask was drawn and takes
                // its alpha from the mask.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                final Rect rect = new Rect(0x00, 0x00, bitmapWidth, bitmapHeight);

                canvas.drawBitmap(bitmap, rect, rect, paint);
            } catch (Exception e) {
            }
            return bitmap;
        }

        /**
         * Applies the same masking as drawRoundedCornersOnCanvas, but into a fresh ARGB_8888
         * bitmap of width x height, where 0 for either means the source bitmap's own size. The
         * same rect serves as source and destination, so the bitmap is not rescaled. Any exception
         * returns the original bitmap.
         */
        public static Bitmap roundCornersWithSize(Bitmap bitmap, int radius, int mask, int width, int height) {
            try {
                int bitmapWidth = width;
                if (width == 0) {
                    bitmapWidth = bitmap.getWidth();
                }
                int bitmapHeight = height;
                if (height == 0) {
                    bitmapHeight = bitmap.getHeight();
                }

                Bitmap bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);

                canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(0xff000000);

                final int minDim = Math.min(bitmapWidth, bitmapHeight);
                if (radius > minDim / 0x02) {
                    radius = minDim / 0x02;
                }

                canvas.drawRoundRect(new RectF(0x00, 0x00, bitmapWidth, bitmapHeight), radius, radius, paint);
                mask ^= ALL_CORNERS;
                if ((mask & TOP_LEFT) != 0x00) {
                    drawTopLeftCorner(canvas, paint, radius, bitmapWidth, bitmapHeight);
                }
                if ((mask & TOP_RIGHT) != 0x00) {
                    drawTopRightCorner(canvas, paint, radius, bitmapWidth, bitmapHeight);
                }
                if ((mask & BOTTOM_LEFT) != 0x00) {
                    drawBottomLeftCorner(canvas, paint, radius, bitmapWidth, bitmapHeight);
                }
                if ((mask & BOTTOM_RIGHT) != 0x00) {
                    drawBottomRightCorner(canvas, paint, radius, bitmapWidth, bitmapHeight);
                }

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                final Rect rect = new Rect(0x00, 0x00, bitmapWidth, bitmapHeight);

                canvas.drawBitmap(bitmap, rect, rect, paint);

                return bmp;
            } catch (Exception e) {
                return bitmap;
            }
        }

        /**
         * Keeps the bitmap's own size by passing 0 for both width and height.
         */
        public static Bitmap roundCorners(Bitmap bitmap, int radius, final int mask) {

            return roundCornersWithSize(bitmap, radius, mask, 0, 0);

        }


    }


}
