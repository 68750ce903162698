package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * Loading/unloading confirmation with photos (GoodsConfirmPresenter). Each String is the "data"
 * JSON of the reply.
 */
public interface GoodsConfirmView extends BaseView {

    void uploadPictureSuccess(String data);

    void loadGoodsSuccess(String data);

    void getImageListSuccess(String data);
}
