/*
 * Writes a captured picture's bytes to a given file and returns that file, as
 * PictureRequest.toFile does. The bytes are written as they are, so the facing and rotation are
 * not applied.
 */
package com.webank.mbank.wecamera.picture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.webank.mbank.wecamera.util.Transformer;

public class PictureFileTransform implements Transformer<PictureData, File> {

    private File file;

    public PictureFileTransform(File file) {
        this.file = file;
    }

    @Override
    public File transform(PictureData pictureData) {
        // A missing picture or missing data returns null before the file is checked, so a null
        // file only throws when there is something to write.
        if(pictureData == null || pictureData.data() == null){
            return null;
        }

        byte[] data = pictureData.data();

        if (this.file == null) {
            throw new IllegalArgumentException("outFile must not be null.");
        }

        // An I/O failure is printed and returns null, as for missing data.
        try (FileOutputStream fos = new FileOutputStream(this.file)) {
            fos.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return file;

    }

}
