/*
 * Builds share intents for text, one image or many images, and starts them either unaddressed, so
 * the system resolves a handling app, or aimed at one app activity named by a {package, activity}
 * pair. Methods with a request code, passed in or a fixed REQUEST_CODE_* value, use
 * startActivityForResult so the caller's onActivityResult can tell the targets apart; the NoResult
 * variants use startActivity. Targeted methods catch any exception from building or starting the
 * intent and hand the package to showShareFailToast, which shows a message for four known
 * packages. The untargeted methods have no catch, so their exceptions reach the caller.
 */
package cn.veldara.and.libapp.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.veldara.and.base.common.toast.FToast;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;

public class SystemShareUtils {

    /**
     * Each target array holds the package at index 0 and the activity class at index 1; index 0
     * also picks the failure message in showShareFailToast.
     */
    public static String[] WECHAT_SHARE_TARGET = {"com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"};//分享给好友
    public static String[] QQ_SHARE_TARGET = {"com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"};
    public static String[] WECHAT_TIMELINE_TARGET = {"com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"};//分享到朋友圈
    public static String[] WEIBO_SHARE_TARGET = {"com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity"};

    public static String[] QZONE_SHARE_TARGET = {"com.qzone", "com.qzone.ui.operation.QZonePublishMoodActivity"};//QQ空间


    public static final String SHARE_FOLDER = "/wsgj_share";

    public static final String TARGET_FILE_NAME = "target.png";
    /**
     * Distinct codes 1 to 5 come back to onActivityResult; each fixed-target method uses the code
     * matching its app.
     */
    public static final int REQUEST_CODE_WX = 1;
    public static final int REQUEST_CODE_QQ = 2;
    public static final int REQUEST_CODE_WX_TIMELINE = 3;
    public static final int REQUEST_CODE_WEIBO = 4;
    public static final int REQUEST_CODE_QZONE = 5;

    /** 分享文本 弹出目标选择 */
    public static void shareTextChooser(Activity mContext, String shareContent, int requestCode) {
        // The code comes from the caller and is not checked against the REQUEST_CODE_* values.
        mContext.startActivityForResult(createTextIntent(shareContent), requestCode);
    }
    /** 分享文本 弹出目标选择 */
    public static void shareTextChooserNoResult(Activity mContext, String shareContent) {
        mContext.startActivity(createTextIntent(shareContent));
    }

    /**
     * No component is set, so any app accepting text/plain may receive it; a null shareContent
     * puts a null extra.
     */
    public static Intent createTextIntent(String shareContent) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
        intent.setType("text/plain");
        return intent;
    }

    /** 分享文本到 指定APP*/
    public static void shareTextToTarget(Activity mContext, String shareContent, int requestCode, String[] shareType) {
        try {
            Intent intent = createTextIntent(shareContent);
            // With an explicit component only that activity can receive the intent; if it is not
            // installed, starting throws and the catch turns that into a toast.
            intent.setComponent(new ComponentName(shareType[0], shareType[1]));
            mContext.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            showShareFailToast(shareType[0]);
        }
    }
    /** 分享文本到 指定APP, 不接受返回结果 */
    public static void shareTextToAppNoResult(Activity mContext, String shareContent, String[] shareType) {
        try {
            Intent intent = createTextIntent(shareContent);
            intent.setComponent(new ComponentName(shareType[0], shareType[1]));
            mContext.startActivity(intent);
        } catch (Exception e) {
            showShareFailToast(shareType[0]);
        }
    }
    /** 分享文本到微博 */
    public static void shareTextToWeibo(Activity mContext, String shareContent) {
        // Fixed to the Weibo composer, with REQUEST_CODE_WEIBO as the result code.
        try {
            Intent intent = createTextIntent(shareContent);
            intent.setComponent(new ComponentName(WEIBO_SHARE_TARGET[0], WEIBO_SHARE_TARGET[1]));
            mContext.startActivityForResult(intent, REQUEST_CODE_WEIBO);
        } catch (Exception e) {
            showShareFailToast(WEIBO_SHARE_TARGET[0]);
        }
    }

    /** 分享 单个图片 */
    public static void shareImageChooser(Activity mContext, String filePath, int requestCode) {
        // There is no try here, so a failure in createImageIntent or a missing handler throws to
        // the caller.
        mContext.startActivityForResult(createImageIntent(filePath), requestCode);
    }
    /** 分享 单个图片 弹出目标选择框 不接受返回结果*/
    public static void shareImageToAnyNoResult(Activity mContext, String filePath) {
        mContext.startActivity(createImageIntent(filePath));
    }

    public static Intent createImageIntent(String filePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Wraps the path as a content Uri of utilcode's file provider, as a file Uri would throw when
        // the target is started. A null filePath throws NullPointerException in the File
        // constructor.
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(new File(filePath)));
        return intent;
    }

    /** 分享单个图片到微信 */
    public static void shareImageToWechat(Activity mContext, String filePath) {
        try {
            Intent intent = createImageIntent(filePath);
            intent.setComponent(new ComponentName(WECHAT_SHARE_TARGET[0], WECHAT_SHARE_TARGET[1]));
            mContext.startActivityForResult(intent, REQUEST_CODE_WX);
        } catch (Exception e) {
            showShareFailToast(WECHAT_SHARE_TARGET[0]);
        }
    }

    /** 分享多个图片 弹出目标选择 */
    public static void shareMultiImagesChooser(Activity mContext, ArrayList<Uri> filePath, int requestCode) {
        mContext.startActivityForResult(createMultiImageIntent(filePath), requestCode);
    }

    /**
     * Unlike createImageIntent, the Uris go in as given, so callers must supply shareable Uris
     * themselves; ACTION_SEND_MULTIPLE carries them as a parcelable list.
     */
    public static Intent createMultiImageIntent(ArrayList<Uri> filePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filePath);
        intent.setType("image/*");
        return intent;
    }

    /** 分享多个图片到微信 */
    public static void shareMultiImagesToWechat(Activity mContext, ArrayList<Uri> filePath, String desc) {
        try {
            Intent intent = createMultiImageIntent(filePath);
            // Uses the same WeChat friend-share activity as single images, with the multi-image
            // intent.
            intent.setComponent(new ComponentName(WECHAT_SHARE_TARGET[0], WECHAT_SHARE_TARGET[1]));
            mContext.startActivityForResult(intent, REQUEST_CODE_WX);
        } catch (Exception e) {
            showShareFailToast(WECHAT_SHARE_TARGET[0]);
        }
    }


    /** 分享图片及描述到微信朋友圈 */
    public static void shareImageToWechatTimeline(Activity mContext, String filePath, String desc) {
        try {
            Intent intent = createImageIntent(filePath);
            intent.setComponent(new ComponentName(WECHAT_TIMELINE_TARGET[0], WECHAT_TIMELINE_TARGET[1]));
            // The caption travels as an extra under the key Kdescription, alongside the image
            // stream.
            intent.putExtra("Kdescription", desc);
            mContext.startActivityForResult(intent, REQUEST_CODE_WX_TIMELINE);
        } catch (Exception e) {
            // WECHAT_SHARE_TARGET[0] and WECHAT_TIMELINE_TARGET[0] are the same package, so the
            // WeChat failure message is shown.
            showShareFailToast(WECHAT_SHARE_TARGET[0]);
        }
    }

    /** 分享多个图片到微信朋友圈 */
    public static void shareMultiImagesToWechatTimeline(Activity mContext, ArrayList<Uri> filePath, String desc) {
        try {
            Intent intent = createMultiImageIntent(filePath);
            intent.setComponent(new ComponentName(WECHAT_TIMELINE_TARGET[0], WECHAT_TIMELINE_TARGET[1]));
            intent.putExtra("Kdescription", desc);
            mContext.startActivityForResult(intent, REQUEST_CODE_WX_TIMELINE);
        } catch (Exception e) {
            showShareFailToast(WECHAT_SHARE_TARGET[0]);
        }
    }

    /** 分享单个图片到腾讯QQ空间 */
    public static void shareImageToQzone(Activity mContext, String filePath) {
        try {
            Intent intent = createImageIntent(filePath);
            intent.setComponent(new ComponentName(QZONE_SHARE_TARGET[0], QZONE_SHARE_TARGET[1]));
            mContext.startActivityForResult(intent, REQUEST_CODE_QZONE);
        } catch (Exception e) {
            showShareFailToast(QZONE_SHARE_TARGET[0]);
        }
    }

    /** 分享单个图片到微博 */
    public static void shareImageToWeibo(Activity mContext, String filePath) {
        try {
            Intent intent = createImageIntent(filePath);
            intent.setComponent(new ComponentName(WEIBO_SHARE_TARGET[0], WEIBO_SHARE_TARGET[1]));
            mContext.startActivityForResult(intent, REQUEST_CODE_WEIBO);
        } catch (Exception e) {
            showShareFailToast(WEIBO_SHARE_TARGET[0]);
        }
    }

    /** 分享单个图片到QQ */
    public static void shareImageToQq(Activity mContext, String filePath) {
        try {
            Intent intent = createImageIntent(filePath);
            intent.setComponent(new ComponentName(QQ_SHARE_TARGET[0], QQ_SHARE_TARGET[1]));
            mContext.startActivityForResult(intent, REQUEST_CODE_QQ);
        } catch (Exception e) {
            showShareFailToast(QQ_SHARE_TARGET[0]);
        }
    }

    /** 分享单个图片到 指定APP */
    public static void shareImageToTarget(Activity mContext, String filePath, int requestCode, String[] shareType) {
        try {
            Intent intent = createImageIntent(filePath);
            intent.setComponent(new ComponentName(shareType[0], shareType[1]));
            mContext.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            showShareFailToast(shareType[0]);
        }
    }

    /** 分享单个图片到 指定APP , 不接受返回结果 */
    public static void shareImageToAppNoResult(Activity mContext, String filePath, String[] shareType) {
        try {
            Intent intent = createImageIntent(filePath);
            intent.setComponent(new ComponentName(shareType[0], shareType[1]));
            mContext.startActivity(intent);
        } catch (Exception e) {
            showShareFailToast(shareType[0]);
        }
    }

    /**
     * Maps a package name to a failure message; e.g. com.qzone gives the QQ Zone message. Any
     * other package leaves errorMsg null and shows nothing, and a null package throws
     * NullPointerException from the String switch.
     */
    public static void showShareFailToast(final String packages) {
        String errorMsg = null;
        switch (packages) {
            case "com.tencent.mm": // 微信
                errorMsg = "分享至微信失败";
                break;
            case "com.tencent.mobileqq": // QQ
                errorMsg = "分享至QQ失败";
                break;
            case "com.qzone":// QQ空间
                errorMsg = "分享至QQ空间失败";
                break;
            case "com.sina.weibo": // 新浪微博
                errorMsg = "分享至新浪微博失败";
                break;
        }
        if (errorMsg != null) {
            // Shown through FToast's Kotlin companion object.
            FToast.Companion.show(errorMsg);
        }
    }

    /**
     * Joins title, content and URL with newlines into one text extra; e.g. A, B and C become
     * A\nB\nC, and a null part becomes the text null. It takes a plain Context, has no request
     * code, and swallows any failure without a toast.
     */
    public static void shareText(final Context context, final String shareTittle, final String shareContent, final String shareUrl) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareTittle + "\n" + shareContent + "\n" + shareUrl);
            sendIntent.setType("text/plain");
            context.startActivity(sendIntent);
        } catch (Exception e) {
        }
    }

}
