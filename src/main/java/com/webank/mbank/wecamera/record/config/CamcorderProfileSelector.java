/*
 * Picks a CamcorderProfile for the camera in the given CameraState, ignoring the candidate list
 * passed to select. Types given to the constructor are tried in order; with none, 480p, 720p and
 * high are tried, and QUALITY_HIGH is the final fallback either way. select stores the device in a
 * field that firstNotNull(int...) reads, so that overload needs select to have run first.
 */
package com.webank.mbank.wecamera.record.config;

import android.media.CamcorderProfile;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.hardware.CameraState;

import java.util.List;

/**
 * SelectPolicy:
 * 1.select by caller by param.
 * 2.if caller didn't set, it will use predefined strategy. Pls see bellow.
 *
 * Pred strategy
 * 1.support 480p?true-->use it
 * 2.support 720p?true-->use it
 * 3.support high? true-->use it
 * 4.give default (high)
 */
public class CamcorderProfileSelector implements Selector<android.media.CamcorderProfile>{
    private CameraState device;
    private int[] profileTypes;//接下来要使用的CamcorderProfile

    /**
     * With no arguments varargs yields an empty array, which select treats as a request for the
     * default order.
     */
    public CamcorderProfileSelector(int... profileTypes) {
        this.profileTypes = profileTypes;
    }

    @Override
    public CamcorderProfile select(List<CamcorderProfile> ignore, CameraState device) {
        this.device = device;
        if(profileTypes!=null && profileTypes.length>0){
            return firstNotNull(profileTypes);
        }

        // All arguments are evaluated before the call, so every hasProfile check and the final get
        // run even when 480p is supported.
        return firstNotNull(
                findProfile(device, CamcorderProfile.QUALITY_480P),
                findProfile(device, CamcorderProfile.QUALITY_720P),
                findProfile(device, CamcorderProfile.QUALITY_HIGH),
                CamcorderProfile.get(device.cameraId(), CamcorderProfile.QUALITY_HIGH)
        );
    }


    private CamcorderProfile findProfile(CameraState device, int profileType){
        if(CamcorderProfile.hasProfile(device.cameraId(),profileType)){
            return CamcorderProfile.get(device.cameraId(), profileType);
        }
        else{
            return null;
        }
    }

    /**
     * 返回第1个非null的profile
     */
    public CamcorderProfile firstNotNull(int... profileTypes) {
        if(profileTypes==null || profileTypes.length==0){
            return null;
        }

        // E.g. types {QUALITY_1080P, QUALITY_720P} on a camera with only 720p: the first lookup
        // gives null and the second profile is returned.
        for(int i=0;i<profileTypes.length;i++){
            CamcorderProfile newProfile = findProfile(device,profileTypes[i]);
            if(newProfile!=null){
                return newProfile;
            }
        }

        return CamcorderProfile.get(device.cameraId(), CamcorderProfile.QUALITY_HIGH);
    }

    /**
     * 返回第1个非null的profile
     */
    public CamcorderProfile firstNotNull(CamcorderProfile... choices) {
        if(choices==null || choices.length==0){
            return null;
        }

        for(int i=0;i<choices.length;i++){
            CamcorderProfile newProfile = choices[i];
            if(newProfile!=null){
                return newProfile;
            }
        }

        return null;
    }

}
