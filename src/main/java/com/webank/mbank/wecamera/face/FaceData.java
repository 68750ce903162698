/*
 * Holds one face-detection result and maps its rectangles to the preview. addFace fills two
 * parallel lists, so the face at index i has the score at index i. orientation, previewSize and
 * supportFaceSize are set through setters that return this, so they can be chained. faceMatrix is
 * a static helper that builds a Matrix for drawing those rectangles over the preview.
 */
package com.webank.mbank.wecamera.face;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.List;

public class FaceData {
    /**
     * A shared instance; any caller that fills it changes what every other holder of it sees.
     */
    public static final FaceData instance=new FaceData();
    private List<Rect> faces;
    private List<Float> scores;
    private int orientation;
    private Size previewSize;
    int supportFaceSize;

    public FaceData(){
    }
    /**
     * Both lists start null and are created on the first call, so faces() and scores() return null
     * until a face is added.
     */
    public void addFace(Rect rect,float score){
        if (faces==null){
            faces=new ArrayList<>();
        }
        if (scores==null){
            scores=new ArrayList<>();
        }
        faces.add(rect);
        scores.add(score);
    }

    public List<Rect> faces(){
        return this.faces;
    }

    public List<Float> scores(){
        return scores;
    }

    public int supportFaceSize() {
        return supportFaceSize;
    }

    public FaceData supportFaceSize(int supportFaceSize) {
        this.supportFaceSize = supportFaceSize;
        return this;
    }

    public int orientation() {
        return orientation;
    }

    public FaceData orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public Size previewSize() {
        return previewSize;
    }

    public FaceData previewSize(Size previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    // note:you must rotate the canvas of ur view cause of orientation,
    // let top-left corner of the face rectangle coordinate to (0,0) before give it to matrix
    public static Matrix faceMatrix(int previewWidth, int previewHeight,boolean mirror,int surfaceOrientation){
        Matrix matrix = new Matrix();
        //flip horizontally when mirrored.
        matrix.postScale(mirror ? -1 : 1,1);
        matrix.postRotate(surfaceOrientation);
        // scale by preview size and face box size
        matrix.postScale(previewWidth /2000f,previewHeight/2000f);
        matrix.postTranslate(previewWidth /2f,previewHeight/2f);
        return matrix;
    }
}
