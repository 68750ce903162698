package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseView;

import java.util.List;

/**
 * Me tab (OwnerAccountPresenter): profile, avatar, version and logout.
 */
public interface OwnerView extends BaseView {

    void getPersonDetail(OwnerDetailVo vo);

    /**
     * A newer version exists.
     */
    void getVersionSuccess(VersionVo vo);

    /**
     * The picture was uploaded; type is the request code the upload was started with.
     */
    void uploadPicSuccess(List<UploadVo> vo, int type);

    void uploadAvatarSuccess(String avatar);

    void uploadAvatarError();

    void logout();
}
