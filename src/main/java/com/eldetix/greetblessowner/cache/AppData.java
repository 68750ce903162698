/*
 * Process-wide in-memory cache held in a lazily created singleton. It holds the login result, an
 * OCR-token flag, several DirctByTypeVo dictionary lists and the city list. Fields are plain and
 * unsynchronised, and they are lost when the process dies. Each getter returns null, or false for
 * the flag, until its setter runs.
 */
package com.eldetix.greetblessowner.cache;

import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DirctByTypeVo;
import com.eldetix.network.vo.LoginVo;

import java.util.List;

public class AppData {

    /**
     * Private, so only the holder class creates the one instance.
     */
    private AppData() {
    }

    /**
     * Set to true by the OCR token callback in App; nothing here resets it.
     */
    private boolean hasGotOcrToken = false;
    private LoginVo loginVo;
    private List<DirctByTypeVo> carLengths;
    private List<DirctByTypeVo> carTypes;
    private List<DirctByTypeVo> packageTypes;
    private List<DirctByTypeVo> handleModels;
    private List<DirctByTypeVo> goodsNames;
    private List<CityInfoBeanVo> cityList;

    public static AppData getInstance() {
        // The holder idiom creates the instance on the first call, and JVM class initialisation
        // makes that creation thread-safe without locking.
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AppData instance = new AppData();
    }

    public boolean isHasGotOcrToken() {
        return hasGotOcrToken;
    }

    public void setHasGotOcrToken(boolean hasGotOcrToken) {
        this.hasGotOcrToken = hasGotOcrToken;
    }

    public LoginVo getLoginVo() {
        return loginVo;
    }

    public void setLoginVo(LoginVo loginVo) {
        this.loginVo = loginVo;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getCarLength. The same holds for every list setter here.
     */
    public void setCarLength(List<DirctByTypeVo> carLength) {
        this.carLengths = carLength;
    }

    public List<DirctByTypeVo> getCarLength() {
        return carLengths;
    }

    public void setCarTypes(List<DirctByTypeVo> carTypes){
        this.carTypes = carTypes;
    }

    public List<DirctByTypeVo> getCarTypes(){
        return carTypes;
    }


    public void setGoodsNames(List<DirctByTypeVo> goodsNames){
        this.goodsNames = goodsNames;
    }

    public List<DirctByTypeVo> getGoodsNames(){
        return goodsNames;
    }


    public void setPackageTypes(List<DirctByTypeVo> packageTypes){
        this.packageTypes = packageTypes;
    }

    public List<DirctByTypeVo> getPackageTypes(){
        return packageTypes;
    }


    /**
     * The accessor pair is spelled HandleModles while the field is handleModels; callers must use
     * the accessor spelling.
     */
    public void setHandleModles(List<DirctByTypeVo> handleModels){
        this.handleModels= handleModels;
    }

    public List<DirctByTypeVo> getHandleModles(){
        return handleModels;
    }

    public void setCityList(List<CityInfoBeanVo> cityList) {
        this.cityList = cityList;
    }

    public List<CityInfoBeanVo> getCityList() {
        return cityList;
    }
}
