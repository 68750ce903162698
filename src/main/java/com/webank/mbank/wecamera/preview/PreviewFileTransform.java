package com.webank.mbank.wecamera.preview;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.webank.mbank.wecamera.util.Transformer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Preview frame transformer which transfers preview yuv data into output file
 *
 */
public class PreviewFileTransform implements Transformer<PreviewFrame, File> {

    private File file;

    public PreviewFileTransform(File file) {
        this.file = file;
    }

    /**
     * This writes the frame to the file as a quality 50 JPEG. It returns the file, or null when
     * the file cannot be opened.
     */
    @Override
    public File transform(PreviewFrame frame) {
        if(frame == null){
            return null;
        }

        Log.d("Frame2FileTransform", "arrive: " + frame.data().length);
        int width = frame.previewSize().width;
        int height = frame.previewSize().height;
        long startTime = System.currentTimeMillis();
        // The clone keeps later writes to the frame's array from changing the image being encoded.
        YuvImage yuv_image = new YuvImage(frame.data().clone(), frame.imageFormat(), width, height, null);
        OutputStream outputStream = null;
        // A file that cannot be opened is printed and returns null; no exception escapes. The
        // stream is closed in finally whether or not encoding finished.
        try {
            outputStream = new FileOutputStream(this.file);
            Rect rect = new Rect(0, 0, width, height);
            yuv_image.compressToJpeg(rect, 50, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Log.d("Frame2FileTransform", "arrive: operate use time:" + (System.currentTimeMillis() - startTime));

        return file;

    }

}
