/*
 * Serializable record for one ad: an instant-app id and key, an int launch type and a list of
 * MaterialData. Each is stored and returned by a matching setter and getter with no checks or
 * copies, and stays null or 0 until set.
 */
package com.ixtavio.mobad.model.data;

import java.io.Serializable;
import java.util.List;

/**
 * 广告数据
 */
public class AdItemData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String instantAppId;
    private String instantAppKey;
    private int launchType;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show through
     * the getter.
     */
    private List<MaterialData> materialDataList;

    public String getInstantAppId() {
        return instantAppId;
    }

    public void setInstantAppId(String instantAppId) {
        this.instantAppId = instantAppId;
    }

    public String getInstantAppKey() {
        return instantAppKey;
    }

    public void setInstantAppKey(String instantAppKey) {
        this.instantAppKey = instantAppKey;
    }

    public int getLaunchType() {
        return launchType;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    public List<MaterialData> getMaterialDataList() {
        return materialDataList;
    }

    public void setMaterialDataList(List<MaterialData> materialDataList) {
        this.materialDataList = materialDataList;
    }
}
