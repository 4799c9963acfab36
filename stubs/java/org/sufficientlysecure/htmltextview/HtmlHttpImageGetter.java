/*
 * Stand-in for html-textview's HtmlHttpImageGetter (not served here): downloads each image off the
 * main thread, then draws it into the text view at its bitmap's size.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        container = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Each image is fetched on a new plain thread, where the real getter uses an AsyncTask.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        return;
                    }
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            drawable.addLevel(1, 1, new BitmapDrawable(container.getResources(), bitmap));
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setLevel(1);
                            container.setText(container.getText());
                        }
                    });
                } catch (IOException e) {
                    // The image stays empty, as a broken link does in a page.
                }
            }
        }).start();
        return drawable;
    }
}
