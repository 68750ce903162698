package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.paramvo.AddUserParamVo;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

import java.util.List;

/**
 * Company certification (PersonPresenter).
 */
public interface PersonView extends BaseView {

    void addUserSuccess(AddUserParamVo addUserParam);

    void updateUserSuccess(AddUserParamVo addUserParam);

    void getPersonDetail(OwnerDetailVo result);

    /**
     * The picture was uploaded; requestCode tells which photo slot it belongs to.
     */
    void uploadPicSuccess(List<UploadVo> result, int requestCode);
}
