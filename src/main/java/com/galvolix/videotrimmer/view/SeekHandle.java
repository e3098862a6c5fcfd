/*
 * Holds the state of the two trim handles, left and right. createHandles is the only way to make
 * handles: it builds exactly two, at index 0 and 1, and decodes the matching bitmap for each from
 * resources. It then caches the bitmap's width and height. Position and offset start at 0 and are
 * read and written only through plain accessors. The static size helpers read the first handle, so
 * they assume both bitmaps share one size.
 */
package com.galvolix.videotrimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvolix.videotrimmer.DrawableIds;

import java.util.List;
import java.util.Vector;

public class SeekHandle {

    private int index; // index 0 is the left border handle; index 1 is the right border handle
    private float position;
    private float offset;
    private Bitmap bitmap;
    private int width;
    private int height;

    private SeekHandle() {
        position = 0;
        offset = 0;
    }

    /**
     * Throws if the list is empty.
     */
    public static int getHandleWidth(List<SeekHandle> handles) {
        return handles.get(0).getWidth();
    }

    public static int getHandleHeight(List<SeekHandle> handles) {
        return handles.get(0).getHeight();
    }

    public static List<SeekHandle> createHandles(Context context) {
        final List<SeekHandle> handles = new Vector<>();

        // The list order matches the index, so handles.get(0) is always the left handle.
        for ( int i=0; i < 2; i++ ) {
            SeekHandle handle = new SeekHandle();
            handle.setIndex( i );

            final int drawableResId;
            if ( i == 0 ) {
                drawableResId = DrawableIds.vtrim_icon_select_handle_left;
            }
            else {
                drawableResId = DrawableIds.vtrim_icon_select_handle_right;
            }
            final Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), drawableResId );

            handle.setBitmap(context, bmp);
            handles.add(handle);
        }

        return handles;
    }

    private void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public float getPosition() {
        return position;
    }

    private int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The width and height are taken once here, so a later change to the bitmap is not reflected
     * in them.
     */
    private void setBitmap(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getOffset() {
        return offset;
    }



} /* end SeekHandle */
