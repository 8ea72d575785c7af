/*
 * Plays an animation-list resource frame by frame on an ImageView. animateRawManuallyFromXML uses
 * loadRaw on a worker thread to read the xml and every frame's encoded bytes. It then switches to
 * the main thread, runs onStart and calls animateRawManually at frame 0. Each step decodes one
 * frame, shows it and schedules the next step after that frame's duration. A frame's bitmap is
 * recycled only after the next frame is on screen.
 */
package com.common.module.view.anim;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 逐帧播放 animation-list：不一次解码全部帧，而是先读出每帧图片的原始字节，播放时一帧一帧解码，
 * 换下一帧时回收上一帧，帧多、图大时也不占太多内存。
 */
public class MyAnimationDrawable {

    /**
     * 一帧：图片的原始字节和显示时长（毫秒）。
     */
    public static class MyFrame {
        /**
         * Encoded image data, kept for the whole animation and decoded when the frame is shown.
         */
        public byte[] bytes;
        /**
         * Time in milliseconds. It stays 0 when the item has no duration attribute, and the next
         * step is then posted with no delay.
         */
        public int duration;
        /**
         * Decoded image while the frame is shown. It is set back to null once the next frame
         * replaces it, but the last frame keeps its bitmap.
         */
        public Bitmap bitmap;
    }

    /**
     * 播放 resourceId 指向的 animation-list：帧读好后在主线程先跑 onStart，然后逐帧显示到 imageView，
     * 最后一帧显示完跑 onComplete（最后一帧留在 imageView 上）。
     */
    public static void animateRawManuallyFromXML(final int resourceId, final ImageView imageView,
                                                 final Runnable onStart, final Runnable onComplete) {
        // The context and handler are taken on the calling thread before the worker starts. The
        // handler posts to the main looper, so all view calls happen there.
        final Context context = imageView.getContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MyFrame> frames;
                try {
                    // Parsing and reading the bytes of every frame happen off the main thread.
                    frames = loadRaw(context.getResources(), resourceId);
                } catch (Exception e) {
                    // If loading fails, nothing is shown and neither onStart nor onComplete runs.
                    e.printStackTrace();
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onStart != null) {
                            onStart.run();
                        }
                        // Playback starts at index 0; an empty list goes straight to onComplete.
                        animateRawManually(frames, imageView, onComplete, 0);
                    }
                });
            }
        }).start();
    }

    /**
     * 解析 animation-list，读出每个 item 的图片字节和时长。
     */
    public static List<MyFrame> loadRaw(Resources resources, int resourceId) throws IOException, org.xmlpull.v1.XmlPullParserException {
        List<MyFrame> frames = new ArrayList<>();
        // Each START_TAG named item becomes one frame, in document order, which is also the play
        // order. All other tags are skipped.
        XmlResourceParser parser = resources.getXml(resourceId);
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    MyFrame frame = new MyFrame();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String name = parser.getAttributeName(i);
                        if ("drawable".equals(name)) {
                            int drawableId = parser.getAttributeResourceValue(i, 0);
                            // Only the raw file bytes of the drawable are read, so the frame stays
                            // compressed until it is shown.
                            frame.bytes = readAll(resources.openRawResource(drawableId));
                        } else if ("duration".equals(name)) {
                            frame.duration = parser.getAttributeIntValue(i, 1000);
                        }
                    }
                    frames.add(frame);
                }
                // next() moves to the following parse event, and the loop ends at END_DOCUMENT.
                eventType = parser.next();
            }
        } finally {
            // The parser is closed even when reading a frame throws.
            parser.close();
        }
        return frames;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed whether or not reading succeeds.
            in.close();
        }
    }

    /**
     * 显示第 index 帧，时长到后换下一帧并回收这一帧；没有下一帧时跑 onComplete。
     */
    public static void animateRawManually(final List<MyFrame> frames, final ImageView imageView,
                                          final Runnable onComplete, final int index) {
        // An index past the end means no frame is left to show.
        if (index >= frames.size()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        final MyFrame frame = frames.get(index);
        // Decoding happens on the main thread just before the frame is shown, so at most the
        // current frame and, briefly, the previous one are decoded at the same time.
        frame.bitmap = BitmapFactory.decodeByteArray(frame.bytes, 0, frame.bytes.length);
        imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), frame.bitmap));
        // A new main-looper handler schedules the next step after this frame's duration.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with 3 frames: frame 0's timer shows frame 1 and then recycles frame 0.
                // Frame 2's timer finds no next frame and runs onComplete, which leaves frame 2
                // displayed.
                if (index + 1 < frames.size()) {
                    animateRawManually(frames, imageView, onComplete, index + 1);
                    // 下一帧已显示，上一帧可以回收
                    frame.bitmap.recycle();
                    // Dropping the reference marks the frame as having no live bitmap.
                    frame.bitmap = null;
                } else if (onComplete != null) {
                    onComplete.run();
                }
            }
        }, frame.duration);
    }
}
