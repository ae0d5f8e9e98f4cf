/*
 * Builds drawables for views: one scales a resource drawable so its shorter side matches a
 * dimension and its longer side keeps the image's aspect ratio, the other creates an icon-font
 * drawable at a pixel size.
 */
package com.tellavel.tuyue.driver.ui.handler;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.mikepenz.iconics.IconicsDrawable;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.utils.CommonUtils;

public class CommonHandler {

	/**
	 * size is a dimension resource ID, not pixels; returns null when the drawable cannot be
	 * loaded.
	 */
	public static Drawable getSizedDrawable(int resID, int size) {
		Drawable drawable = CommonUtils.getDrawable(resID);
		if (drawable == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes only the bounds, without pixel memory, to read the resource's natural width and
		// height.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(CommonUtils.getResource(), resID, options);

		int supportWidth = CommonUtils.getDimmen(size);
		int supportHeight = CommonUtils.getDimmen(size);
		float imgHeight = options.outHeight;
		float imgWidth = options.outWidth;
		// Example: a 100x200 image with a 40px dimension gives 40x80; a 200x100 image gives 80x40;
		// a square keeps 40x40.
		if (imgHeight > imgWidth) {
			supportHeight = (int) ((imgHeight / imgWidth) * supportWidth);
		} else if (imgHeight < imgWidth) {
			supportWidth = (int) ((imgWidth / imgHeight) * supportWidth);
		}
		drawable.setBounds(0, 0, supportWidth, supportHeight);
		return drawable;
	}

	public static Drawable getFontDrawable(String fontName, float size) {
		return new IconicsDrawable(APP.getInstance(), fontName).sizePx((int) size);

	}
}
