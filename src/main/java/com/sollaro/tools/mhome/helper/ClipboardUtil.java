/*
 * Puts a URI or plain text on the system clipboard and reads the primary clip back as a string.
 * copyUri falls back to copyText when building or setting the URI clip throws. Every method
 * catches Throwable, so no failure reaches the caller, and getClipboardText yields an empty string
 * whenever nothing readable is found.
 */
package com.sollaro.tools.mhome.helper;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

public class ClipboardUtil {

	public static void copyUri(Context context, String uriStr){
		try {
			ClipboardManager clipboard = (ClipboardManager) context.
					          getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newRawUri("Label", Uri.parse(uriStr));
			clipboard.setPrimaryClip(clip);
		} catch (Throwable e){
			// Any failure here, including a null clipboard service, retries the same string as a
			// plain-text clip; copyText drops that silently if it also fails.
			copyText(context, uriStr);
			e.printStackTrace();
		}
	}
	
	public static String getClipboardText(Context context) {
		String backCopy = "";
		try {
			ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext()
							.getSystemService(Context.CLIPBOARD_SERVICE);
			if(clipboard == null) return backCopy;
			if(!clipboard.hasPrimaryClip()){
				return backCopy;
			}
			if (clipboard.getPrimaryClipDescription().hasMimeType(
					ClipDescription.MIMETYPE_TEXT_PLAIN)) {
				ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
				backCopy = item.getText() == null || item.getText().toString().equals("") ? "" : item.getText().toString();
			} else if (clipboard.getPrimaryClipDescription().hasMimeType(
					ClipDescription.MIMETYPE_TEXT_HTML)) {
				ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
				backCopy = item.getHtmlText() == null || item.getHtmlText().equals("") ? "" : item.getHtmlText();
			} else {
				// For other MIME types the first item's text is used; a null text makes toString
				// throw, the catch absorbs it, and the empty default is returned.
				backCopy = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return backCopy;
	}

	public static void copyText(Context context, String text){
		try {
			ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().
					 getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("Label", text);
			clipboard.setPrimaryClip(clip);
		} catch (Throwable e){}
	}
}
